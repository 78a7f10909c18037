/*
 * Supplies the row for UrineTrendDetailHeader items in a multi-type adapter. onCreateViewHolder
 * inflates the header layout into a ViewHolder whose views ButterKnife binds, and onBindViewHolder
 * fills the scale, info and date texts from the item. Both overrides only forward to
 * createViewHolder and bindHeader. One instance is injected per activity scope.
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
import com.altevan.ungout.model.entity.urine.UrineTrendDetailHeader;
import com.jess.arms.d.k;
import me.drakeet.multitype.ItemViewBinder;

import javax.inject.Inject;

@ActivityScope
public class UrineTrendDetailHeaderViewBinder extends ItemViewBinder<UrineTrendDetailHeader,
        UrineTrendDetailHeaderViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UrineTrendDetailHeader item) {
        bindHeader(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * The empty constructor is marked for injection, so the dependency graph can provide the
     * scoped instance.
     */
    @Inject
    public UrineTrendDetailHeaderViewBinder() {
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating against parent with attachToRoot false keeps the layout params but leaves
        // attaching the row to the RecyclerView.
        View root = inflater.inflate(R.layout.item_urine_trend_detail_header, parent, false);
        return new ViewHolder(root);
    }

    protected void bindHeader(@NonNull ViewHolder holder, @NonNull UrineTrendDetailHeader item) {
        // Example: a scale of 35 is shown as 35%.
        holder.tvScale.setText(item.getScale() + "%");
        holder.tvInfo.setText(String.format(k.d(R.string.urine_trend_header_info), item.getName()));
        // The date template takes two arguments, filled with dateFrom and then dateTo in that
        // order.
        holder.tvDate.setText(String.format(k.d(R.string.urine_trend_header_date),
                item.getDateFrom(), item.getDateTo()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_item_urine_trend_detail_scale)
        TextView tvScale;
        @BindView(R.id.textview_item_urine_trend_detail_info)
        TextView tvInfo;
        @BindView(R.id.textview_item_urine_trend_detail_date)
        TextView tvDate;

        ViewHolder(View root) {
            super(root);
            // Binding in the constructor sets the three TextViews before any bind call uses them.
            ButterKnife.bind(this, root);
        }
    }
}
