/*
 * Turns one InspectionResultError into a list row for a multitype adapter. onCreateViewHolder
 * inflates the row, and the ViewHolder finds its three text views once. onBindViewHolder then
 * copies the item's name, value and explanation into those views each time the row is bound. The
 * binder holds no per-item state, so one instance can bind every row of this type.
 */
package com.altevan.ungout.presentation.inspection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.inspection.InspectionResultError;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情的异常项目与解读
 */
@ActivityScope
public class InspectionDetailErrorViewBinder extends ItemViewBinder<InspectionResultError, InspectionDetailErrorViewBinder.ViewHolder> {

    @Inject
    public InspectionDetailErrorViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent gives the row its layout params, and false leaves attaching the row
        // to the RecyclerView.
        View root = inflater.inflate(R.layout.item_inspection_detail_error, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionResultError item) {
        holder.tvName.setText(item.getName());
        holder.tvValue.setText(item.getValue());
        holder.tvExplain.setText(item.getExplain());
    }

    /**
     * The lookups run once per holder, so rebinding a recycled row only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;
        TextView tvExplain;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.textview_inspection_detail_error_name);
            tvValue = (TextView) itemView.findViewById(R.id.textview_inspection_detail_error_value);
            tvExplain = (TextView) itemView.findViewById(R.id.textview_inspection_detail_error_explain);
        }
    }
}
