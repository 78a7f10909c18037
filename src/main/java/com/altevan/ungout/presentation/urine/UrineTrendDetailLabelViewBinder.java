/*
 * Renders UrineTrendDetailLabel items as a single line of text. onCreateViewHolder inflates the
 * label layout into a ButterKnife-bound ViewHolder, and onBindViewHolder copies the item's label
 * into it. Both hooks only forward to createViewHolder and bindLabel, and the binder is injected
 * with activity scope.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailLabel;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class UrineTrendDetailLabelViewBinder extends ItemViewBinder<UrineTrendDetailLabel,
        UrineTrendDetailLabelViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineTrendDetailLabel item) {
        bindLabel(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Inject
    public UrineTrendDetailLabelViewBinder() {

    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_urine_trend_detail_label, parent, false);
        return new ViewHolder(root);
    }

    protected void bindLabel(@NonNull ViewHolder holder, @NonNull UrineTrendDetailLabel item) {
        // The text is replaced on every bind, so a reused row never keeps the label of an earlier
        // item.
        holder.tvLabel.setText(item.getLabel());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_urine_label)
        TextView tvLabel;

        ViewHolder(View root) {
            super(root);
            // The holder's view field is bound here, once for each inflated row.
            ButterKnife.bind(this, root);
        }
    }
}
