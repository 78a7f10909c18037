/*
 * Runs a third-party login. It reads the platform from the launching intent and asks the UMeng
 * share SDK for that platform's authorization once setup is done. On success it passes the
 * returned openid and accessToken to the presenter. The SDK's answer comes in through
 * onActivityResult, which forwards it to UMShareAPI, and from there to authListener.
 */
package com.altevan.ungout.presentation.authority;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.jess.arms.d.k;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录（"qq" 或 "weixin"）：取得平台授权后用 openid 登录；授权失败或取消则关闭，不算登录
 */
public class LoadingLoginActivity extends AuthBaseActivity {

    /**
     * Intent key under which newIntent stores the platform name.
     */
    private static final String EXTRA_PLATFORM = "platform";

    private String platform;

    public static Intent newIntent(Context context, String platform) {
        Intent intent = new Intent(context, LoadingLoginActivity.class);
        intent.putExtra(EXTRA_PLATFORM, platform);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_loading_login, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Read here, before loadData runs in BaseActivity.onCreate, so loadData sees the value.
        platform = getIntent().getStringExtra(EXTRA_PLATFORM);
    }

    @Override
    protected void loadData() {
        // Only the exact string "qq" selects QQ; any other value, null included, selects WeChat.
        SHARE_MEDIA media = "qq".equals(platform) ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(this).getPlatformInfo(this, media, authListener);
    }

    /**
     * Initialized together with the instance, before onCreate, so it already exists when loadData
     * passes it to the SDK.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        // Reads the "openid" and "accessToken" entries; an entry missing from data is passed on as
        // null.
        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            // 只有授权成功才去登录，登录成功后 presenter 关闭本界面
            mPresenter.loginByThirdParty(data.get("openid"), data.get("accessToken"), platform);
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
            // The message is picked from the same platform string that loadData used to choose the
            // platform.
            k.e(getString("qq".equals(platform) ? R.string.auth_no_qq : R.string.auth_no_weixin));
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI deliver the platform's answer to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
