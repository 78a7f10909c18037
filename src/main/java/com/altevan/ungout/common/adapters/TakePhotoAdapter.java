/*
 * Shows a photo grid with two row types: type 1 is the add tile, which needs no binding, and type
 * 2 loads the item's image with Glide, center-cropped and cross-faded.
 */
package com.altevan.ungout.common.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.TakePhotoMultiBean;

import java.util.List;

public class TakePhotoAdapter extends BaseMultiItemQuickAdapter<TakePhotoMultiBean, BaseViewHolder> {

    private Context context;


    public TakePhotoAdapter(List<TakePhotoMultiBean> data, Context context) {
        super(data);
        // The context passed in here, not the adapter's own mContext, is the one given to Glide in
        // convert.
        this.context = context;
        addItemType(1, R.layout.item_image_add);
        addItemType(2, R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakePhotoMultiBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                // Only type 2 rows are bound; the image source is whatever item.getImage().c()
                // returns.
                Glide.with(context).load(item.getImage().c())
                        .crossFade()
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.imageview_item));
                break;
        }
    }
}
