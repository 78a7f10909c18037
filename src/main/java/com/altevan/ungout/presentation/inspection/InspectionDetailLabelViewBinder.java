/*
 * Supplies the row for InspectionResultLabel items, whose content comes only from its layout.
 * onCreateViewHolder inflates that layout, and onBindViewHolder copies nothing from the item. As a
 * result, every label row looks the same whatever the item holds.
 */
package com.altevan.ungout.presentation.inspection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.inspection.InspectionResultLabel;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情“所有项目”的表头：项目、结果、参考值
 */
@ActivityScope
public class InspectionDetailLabelViewBinder extends ItemViewBinder<InspectionResultLabel, InspectionDetailLabelViewBinder.ViewHolder> {

    @Inject
    public InspectionDetailLabelViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_inspection_detail_label, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Left empty on purpose: no field of the item reaches the view, so changing the item never
     * changes the row.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionResultLabel item) {
    }

    /**
     * Keeps no view references, since binding never touches the row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
