package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/*
 * Stand-in for the banner library (com.youth.banner), which no registry serves: only the members the
 * app calls, under the names it calls them.
 */
/** Puts one page's picture into the view the Banner made for it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    /** The view of one page. */
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
