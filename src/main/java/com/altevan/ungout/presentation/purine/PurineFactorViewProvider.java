/*
 * Renders PurineFactor items as title, value and unit rows, one instance per activity scope.
 * onCreateViewHolder inflates the row through createViewHolder, and onBindViewHolder hands off to
 * bindFactor. bindFactor sets every view on every bind, so a recycled holder keeps nothing from
 * its previous item. The purine and caloric rows are recognised by comparing the item name with
 * string resources, resolved through the injected activity. setHighlightPurine switches whether
 * the purine value is drawn in red.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.purine.PurineFactor;

import javax.inject.Inject;

@ActivityScope
public class PurineFactorViewProvider extends me.drakeet.multitype.ItemViewBinder<PurineFactor, PurineFactorViewProvider.ViewHolder> {
    /**
     * Used only to resolve string resources for the name comparisons and unit texts.
     */
    private com.jess.arms.base.f activity;
    private boolean highlightPurine = false;

    @Inject
    public PurineFactorViewProvider(com.jess.arms.base.f activity) {
        this.activity = activity;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their colour until they
     * are rebound.
     */
    public void setHighlightPurine(boolean highlightPurine) {
        this.highlightPurine = highlightPurine;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_purine_factor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PurineFactor item) {
        bindFactor(holder, item);
    }

    protected void bindFactor(@NonNull ViewHolder holder, @NonNull PurineFactor item) {

        holder.tvTitle.setText(item.getName());
        // A value of exactly "0.00" or an empty one is shown as "----" with the unit hidden; "0.0"
        // or "0" would still be shown as is.
        if ("0.00".equals(item.getValue()) || StringUtils.isEmpty(item.getValue())) {
            holder.tvValue.setText("----");
            holder.tvUnit.setVisibility(View.GONE);
        } else {
            holder.tvValue.setText(item.getValue());
            holder.tvUnit.setVisibility(View.VISIBLE);
        }
        // The value turns red only when both conditions hold, the purine row and highlighting on;
        // every other case resets it to the primary colour.
        if (item.getName().equals(activity.getString(R.string.purine_purine)) && highlightPurine) {
            holder.tvValue.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
        } else {
            holder.tvValue.setTextColor(com.jess.arms.d.k.g(R.color.colorPrimary));
        }
        // The general unit is set first and then overwritten for the purine and caloric rows, so a
        // recycled holder never keeps a special unit.
        holder.tvUnit.setText(activity.getString(R.string.purine_factor_unit));
        // The purine row's title is always red, whether or not highlighting is on.
        if (item.getName().equals(activity.getString(R.string.purine_purine))) {
            holder.tvTitle.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
            holder.tvUnit.setText(activity.getString(R.string.purine_purine_unit));
        } else {
            holder.tvTitle.setTextColor(com.jess.arms.d.k.g(R.color.textPrimaryDark));
        }

        // This check runs after the purine check; its title colour was already reset by the else
        // branch above.
        if (item.getName().equals(activity.getString(R.string.purine_caloric))) {
            holder.tvUnit.setText(activity.getString(R.string.purine_caloric_unit));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_item_purine_factor_title)
        TextView tvTitle;
        @BindView(R.id.textView_item_purine_factor_value)
        TextView tvValue;
        @BindView(R.id.textView_item_purine_factor_unit)
        TextView tvUnit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
