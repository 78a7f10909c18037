/*
 * Binds each Inspection to a list row that shows its creation time and remark, and tapping the row
 * starts the detail screen for that inspection's id. The injected activity is both the Context
 * used to build the intent and the component that starts it.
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
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.jess.arms.base.f;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单列表的一行：日期与说明，点击打开详情
 */
@ActivityScope
public class InspectionViewBinder extends ItemViewBinder<Inspection, InspectionViewBinder.ViewHolder> {
    private f activity;

    @Inject
    public InspectionViewBinder(f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_inspection, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Inspection item) {
        holder.tvDate.setText(item.getCreateTime());
        holder.tvRemark.setText(item.getRemark());
        // A new listener is set on every bind, so a recycled row opens the item it shows now and
        // not the one it was first bound to. The item parameter is final so the anonymous class
        // can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(InspectionDetailBaseActivity.newIntent(activity, item.getId()));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvRemark;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.textview_item_inspection_date);
            tvRemark = (TextView) itemView.findViewById(R.id.textview_item_inspection_remark);
        }
    }
}
