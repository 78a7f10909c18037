/*
 * Feeds a grid with photo URLs, one square ImageView per cell. setData copies the given URLs into
 * the adapter's own list, treating null as empty, and refreshes. getView reuses a recycled
 * ImageView or builds one, then starts loading the URL for that position into it.
 */
package com.altevan.ungout.adapter.fmd.health;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/** 健康档案里的检查单照片：网格里一格一张。 */
public class HealthPhotoAdapter extends BaseAdapter {

    private final Activity activity;
    private final ImageLoader imageLoader;
    /**
     * The adapter owns this list, so later changes to the caller's list have no effect until
     * setData is called again.
     */
    private final List<String> photos = new ArrayList<String>();

    public HealthPhotoAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoaderProvider.getInstance().getImageLoader(activity);
    }

    public void setData(List<String> list) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are the ImageViews this method returned, so the cast holds.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = AppUtils.dp2px(activity, 72);
            // Children of an AbsListView take AbsListView.LayoutParams; new cells are 72dp square.
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        imageLoader.display(photos.get(position), image);
        return image;
    }
}
