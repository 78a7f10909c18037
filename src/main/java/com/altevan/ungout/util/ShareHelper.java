/*
 * Keeps what one screen wants to share and opens the app's share dialog with it each time share is
 * called, building a new dialog for every call.
 */
package com.altevan.ungout.util;

import android.app.Activity;

import com.altevan.ungout.common.view.ShareDialog;

/**
 * 旧界面的分享：打开应用的分享面板（common.view.ShareDialog），分享标题、描述、链接和图片。
 */
public class ShareHelper {

    private final Activity activity;
    private final String title;
    private final String description;
    private final String url;
    private final String imageUrl;

    public ShareHelper(Activity activity, String title, String description, String url, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public void share() {
        new ShareDialog(activity, url, imageUrl, null, title, description, null, null).show();
    }
}
