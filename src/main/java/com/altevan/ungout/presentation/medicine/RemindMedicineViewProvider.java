/*
 * Binds one UserPill to a reminder list row. The holder is built once from item_remind_medicine
 * and caches its three views, so each bind only writes the pill's name and amount into the two
 * text views and has Glide load the pill image, center-cropped, into the image view. The f
 * instance given to the constructor is the one Glide is tied to on every bind.
 */
package com.altevan.ungout.presentation.medicine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.medicine.UserPill;
import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 提醒列表里用户的一种药：图片、药名和计量
 */
public class RemindMedicineViewProvider extends ItemViewBinder<UserPill, RemindMedicineViewProvider.ViewHolder> {

    /**
     * Set once in the constructor and passed to Glide.with on every bind.
     */
    private com.jess.arms.base.f context;

    public RemindMedicineViewProvider(com.jess.arms.base.f context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_remind_medicine, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserPill pill) {
        holder.tvName.setText(pill.getName());
        holder.tvNum.setText(pill.getNum());
        Glide.with(context).load(pill.getImgUrl()).centerCrop().into(holder.ivPill);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPill;
        TextView tvName;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivPill = (ImageView) itemView.findViewById(R.id.iv_remind_medicine);
            tvName = (TextView) itemView.findViewById(R.id.tv_remind_medicine_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_remind_medicine_num);
        }
    }
}
