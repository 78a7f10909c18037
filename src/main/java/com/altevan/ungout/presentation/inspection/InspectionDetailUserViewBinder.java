/*
 * Shows an InspectionUser as a row holding two text views, the name and the date. The holder finds
 * both views once per inflated row. Each bind writes both values again, so a recycled row shows
 * only the current user's data.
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
import com.altevan.ungout.model.entity.inspection.InspectionUser;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情的检测用户与日期
 */
@ActivityScope
public class InspectionDetailUserViewBinder extends ItemViewBinder<InspectionUser, InspectionDetailUserViewBinder.ViewHolder> {

    @Inject
    public InspectionDetailUserViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent gives layout params, and false lets the RecyclerView do the
        // attaching.
        View root = inflater.inflate(R.layout.item_inspection_detail_user, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionUser item) {
        // Both fields are set on every bind, so neither keeps an earlier item's text.
        holder.tvName.setText(item.getName());
        holder.tvDate.setText(item.getDate());
    }

    /**
     * Caches the two text views for reuse across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.textview_inspection_detail_user_name);
            tvDate = (TextView) itemView.findViewById(R.id.textview_inspection_detail_user_date);
        }
    }
}
