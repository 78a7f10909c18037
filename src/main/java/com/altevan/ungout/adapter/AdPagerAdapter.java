/*
 * Pages of an ad carousel, one image per page. setAds swaps the list and tells the pager.
 * instantiateItem builds a fresh ImageView for a position, starts loading the URL taken from that
 * element, adds the view to the pager's container and returns the view itself as the page key;
 * destroyItem later removes that same view.
 */
package com.altevan.ungout.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播的页：每页一张图（图片网址）
 */
public class AdPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Elements may be of any type; each one is turned into its image URL with String.valueOf.
     */
    private List<?> ads = new ArrayList<Object>();

    public AdPagerAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    public void setAds(List<?> ads) {
        // A null list becomes an empty one, so the size calls below cannot fail.
        this.ads = ads == null ? new ArrayList<Object>() : ads;
        notifyDataSetChanged();
    }

    public int getAdCount() {
        return ads.size();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.display(String.valueOf(ads.get(position)), image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
