/*
 * Shows the user's point record in a BridgeWebView at the URL passed through createIntent. It
 * answers the page's "getUserToken" bridge call with the signed-in user's token. The token is read
 * once in onCreate, so the page always gets the value that was current when the screen opened.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 我的积分记录
 */
public class MyPointRecordActivity extends BaseWebViewActivity {
    private BridgeWebView webView2;
    /**
     * The URL is stored under "MyPointRecordActivity", the key onCreate reads back.
     */
    public static Intent createIntent(Context ctx, String url) {
        Intent intent = new Intent(ctx, MyPointRecordActivity.class);
        intent.putExtra("MyPointRecordActivity", url);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_point_record_activity);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        webView2 = (BridgeWebView) findViewById(R.id.point_record_web_view);
        // Read before anything loads; this requires UserSession.currentUser to be set when the
        // screen opens.
        String userToken = UserSession.currentUser.getUserToken();
        String url = getIntent().getStringExtra("MyPointRecordActivity");
        webView2.setWebChromeClient(new WebChromeClient());
        webView2.loadUrl(url);
        // The handler is registered under the name the page calls, "getUserToken";
        // TokenBridgeHandler answers every such call.
        webView2.registerHandler("getUserToken",
                new TokenBridgeHandler(this, userToken));
    }

    /** The page asks for the user's token (its own requests send it). */
    static final class TokenBridgeHandler implements BridgeHandler {
        private final MyPointRecordActivity activity;
        private final String userToken;

        TokenBridgeHandler(MyPointRecordActivity activity, String userToken) {
            this.activity = activity;
            this.userToken = userToken;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // The data the page sends is ignored; each call gets the same token captured at
            // construction.
            function.onCallBack(userToken);
        }
    }
}
