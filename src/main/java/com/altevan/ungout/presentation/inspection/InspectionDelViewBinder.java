/*
 * Draws the delete button row at the end of an inspection detail list and forwards its clicks to
 * the OnDeleteListener that has been set. The listener field is read when the click happens, not
 * when the row is bound, so setOnDeleteListener works whether it is called before or after
 * binding. With no listener set, a click does nothing. InspectionDetailBaseActivity sets the
 * listener in initViews to ask its presenter to delete the shown inspection.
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
import com.altevan.ungout.model.entity.inspection.InspectionDel;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情底部的删除按钮
 */
@ActivityScope
public class InspectionDelViewBinder extends ItemViewBinder<InspectionDel, InspectionDelViewBinder.ViewHolder> {
    private OnDeleteListener listener;

    @Inject
    public InspectionDelViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_inspection_detail_del, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionDel item) {
        // A fresh click listener on each bind replaces the one left on a recycled view.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }

    /**
     * A later call replaces the earlier listener; passing null turns clicks into no-ops.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null if the layout lacks this id, and the bind above would then
            // throw NullPointerException.
            tvDelete = (TextView) itemView.findViewById(R.id.textview_inspection_detail_del);
        }
    }
}
