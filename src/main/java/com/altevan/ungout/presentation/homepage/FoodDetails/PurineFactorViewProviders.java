/*
 * Shows one PurineFactor as a row with a name, a value and a unit. Its colours and unit text
 * change depending on whether the name equals the purine or caloric string resources. A highlight
 * flag, set from outside through setHighlight, turns the purine row's value and unit red. Creation
 * inflates item_purine_factor, and the untyped bind casts and forwards to the typed one. Every
 * bind rewrites texts, colours and visibility, so recycled rows carry nothing over.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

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
public class PurineFactorViewProviders extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Supplies the string resources that names are compared against and the unit texts.
     */
    private com.jess.arms.base.f context;
    /**
     * Shared by every row this binder binds, so changing it affects the rows bound after the
     * change.
     */
    private boolean highlight = false;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_item_purine_factor_title)
        TextView tvTitle;
        @BindView(R.id.textView_item_purine_factor_value)
        TextView tvValue;
        @BindView(R.id.textView_item_purine_factor_unit)
        TextView tvUnit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Inject
    public PurineFactorViewProviders(com.jess.arms.base.f context) {
        this.context = context;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        onBindViewHolder((ViewHolder) holder, (PurineFactor) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_purine_factor, parent, false);
        return new ViewHolder(root);
    }

    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PurineFactor item) {

        holder.tvTitle.setText(item.getName());
        // The unit is reset to colorPrimary first, because only the highlight branch below changes
        // its colour; a recycled row would otherwise stay red.
        holder.tvUnit.setTextColor(com.jess.arms.d.k.g(R.color.colorPrimary));

        // Only the exact text 0.00, or an empty value, is treated as missing. For example, "0.00"
        // shows ---- and hides the unit, while "12.5" shows 12.5 and shows the unit.
        if ("0.00".equals(item.getValue()) || StringUtils.isEmpty(item.getValue())) {
            holder.tvValue.setText("----");
            holder.tvUnit.setVisibility(View.GONE);
        } else {
            holder.tvValue.setText(item.getValue());
            holder.tvUnit.setVisibility(View.VISIBLE);
        }

        // Both conditions are needed: highlight alone leaves non-purine rows in colorPrimary.
        if (item.getName().equals(context.getString(R.string.purine_purine)) && highlight) {
            holder.tvValue.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
            holder.tvUnit.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
        } else {
            holder.tvValue.setTextColor(com.jess.arms.d.k.g(R.color.colorPrimary));
        }

        // A default unit that the purine and caloric checks below may overwrite, so this line must
        // come before them.
        holder.tvUnit.setText(context.getString(R.string.purine_factor_unit));

        // The purine row always gets a red title, whether or not highlight is set. Only the value
        // and the unit depend on highlight.
        if (item.getName().equals(context.getString(R.string.purine_purine))) {
            holder.tvTitle.setTextColor(com.jess.arms.d.k.g(R.color.red_500));
            holder.tvUnit.setText(context.getString(R.string.purine_purine_unit));
        } else {
            holder.tvTitle.setTextColor(com.jess.arms.d.k.g(R.color.textPrimaryDark));
        }

        // Runs after the purine check, so a caloric row ends with purine_caloric_unit.
        if (item.getName().equals(context.getString(R.string.purine_caloric))) {
            holder.tvUnit.setText(context.getString(R.string.purine_caloric_unit));
        }

    }

}
