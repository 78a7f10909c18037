package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Stand-in for the image selector library's entry point (the library is not served): opens the
 * picker screen for a result; the chosen images come back in onActivityResult as the parcelable
 * list extra "select_result".
 */
public class ImageSelectorUtils {
    public static final String SELECT_RESULT = "select_result";

    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        intent.putExtra(ImageSelectorActivity.EXTRA_IS_SINGLE, isSingle);
        activity.startActivityForResult(intent, requestCode);
    }
}
