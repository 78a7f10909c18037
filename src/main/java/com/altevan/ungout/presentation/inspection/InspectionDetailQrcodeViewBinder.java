/*
 * Supplies the row for InspectionQrcode items, whose content comes entirely from its layout.
 * onCreateViewHolder inflates the layout once per holder, and onBindViewHolder reads nothing from
 * the item. Every such row therefore shows identical content.
 */
package com.altevan.ungout.presentation.inspection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.inspection.InspectionQrcode;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情底部的二维码
 */
@ActivityScope
public class InspectionDetailQrcodeViewBinder extends ItemViewBinder<InspectionQrcode, InspectionDetailQrcodeViewBinder.ViewHolder> {

    @Inject
    public InspectionDetailQrcodeViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_inspection_detail_qrcode, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Empty: the item carries nothing that is shown.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionQrcode item) {
    }

    /**
     * Holds only the row view, since nothing is set on bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
