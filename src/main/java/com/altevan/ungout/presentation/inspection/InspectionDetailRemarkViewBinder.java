/*
 * Shows an InspectionRemark as a single text row. The ViewHolder finds the text view once per
 * inflated row. Each bind then overwrites that view with the item's remark, so recycled rows never
 * keep stale text.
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
import com.altevan.ungout.model.entity.inspection.InspectionRemark;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情的说明
 */
@ActivityScope
public class InspectionDetailRemarkViewBinder extends ItemViewBinder<InspectionRemark, InspectionDetailRemarkViewBinder.ViewHolder> {

    @Inject
    public InspectionDetailRemarkViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent supplies layout params, and false leaves attaching the row to the
        // RecyclerView.
        View root = inflater.inflate(R.layout.item_inspection_detail_remark, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionRemark item) {
        // The remark is set on every bind, replacing what a recycled row showed before.
        holder.tvRemark.setText(item.getRemark());
    }

    /**
     * Caches the one text view so binding avoids a lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRemark;

        ViewHolder(View itemView) {
            super(itemView);
            tvRemark = (TextView) itemView.findViewById(R.id.textview_inspection_detail_remark);
        }
    }
}
