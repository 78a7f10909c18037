/*
 * RecyclerView adapter showing one row per image folder with its name, image count and first image
 * as thumbnail, with one row marked as selected. A tap records the row's current adapter position,
 * rebinds all rows so only that row shows the check mark, and reports the folder to the listener
 * if one is set. onCreateViewHolder and onBindViewHolder simply forward to createFolderHolder and
 * bindFolderHolder.
 */
package com.donkingliang.imageselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.donkingliang.imageselector.R;
import com.donkingliang.imageselector.entry.Folder;
import com.donkingliang.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Defaults to 0, so the first folder shows as selected before any tap.
     */
    private int selectedPosition;
    /**
     * A null list is treated as empty by getItemCount.
     */
    private ArrayList<Folder> folders;
    private OnFolderSelectListener selectListener;

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(this.context);
    }

    public FolderViewHolder createFolderHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.adapter_folder, parent, false);
        return new FolderViewHolder(item);
    }

    public void bindFolderHolder(final FolderViewHolder holder, final int position) {
        final Folder folder = folders.get(position);
        ArrayList<Image> images = folder.getImages();
        holder.tvFolderName.setText(folder.getName());
        // Visibility is set both ways on every bind because a recycled row may still carry the
        // check mark from another position.
        holder.ivSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        if (images != null && !images.isEmpty()) {
            holder.tvFolderSize.setText(images.size() + "张");
            // 显示图片
            Glide.with(context)
                    .load(new File(images.get(0).getPath()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.ivImage);
        } else {
            holder.tvFolderSize.setText("0张");
            // Clearing the image keeps a recycled row from showing a previous folder's thumbnail.
            holder.ivImage.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct if rows moved since binding; notifyDataSetChanged then rebinds
                // every row to hide the old check mark.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onFolderSelected(folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener l) {
        this.selectListener = l;
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivSelect;
        TextView tvFolderName, tvFolderSize;

        public FolderViewHolder(View itemView) {
            super(itemView);

            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvFolderName = (TextView) itemView.findViewById(R.id.tv_folder_name);
            tvFolderSize = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(Folder folder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates FolderViewHolder instances.
        bindFolderHolder((FolderViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFolderHolder(viewGroup, i);
    }
}
