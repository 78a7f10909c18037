/*
 * Hosts a bridged WebView that shows a user center page from the API host and exposes three
 * JavaScript handlers to it. setupActivityComponent builds the page URL from the API base, the
 * user id and a token query parameter. It then loads that URL and shows either the WebView or the
 * error layout, depending on connectivity at that moment. Tapping the error layout reloads the
 * same URL. The page can ask for the token, open another URL in a separate web activity, or close
 * this screen with result code 2002 and a NeedSign extra.
 */
package com.altevan.ungout.presentation.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.List;

import org.json.JSONObject;

public class MemberCenterActivity extends InboxListActivity {
    private String mUrl;
    @BindView(R.id.webview_member_center)
    BridgeWebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ll_webview_error)
    LinearLayout linearLayout;

    @OnClick(R.id.ll_webview_error)
    public void onRetry() {
        // Reloads mUrl and swaps the error layout for the WebView 1000 ms later, without waiting
        // for the load to finish. When offline, nothing is reloaded.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            mWebView.loadUrl(mUrl);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            com.jess.arms.d.k.e("网络异常，请检查网络是否连接！");
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MemberCenterActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        initToolbar();
        mWebView.setWebChromeClient(new WebChromeClient());
        // Needs a current user. The token is captured once here and returned to later bridge
        // calls, so a token that changes after setup is not seen.
        final String userToken = app.getCurrentUser().getUserToken();
        final String params = "?user_token=" + userToken;
        // For example, with base B and user id 42 the URL is B + "users/v2/center/42?user_token="
        // + token. The base must end with a slash for the path to join correctly.
        mUrl = String.format(WeApplication.apiUrl() + "users/v2/center/%s", app.getCurrentUser().getUserId()) + params;
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation to exactly mUrl is swallowed by returning true, so that page is only
                // loaded through loadUrl. Every other URL goes to the bridge client.
                if (url.equals(mUrl)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Mixed content mode exists only from API 21; on older devices the WebView keeps its
        // default handling.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.loadUrl(mUrl);
        mWebView.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The token is answered only when the WebView's current page has the same host as
                // the API base. Other pages get no callback at all.
                if (isTrustedPage(mWebView.getUrl())) {
                    function.onCallBack(userToken);
                }
            }
        });
        mWebView.registerHandler("openWebview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String url = extractUrl(data);
                if (url != null && !url.equals("")) {
                    openWebPage(url);
                }
            }
        });
        mWebView.registerHandler("usersign", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent();
                intent.putExtra("NeedSign", true);
                // Result code 2002 with NeedSign=true tells the starting activity what the page
                // asked for. The data sent by the page is not used.
                setResult(2002, intent);
                finish();
            }
        });
        // Visibility reflects connectivity only at setup time; onRetry is the way back from the
        // error layout.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            mWebView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_member_center, null,
                false);
    }

    /**
     * Expects JSON with a "url" field. Malformed JSON or a missing field yields an empty string,
     * which the openWebview handler ignores.
     */
    private String extractUrl(String data) {
        String url = "";
        try {
            JSONObject jsona = new JSONObject(data);
            url = jsona.getString("url");
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * A null URL, or one with no host, is rejected. The host comparison ignores case, so the API
     * host in other letter case matches, but a subdomain does not.
     */
    private boolean isTrustedPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String apiHost = Uri.parse(WeApplication.apiUrl()).getHost();
        return host != null && host.equalsIgnoreCase(apiHost);
    }

    private void openWebPage(String url) {
        Intent intent = CommonWebActivity.createIntent(this, url);
        startActivity(intent);
    }

    @Override
    public void showNotifications(List<NotificationCenter> data) {

    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_left_back);
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText("积分中心");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
