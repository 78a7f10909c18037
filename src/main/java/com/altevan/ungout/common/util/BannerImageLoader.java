/*
 * Loads banner images with Glide: displayImage casts its view to ImageView, and load fetches path
 * into it with a cross-fade.
 */
package com.altevan.ungout.common.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // Any view that is not an ImageView throws ClassCastException.
        load(context, path, (ImageView) imageView);
    }

    public void load(final Context context, final Object path, final ImageView imageView) {
        Glide.with(context)
                .load(path)
                .crossFade()
                .into(imageView);
    }
}
