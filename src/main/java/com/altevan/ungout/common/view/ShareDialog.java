/*
 * Builds a share sheet anchored to the bottom of the screen from a custom MaterialDialog layout,
 * and sends each tapped option down its own sharing path. The WeChat option sends a mini-program
 * message through the WeChat open SDK. The moments and QQ options send a web link through the
 * UMeng ShareAction, and the copy option puts the title on the clipboard. The constructor wires
 * every listener, so a caller only constructs the dialog and then calls show. getBitmap is a
 * static helper that fetches an image over HTTP and scales it to a square thumbnail.
 */
package com.altevan.ungout.common.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.jess.arms.d.k;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareDialog {

    /**
     * Context for the WeChat API, the UMeng share action and the share_label string lookup.
     */
    private Activity mActivity;


    private MaterialDialog mDialog;

    /**
     * The click listeners capture these arguments: path, description and thumb feed only the
     * WeChat mini-program message, and listener feeds only the UMeng shares. Title is used by
     * every option except cancel.
     */
    public ShareDialog(Activity mActivity, final String targetUrl, final String targetImg, final String path, final String title, final String description, final Bitmap thumb, final UMShareListener listener) {
        this.mActivity = mActivity;
        mDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.share_dialog_item, false)
                .build();

        // Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge of the screen.
        final Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // The window can find these views because build has already inflated the custom layout
        // into the dialog.
        window.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                FoodDetailsActivity.needRefresh = true;
                shareMiniApp(targetUrl, targetImg, path, title, description, thumb);
            }
        });
        window.findViewById(R.id.ll_wxCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                share(targetUrl, targetImg, title, listener, platform);
                mDialog.dismiss();
            }
        });
        window.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                share(targetUrl, targetImg, title, listener, platform);
            }
        });
        window.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The clip holds the title, not the description or targetUrl.
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("comment", title));
                k.d("已复制评论内容");
            }
        });
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


    }

    public void show() {
        mDialog.show();
    }

    /**
     * The pixel width and height that getBitmap scales every decoded image to.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Replaced with a new instance on each shareMiniApp call.
     */
    private IWXAPI api;
    public static byte[] thumbData;

    /**
     * Builds a release-type mini-program object that points at path, with targetUrl as its
     * webpageUrl. It wraps that object in a message carrying title, description and the result of
     * k.a(thumb, true) as thumbData, then sends it with a timestamped transaction id. targetImg is
     * not read here.
     */
    private void shareMiniApp(final String targetUrl, final String targetImg, final String path, final String title, final String description, final Bitmap thumb) {

        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.webpageUrl = targetUrl;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.thumbData = k.a(thumb, true);                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Appends the current millisecond count to type. For example, type "webpage" at 12345 ms gives
     * "webpage12345", and a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns null when an IOException occurs or the stream cannot be decoded. A decoded image is
     * stretched to THUMB_SIZE by THUMB_SIZE without keeping its aspect ratio, so a 300x150 image
     * becomes 150x150.
     */
    public static Bitmap getBitmap(String path) {
        URL url = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        try {
            HttpURLConnection urlConn;
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoInput(true);
            urlConn.connect();
            InputStream in;
            in = urlConn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for undecodable data, in which case null is returned.
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            }
            in.close();


        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Sends url as a UMeng web card, with the caller's title, a thumbnail built from the img
     * string, and a fixed description taken from the share_label string rather than any caller
     * text. listener receives the platform callbacks.
     */
    private void share(String url, String img, String title, UMShareListener listener, SHARE_MEDIA platform) {
        UMImage thumb = new UMImage(mActivity, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(mActivity.getString(R.string.share_label));
        new ShareAction(mActivity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
