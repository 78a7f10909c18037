/*
 * Shows one InspectionResultItem as a row with the item name, a combined result text and the
 * reference range. The result text is coloured by whether the item's flag is empty. The holder
 * finds the three text views once, and each bind sets text and colour again so recycled rows pick
 * up the current item's state.
 */
package com.altevan.ungout.presentation.inspection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.inspection.InspectionResultItem;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情的一个项目：名称、结果（偏高偏低标红）、参考值
 */
@ActivityScope
public class InspectionDetailViewBinder extends ItemViewBinder<InspectionResultItem, InspectionDetailViewBinder.ViewHolder> {

    @Inject
    public InspectionDetailViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_inspection_detail, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionResultItem item) {
        holder.tvName.setText(item.getName());
        // The parts are joined with no separator: value 420, unit μmol/L and a flag ↑ show as
        // 420μmol/L↑, and an empty flag leaves just 420μmol/L.
        holder.tvValue.setText(item.getValue() + item.getUnit() + item.getFlag());
        // getFlag must not be null, because isEmpty is called on it. An empty flag picks the
        // normal colour and any other flag the abnormal one. The colour is set in both cases, so a
        // recycled row that was abnormal does not stay that colour.
        holder.tvValue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.getFlag().isEmpty() ? R.color.inspection_normal : R.color.inspection_abnormal));
        holder.tvReference.setText(item.getReference());
    }

    /**
     * Looks up the three text views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;
        TextView tvReference;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.textview_inspection_detail_name);
            tvValue = (TextView) itemView.findViewById(R.id.textview_inspection_detail_value);
            tvReference = (TextView) itemView.findViewById(R.id.textview_inspection_detail_reference);
        }
    }
}
