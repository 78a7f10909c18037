/*
 * Implemented by the Glide loader that ImageLoaderProvider returns.
 */
package com.altevan.ungout.image;

import android.widget.ImageView;

/**
 * 旧界面的图片加载：把网址上的图片显示到 ImageView 上（ImageLoaderProvider 给出各种用途的加载器）
 */
public interface ImageLoader {

    void display(String url, ImageView view);
}
