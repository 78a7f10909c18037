package com.donkingliang.imageselector.d;

import android.app.Activity;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

/**
 * Stand-in for the image selector library's ImageSelectorUtils under its obfuscated name (the
 * library is not served): a(...) is openPhoto.
 */
public class b_2 {
    public static void a(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        ImageSelectorUtils.openPhoto(activity, requestCode, isSingle, maxSelectCount);
    }
}
