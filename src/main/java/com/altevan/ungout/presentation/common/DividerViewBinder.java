/*
 * Binds a Divider item to a blank row whose height comes from the item. Each bind rewrites the
 * height on the row's layout params, so a recycled row reused for a divider of another height
 * resizes.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.Divider;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 列表分隔条：一条给定高度的空白
 */
public class DividerViewBinder extends ItemViewBinder<Divider, DividerViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_divider, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Divider divider) {
        // The params are present because the row was inflated with parent. The height is in raw
        // pixels, so for example 20 gives a 20 px gap.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = divider.getHeight();
        // setLayoutParams requests a new layout; changing the field alone would not remeasure the
        // row.
        holder.itemView.setLayoutParams(params);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
