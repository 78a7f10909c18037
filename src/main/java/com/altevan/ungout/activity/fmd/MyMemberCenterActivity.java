package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;

public class MyMemberCenterActivity extends BaseFragmentActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, MyMemberCenterActivity.class);
    }

    private BridgeWebView webView;

    // Opens the point record page for the given url
    static void openPointRecord(MyMemberCenterActivity activity, String url) {
        activity.startActivity(MyPointRecordActivity.createIntent(activity, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_membercenter);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);

        webView = (BridgeWebView) findViewById(R.id.akv_membercenter);
        webView.setWebChromeClient(new WebChromeClient());
        String origUrl = ApiUrls.MEMBER_CENTER_URL;
        String userToken = UserSession.currentUser.getUserToken();
        String token = "?user_token=" + userToken;
        String url = String.format(origUrl, UserSession.currentUser.getUserId()) + token;
        webView.setWebViewClient(new MemberCenterWebViewClient(this, webView, url));

        webView.loadUrl(url);
        webView.registerHandler("getUserToken", new UserTokenHandler(this, userToken));
        webView.registerHandler("openWebview", new OpenWebviewHandler(this));

    }

    static String parseUrl(String param) {
        String url = "";
        try {
            JSONObject jo = new JSONObject(param);
            url = jo.getString("url");
        } catch (Exception ex) {

        }
        return url;
    }


}
