/*
 * Opens the member growth record page in a progress web view, posting the user token as form data.
 * It registers two JavaScript bridge handlers: one returns the token only to pages on the starting
 * URL's scheme and host, and the other loads a URL given as JSON in the same view. The toolbar's
 * right icon shares the page currently shown through the share SDK. That SDK receives this
 * activity's results and is released in onDestroy.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.ProgressWebView;
import com.altevan.ungout.presentation.base.WeApplication;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

/**
 * 会员成长记录的webview
 */
public class ScoreRecordWebActivity extends AppCompatActivity implements ProgressWebView.OnProgressWebViewListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview_common)
    ProgressWebView mWebView;

    /**
     * The extra key shared by newIntent and onCreate; url holds the starting page and also serves
     * as the reference origin for isTrustedPage.
     */
    private static final String URL_KEY = "url";
    private String url;

    private WeApplication application;

    /**
     * The given url becomes both the first page loaded and the trusted origin for token requests.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, ScoreRecordWebActivity.class);
        intent.putExtra(URL_KEY, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_record_web);
        // Binding must precede setSupportActionBar and initToolbar, which use the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The action bar exists here because the toolbar was just installed as it; the default
        // title is blanked so only the custom title view shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        initToolbar();

        application = (WeApplication) getApplication();
        url = getIntent().getStringExtra(URL_KEY);

        mWebView.setOnProgressWebViewListener(this);
        // Loads the page with a POST whose body is user_token=<token>, encoded by getBytes in the
        // platform default charset.
        mWebView.postUrl(url, ("user_token=" + application.getCurrentUser().getUserToken()).getBytes());
        //js调用获取userToken
        mWebView.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction bridgeCallback) {
                if (((WeApplication) getApplication()).isLogin() && isTrustedPage()) {
                    bridgeCallback.onCallBack(((WeApplication) getApplication()).getCurrentUser().getUserToken());
                } else {
                    bridgeCallback.onCallBack("");
                }
            }
        });
        //js调用在当前webview中打开链接
        mWebView.registerHandler("openWebview", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction bridgeCallback) {
                String url= extractUrl(s);
                if (StringUtils.isEmpty(url)) {
                    bridgeCallback.onCallBack("打开失败");
                } else {
                    // On success no reply goes back to the page; only a failure answers.
                    mWebView.loadUrl(url);
                }
            }
        });
    }

    private boolean isTrustedPage() {
        // getUrl is the page shown now, which can differ from url after redirects or navigation.
        String current = mWebView.getUrl();
        if (current == null || url == null) {
            return false;
        }
        Uri trusted = Uri.parse(url);
        Uri page = Uri.parse(current);
        // Scheme and host must both match, ignoring case, while port and path are not compared; a
        // starting url with no host, such as a relative string, never matches.
        return trusted.getHost() != null && trusted.getScheme() != null
                && trusted.getHost().equalsIgnoreCase(page.getHost())
                && trusted.getScheme().equalsIgnoreCase(page.getScheme());
    }

    private String extractUrl(String src) {
        String url = "";
        try {
            // getString throws when a key is missing; that case and malformed JSON are both caught
            // and yield an empty string.
            JSONObject jsonObject = new JSONObject(src);
            String title = jsonObject.getString("title");
            url = jsonObject.getString("url");
            if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
                url = "";
            }
        } catch (Exception e) {
            url = "";
        }
        return url;
    }

    @Override
    public void onReceiveTitle(String s) {
    }

    /**
     * Shares the URL shown right now, not the starting url, with the logo as thumbnail, a fixed
     * title and a description from resources; the panel lists four targets and reports through
     * shareListener.
     */
    private void share() {
        UMImage image = new UMImage(this, R.drawable.logo_share);//资源文件
        UMWeb web = new UMWeb(mWebView.getUrl());
        web.setTitle("别痛风会员成长记录");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(getString(R.string.share_label));//描述

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener).open();
    }

    /**
     * The field initializer runs at construction, so the listener exists before share can ever be
     * called.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each outcome shows a short toast, while onStart does nothing.
            Toast.makeText(ScoreRecordWebActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ScoreRecordWebActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ScoreRecordWebActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so that it can complete share flows that opened
        // other activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        TextView toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarRightPic = (ImageView) mToolbar.findViewById(R.id.toolbar_right_pic);
        toolbarTitle.setText("会员成长记录");
        toolbarRightPic.setImageResource(R.mipmap.ic_fenxiang);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right icon acts as the share button.
        toolbarRightPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity; the web view is destroyed only if binding has
        // set it.
        UMShareAPI.get(this).release();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
