/*
 * Binds each InspectionSave in a multitype RecyclerView list to a row that shows the local image
 * file at the item's path, next to a fixed uploading label. The view holder looks up its two child
 * views once, when the row is created. Each bind reloads the image and resets the text, so a row
 * recycled from another position does not keep an old picture.
 */
package com.altevan.ungout.presentation.inspection;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 正在上传的检查单图片
 */
@ActivityScope
public class InspectionUploadViewBinder extends ItemViewBinder<InspectionSave, InspectionUploadViewBinder.ViewHolder> {

    @Inject
    public InspectionUploadViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_inspection_upload, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InspectionSave item) {
        Glide.with(holder.itemView.getContext()).load(new File(item.getPath())).into(holder.imageView);
        holder.tvStatus.setText(R.string.inspection_uploading);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item_inspection_upload);
            tvStatus = (TextView) itemView.findViewById(R.id.textview_item_inspection_upload);
        }
    }
}
