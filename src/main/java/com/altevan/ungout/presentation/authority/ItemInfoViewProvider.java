/*
 * Binds each ItemInfo to a profile row of title, content and an optional image, and reports taps
 * on a row to a single listener. The object given to the constructor is used for image loading.
 * The host sets the listener and registers this binder with a multitype adapter, which calls
 * onCreateViewHolder once per holder and onBindViewHolder on each bind.
 */
package com.altevan.ungout.presentation.authority;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.bumptech.glide.Glide;
import com.jess.arms.base.f;

import com.altevan.ungout.model.entity.user.ItemInfo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 个人资料的一行：标题、内容，有图片时显示图片（头像）
 */
public class ItemInfoViewProvider extends ItemViewBinder<ItemInfo, ItemInfoViewProvider.ViewHolder> {

    /** What a tap on a row does (the profile editor edits the row's field). */
    public interface OnItemClickListener {
        void onItemClick(ItemInfo item);
    }

    /**
     * Handed to Glide.with on each bind that has an image.
     */
    private f activity;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public ItemInfoViewProvider(f activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ItemInfo item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        // Both branches set visibility because holders are reused: a row without an image must
        // hide the view that an earlier image row left visible.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.getImage()).into(holder.ivImage);
        }
        // The listener is replaced on each bind, so a reused row reports its current item and not
        // the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder with findViewById, not on each bind.
            tvTitle = (TextView) itemView.findViewById(R.id.textview_item_info_title);
            tvContent = (TextView) itemView.findViewById(R.id.textview_item_info_content);
            ivImage = (ImageView) itemView.findViewById(R.id.imageview_item_info_image);
        }
    }
}
