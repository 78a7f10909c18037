/*
 * Shows one selected image with a delete button in a MultiType list. onCreateViewHolder inflates
 * the item layout. bindItem loads the image with Glide, center-cropped with a cross-fade, and
 * routes taps on the image and on the delete button to the injected OnImageActionListener along
 * with the holder's position. The listener and the Glide context come from the constructor, and
 * every row shares them.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altevan.ungout.R;
import com.donkingliang.imageselector.entry.Image;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class ImageViewProvider extends ItemViewBinder {

    private ImageViewProvider.OnImageActionListener listener;
    private com.jess.arms.base.f context;

    /**
     * Both callbacks receive the value getPosition returns for the tapped holder, read when the
     * tap happens.
     */
    public interface OnImageActionListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }


    @Inject
    public ImageViewProvider(ImageViewProvider.OnImageActionListener listener, com.jess.arms.base.f context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast assumes this binder is registered only for Image items.
        bindItem((ViewHolder) holder, (Image) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull Image image) {
        // Loads whatever image.c() returns into the image view, cropped to fill it.
        Glide.with(context).load(image.c()).crossFade()
                .centerCrop()
                .into(holder.imageView);

        // Each bind sets a new listener, replacing the previous one, so a recycled holder reports
        // for its current row.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getPosition runs when the tap happens, not at bind time, so rows inserted or
                    // removed since binding are reflected. With a null listener the tap does
                    // nothing.
                    listener.onDeleteClick(getPosition(holder));
                }
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getPosition(holder));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_item)
        ImageView imageView;
        @BindView(R.id.imageview_item_delete)
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
