/*
 * Each setter stores its value for share() and open(); the page given to withMedia is kept but
 * never read here, whereas Umeng's share sends it to the platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Umeng share's builder (the SDK is not served and shares through Umeng's servers and
 * the platforms' apps): share() sends nothing, so it reports the share as cancelled to the callback;
 * open() shows the share board as a plain list and hands the picked entry to the board callback.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * The icon and grayIcon arguments are ignored in this stub, while Umeng's share board draws
     * them for the custom button.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(keyword, showWord));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onCancel(platform);
    }

    public void open() {
        final int platforms = displayList.size();
        String[] names = new String[platforms + buttons.size()];
        for (int i = 0; i < platforms; i++) {
            names[i] = displayList.get(i).name();
        }
        for (int i = 0; i < buttons.size(); i++) {
            names[platforms + i] = buttons.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener == null) {
                    return;
                }
                if (which < platforms) {
                    SHARE_MEDIA media = displayList.get(which);
                    boardListener.onclick(new SnsPlatform(media.name(), media.name()), media);
                } else {
                    boardListener.onclick(buttons.get(which - platforms), null);
                }
            }
        }).show();
    }
}
