/*
 * ViewPager adapter that pages through a list of images, one PhotoView per image. All views are
 * created up front in the constructor; instantiateItem attaches the view for a position and loads
 * its file, while destroyItem only detaches it, so the same view is reused when that page comes
 * back. A tap on a page reports its position and image to the optional listener.
 */
package com.donkingliang.imageselector.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.donkingliang.imageselector.entry.Image;
import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private OnItemClickListener itemClickListener;
    private List<PhotoView> views = new ArrayList<>();
    List<Image> images;

    public ImagePagerAdapter(Context context, List<Image> images) {
        this.context = context;
        // Runs before images is assigned but uses the argument, so it sees the same list; the page
        // count comes from views, so a null or empty list gives zero pages.
        initViews(images);
        this.images = images;
    }

    private void initViews(List<Image> images) {
        views.clear();
        if (images == null || images.isEmpty()) {
            return;
        }
        for (int i = 0, size = images.size(); i < size; i++) {
            PhotoView view = new PhotoView(context);
            views.add(view);
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in views and is reattached by instantiateItem when the page is needed
        // again.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PhotoView view = views.get(position);
        final Image image = images.get(position);
        container.addView(view);
        //显示图片
        Glide.with(context)
                .load(new File(image.getPath()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, image);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, Image image);
    }
}
