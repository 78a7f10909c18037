/*
 * Fills the header row of an inspection detail list from an Inspection. The image goes into an
 * ImageView through Glide, and the creation time is set as text. The f value given to the
 * constructor is kept and passed to Glide.with on every bind, so image requests go through that
 * object rather than through the row's own context.
 */
package com.altevan.ungout.presentation.inspection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.jess.arms.base.f;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 检查单详情的头部：检查单图片与上传时间
 */
@ActivityScope
public class InspectionDetailHeaderViewBinder extends ItemViewBinder<Inspection, InspectionDetailHeaderViewBinder.ViewHolder> {
    /**
     * Set once by the injected constructor and reused for every bind.
     */
    private f activity;

    @Inject
    public InspectionDetailHeaderViewBinder(f activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_inspection_detail_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Inspection item) {
        // Loading into the holder's ImageView replaces any request still pending for that view, so
        // a recycled row does not keep showing the previous item's picture.
        Glide.with(activity).load(item.getImage()).into(holder.imageView);
        holder.tvDate.setText(item.getCreateTime());
    }

    /**
     * Both views are looked up once when the holder is made, not on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_inspection_detail_header);
            tvDate = (TextView) itemView.findViewById(R.id.textview_inspection_detail_header_date);
        }
    }
}
