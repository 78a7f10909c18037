/*
 * Hands out image loaders that share one Glide-backed class and differ only in a kind code chosen
 * by the getter. Each call makes a new loader bound to the given context.
 */
package com.altevan.ungout.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 旧界面的图片加载器，用 Glide：列表图裁满、详情大图和照片完整显示、头像裁满且不做渐显（圆形头像控件要整张图）。
 */
public class ImageLoaderProvider {

    private static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    /**
     * CROP scales the image to fill the view and crops it, FIT shows the whole image, and AVATAR
     * crops like CROP and also turns off the fade-in.
     */
    private static final int CROP = 0;
    private static final int FIT = 1;
    private static final int AVATAR = 2;

    public static ImageLoaderProvider getInstance() {
        return INSTANCE;
    }

    /** 列表和小图 */
    public ImageLoader getImageLoader(Context context) {
        return new GlideLoader(context, CROP);
    }

    /** 详情页的头图 */
    public ImageLoader getImageLoaderForDetail(Context context) {
        return new GlideLoader(context, FIT);
    }

    public ImageLoader getAvatarLoader(Context context) {
        return new GlideLoader(context, AVATAR);
    }

    /**
     * Photos use the same FIT kind as detail images, so both display the same way.
     */
    public ImageLoader getPhotoLoader(Context context) {
        return new GlideLoader(context, FIT);
    }

    static class GlideLoader implements ImageLoader {
        private final Context context;
        private final int kind;

        GlideLoader(Context context, int kind) {
            this.context = context;
            this.kind = kind;
        }

        @Override
        public void display(String url, ImageView view) {
            // A null or empty URL clears the view and starts no Glide request.
            if (TextUtils.isEmpty(url)) {
                view.setImageDrawable(null);
                return;
            }
            DrawableRequestBuilder<String> request = Glide.with(context).load(url);
            // Anything not FIT, CROP and AVATAR alike, falls through to centerCrop.
            if (kind == FIT) {
                request = request.fitCenter();
            } else {
                request = request.centerCrop();
            }
            if (kind == AVATAR) {
                request = request.dontAnimate();
            }
            request.into(view);
        }
    }
}
