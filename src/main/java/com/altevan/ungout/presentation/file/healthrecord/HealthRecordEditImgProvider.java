/*
 * Shows a record's images as a four-column grid of thumbnails with an add entry, as one item type
 * of a multitype list. bindImages turns the item's Image list into RecordImgBean entries (type 1
 * for an image, type 2 for the add entry) held in recordImgs. That list is shared by the inner
 * ImageAdapter, addImages, getSelectedImages and the delete handler. Tapping the add entry calls
 * ImageAddListener. addImages inserts picked images ahead of the last entry. A delete removes the
 * entry, and for an image whose a() is true it appends b() to the comma-separated imageIds that
 * getImageIds returns.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DensityUtils;
import com.altevan.ungout.common.view.MyGridLayoutManager;
import com.altevan.ungout.model.entity.bbs.ImageAdd;
import com.altevan.ungout.model.entity.file.RecordImgBean;
import com.altevan.ungout.model.entity.file.RecordImgList;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.base.f;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.ItemViewBinder;

public class HealthRecordEditImgProvider
        extends ItemViewBinder<RecordImgList, HealthRecordEditImgProvider.ViewHolder> {
    /**
     * Replaced on every bind; the delete handler and addImages notify whichever adapter was built
     * last.
     */
    private ImageAdapter imageAdapter;
    /**
     * Stays null until the first delete of an image whose a() is true.
     */
    private String       imageIds;
    private Activity     activity;

    private ImageAddListener addListener;

    /**
     * The same list is handed to every new ImageAdapter. The handlers change it and then call
     * notifyDataSetChanged, so the grid shows the change.
     */
    List<RecordImgBean> recordImgs = new ArrayList<>();
    /**
     * Compared by reference, so only a different RecordImgList object rebuilds recordImgs.
     */
    private RecordImgList boundImgs;

    @NonNull @Override protected HealthRecordEditImgProvider.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override protected void onBindViewHolder(@NonNull final ViewHolder holder,
            @NonNull RecordImgList imgs) {

        bindImages(holder, imgs);

    }

    /**
     * The activity is used for the grid layout manager and for the screen-size measurements.
     */
    @Inject
    public HealthRecordEditImgProvider(f activity, ImageAddListener addListener) {
        this.activity = activity;
        this.addListener = addListener;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_images, parent, false));
    }

    protected void bindImages(@NonNull final ViewHolder holder, @NonNull RecordImgList imgs) {

        // The list is built once per bound item; binding the same item again keeps the images
        // added or removed since, and images added before the first bind stay.
        if (imgs != boundImgs) {
            // The list is cleared only when switching away from an earlier item.
            if (boundImgs != null) {
                recordImgs.clear();
            }
            boundImgs = imgs;
            // Both branches end with exactly one add entry; for example, three images give four
            // entries with the add entry at index 3.
            if (imgs.getList().size() > 0) {
                for (Image img : imgs.getList()) {

                    recordImgs.add(new RecordImgBean(img, 1));

                }
                recordImgs.add(new RecordImgBean(new ImageAdd(), 2));
            } else {
                recordImgs.add(new RecordImgBean(new ImageAdd(), 2));
            }
        }
        // A new adapter is built per bind, and addImages uses whichever was built last; before any
        // bind it only fills the list.
        imageAdapter = new ImageAdapter(recordImgs);

        // Four spans, so each row holds four entries.
        holder.mRecyclerView.setLayoutManager(new MyGridLayoutManager(activity, 4));
        holder.mRecyclerView.setAdapter(imageAdapter);
        // The cast requires the RecyclerView's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mRecyclerView
                .getLayoutParams();
        // The cell width is the screen width minus 20dp, split across four columns; at 1080px wide
        // and 60px for 20dp that is 255px. The grid height is one row of that size per four entries.
        int itemSize = (DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 20.0F)) / 4;
        // For 0 to 4 entries the height is one row. Beyond that, (size + 3) / 4 rounds up: 5
        // entries give 2 rows and 9 entries give 3 rows.
        if (recordImgs.size() < 5) {
            layoutParams.height = itemSize;
        } else {
            layoutParams.height = itemSize * ((recordImgs.size() + 3) / 4);
        }

        // Setting the params again makes the new height take effect.
        holder.mRecyclerView.setLayoutParams(layoutParams);

    }

    /** 添加图片 */
    public void addImages(List<Image> images) {
        // Every picked image becomes a type 1 entry.
        List<RecordImgBean> list = new ArrayList<>();
        for (Image image : images) {
            list.add(new RecordImgBean(image, 1));
        }
        // With zero or one entry the images go to the front. Otherwise they go before the last
        // entry: [img, img, add] has size 3, so the new images are inserted at index 2.
        if (recordImgs.size() <= 1) {
            recordImgs.addAll(0, list);
        } else {
            recordImgs.addAll(recordImgs.size() - 1, list);
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /** 获取已选择的图片集合 */
    public List<Image> getSelectedImages() {
        // Returns a new list of only the type 1 entries, in grid order. It includes images from
        // the bound item and images added since.
        List<Image> images = new ArrayList<>();
        for (RecordImgBean item : recordImgs) {

            if (item.getItemType() == 1) {

                images.add(item.getImage());
            }
        }
        return images;
    }

    /**
     * Returns null if no qualifying image has been deleted.
     */
    public String getImageIds() {
        return this.imageIds;
    }

    public interface ImageAddListener {
        void onImageAddClick();
    }

    /**
     * A non-static inner class, so its handlers read and change the provider's recordImgs,
     * imageIds, imageAdapter and addListener.
     */
    class ImageAdapter extends BaseMultiItemQuickAdapter<RecordImgBean, BaseViewHolder> {

        /** 布局类型说明: 1 RecordImgBean 类型 2 添加按钮布局 */
        public ImageAdapter(@Nullable List<RecordImgBean> data) {
            super(data);
            // The type keys must match RecordImgBean item types: 1 uses the image cell layout and
            // 2 uses the add-button layout.
            addItemType(1, R.layout.health_record_edit_img_item);
            addItemType(2, R.layout.item_image_adds);
        }

        /**
         * Runs for every cell shown, so the click listeners are attached again each time a cell is
         * rebound.
         */
        @Override protected void convert(final BaseViewHolder helper,final RecordImgBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    /** RecordImgBean */
                    helper.getView(R.id.imageview_item_delete).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // NO_POSITION shows up while the holder is detached or a layout is
                            // pending. Returning early avoids calling remove(-1).
                            if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // The values are joined with commas: the first qualifying delete
                            // stores "x", and the next makes it "x,y".
                            if (item.getImage().a()) {
                                if (imageIds != null && !imageIds.isEmpty()) {
                                    imageIds += "," + item.getImage().b();
                                } else {
                                    imageIds = item.getImage().b();
                                }
                            }
                            // No header views are added, so the adapter position equals the
                            // entry's index in recordImgs.
                            recordImgs.remove(helper.getAdapterPosition());
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                    // Loads whatever c() returns into the thumbnail, using a crossfade.
                    Glide.with(mContext).load(item.getImage().c()).crossFade().into(
                            (ImageView) helper.getView(R.id.imageview_item));
                    break;
                case 2:
                    /** 添加按钮 */
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (addListener != null) {
                                addListener.onImageAddClick();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds only the grid; its cells are managed by ImageAdapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
