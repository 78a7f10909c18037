/*
 * Binds Label items to a section title row: each holder inflates item_remind_label once and finds
 * its text view, and each bind writes the label's title into it.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.MedicineModel;
import com.altevan.ungout.model.entity.Label;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 提醒列表里的小标题行
 */
public class RemindLabelViewProvider extends ItemViewBinder<Label, RemindLabelViewProvider.ViewHolder> {

    private com.jess.arms.base.f context;
    private MedicineModel model;

    public RemindLabelViewProvider(com.jess.arms.base.f context, MedicineModel model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_remind_label, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Label label) {
        // Set on every bind because recycled holders still show the previous label's title.
        holder.tvLabel.setText(label.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder rather than on each bind.
            tvLabel = (TextView) itemView.findViewById(R.id.tv_remind_label);
        }
    }
}
