package com.altevan.ungout.presentation.urine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检测详情顶部的检测时间
 */
@ActivityScope
public class UrineDetailDateViewBinder extends ItemViewBinder<String, UrineDetailDateViewBinder.ViewHolder> {

    @Inject
    public UrineDetailDateViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_urine_detail_date, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String createTime) {
        // The value arrives already formatted. Whatever text the header list item holds is shown
        // as is.
        holder.tvDate.setText(createTime);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.textview_item_urine_detail_date);
        }
    }
}
