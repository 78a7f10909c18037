/*
 * A RecyclerView adapter that shows local image files in a list loaded by Glide and tracks which
 * of them the user has ticked. Each bind reapplies the tick state from selectedImages and attaches
 * two click handlers. Tapping the tick icon adds or removes the image, following single mode or
 * the count limit, and reports the change with the new count. Tapping elsewhere on the item passes
 * the image and its current position to the click listener. No items show until setImages supplies
 * a list.
 */
package com.donkingliang.imageselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.donkingliang.imageselector.R;
import com.donkingliang.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * In multi mode a value of zero or less means no limit on the selection.
     */
    private int maxCount;
    private boolean singleMode;
    private ArrayList<Image> images;
    /**
     * Keeps the images in the order they were ticked; getSelectedImages returns this same list,
     * not a copy.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private OnSelectChangeListener selectChangeListener;
    private OnImageClickListener clickListener;

    public ImageAdapter(Context context, int selectMax, boolean singleMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.maxCount = selectMax;
        this.singleMode = singleMode;
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.adapter_images_item, parent, false);
        return new ImageViewHolder(item);
    }

    public void bindImageHolder(final ImageViewHolder holder, int i) {
        final Image image = images.get(i);
        // 显示图片
        Glide.with(context)
                .load(new File(image.getPath()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivImage);

        // Holders are recycled, so the icon and mask must be reset on every bind; membership is
        // decided by contains, so it depends on how Image compares.
        updateSelectState(holder, selectedImages.contains(image));

        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.contains(image)) {
                    deselectImage(image);
                    updateSelectState(holder, false);
                } else {
                    // In single mode the old choice is cleared and its row refreshed before this
                    // image is added, so the list never holds more than one.
                    if (singleMode) {
                        clearPreviousSelection();
                        selectImage(image);
                        updateSelectState(holder, true);
                    } else {
                        // For example, with maxCount 9 and nine images ticked, the tap is ignored
                        // and the listener is not called.
                        if (maxCount <= 0 || selectedImages.size() < maxCount) {
                            selectImage(image);
                            updateSelectState(holder, true);
                        }
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reads the position at click time, because the bound index i can be stale
                    // after items move.
                    clickListener.onImageClick(image, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Both helpers change the list first, so the count given to the listener already includes the
     * change.
     */
    private void selectImage(Image image) {
        selectedImages.add(image);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(image, true, selectedImages.size());
        }
    }

    private void deselectImage(Image image) {
        selectedImages.remove(image);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(image, false, selectedImages.size());
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero until setImages has supplied a list.
        return images == null ? 0 : images.size();
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, ivSelect, ivMasking;

        public ImageViewHolder(View itemView) {
            super(itemView);

            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            ivMasking = (ImageView) itemView.findViewById(R.id.iv_masking);
        }
    }

    /**
     * Selected items get the ticked icon and a 0.5 alpha mask; others get the empty icon and a 0.2
     * mask.
     */
    private void updateSelectState(ImageViewHolder holder, boolean state) {
        if (state) {
            holder.ivSelect.setImageResource(R.drawable.icon_image_select);
            holder.ivMasking.setAlpha(0.5f);
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_image_un_select);
            holder.ivMasking.setAlpha(0.2f);
        }
    }

    private void clearPreviousSelection() {
        // Acts only when exactly one image is selected. If that image is not in the current list,
        // indexOf gives -1 and no row is refreshed. The removal is not reported to the change
        // listener.
        if (images != null && selectedImages.size() == 1) {
            int selectedIndex = images.indexOf(selectedImages.get(0));
            selectedImages.clear();
            if (selectedIndex != -1) {
                notifyItemChanged(selectedIndex);
            }
        }
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener l) {
        this.selectChangeListener = l;
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        this.clickListener = l;
    }

    public interface OnSelectChangeListener {
        /**
         * cout is the number of selected images after the change.
         */
        void onSelectChanged(Image image, boolean state, int cout);
    }

    public interface OnImageClickListener {
        void onImageClick(Image image, int pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        bindImageHolder((ImageViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageHolder(viewGroup, i);
    }

}
