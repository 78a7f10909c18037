/*
 * Shows an album's pictures as grid cells. setImages copies the list in and redraws, and getView
 * binds each recycled cell's thumbnail and passes its tick view to showCheck. showCheck is
 * package-private and here only hides the tick; SelectableImageAdapter overrides it and reads
 * images directly, which is why that list is package-visible.
 */
package com.altevan.ungout.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altevan.ungout.R;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an album in a grid, for picking one.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final ImageLoader imageLoader;
    final List<ImageItem> images = new ArrayList<ImageItem>();

    public ImageGridAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoaderProvider.getInstance().getImageLoader(context);
    }

    public void setImages(List<ImageItem> list) {
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, since a picture item has no id of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_image, parent, false);
        }
        // showCheck runs on every bind, so a recycled cell never keeps the tick state of the
        // picture it showed before.
        showCheck(convertView.findViewById(R.id.image_check), images.get(position));
        imageLoader.display(images.get(position).thumbPath, (ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }

    /** The tick of a picture: none when one picture is picked. */
    void showCheck(View check, ImageItem item) {
        check.setVisibility(View.GONE);
    }
}
