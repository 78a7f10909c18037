/*
 * Shows the member centre web page for the signed-in user in a JS-bridge web view and routes its
 * navigation. The page URL is MEMBER_CENTER_URL formatted with the user id, plus the user_token
 * query, so UserSession.currentUser must be set before this screen opens. Through the bridge the
 * page can ask for the token with getUserToken or open another page with openWebview. That call,
 * and any ordinary link away from the centre URL, opens MyPointRecordActivity.
 */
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
import android.text.TextUtils;
import android.webkit.WebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MyMemberCenterActivity extends BaseFragmentActivity {
    /**
     * Carries no extras; the screen reads everything from UserSession.
     */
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
        // The id fills MEMBER_CENTER_URL's format slot and "?user_token=" plus the token is
        // appended, so a base URL that already had a query would end up with a second '?'.
        String url = String.format(origUrl, UserSession.currentUser.getUserId()) + token;
        // The client gets the exact loaded URL so it can tell the centre's own page from other
        // links.
        webView.setWebViewClient(new MemberCenterWebViewClient(this, webView, url));

        webView.loadUrl(url);
        // These names must match the ones the page calls through the bridge.
        webView.registerHandler("getUserToken", new UserTokenHandler(this, userToken));
        webView.registerHandler("openWebview", new OpenWebviewHandler(this));

    }

    /**
     * Returns the "url" field of JSON such as {"url": "…"}; malformed JSON or a missing field
     * gives an empty string.
     */
    static String parseUrl(String param) {
        String url = "";
        try {
            JSONObject jo = new JSONObject(param);
            url = jo.getString("url");
        } catch (Exception ex) {

        }
        return url;
    }

    /** The centre's own page stays in this view; a link to another page opens it in the record screen. */
    static final class MemberCenterWebViewClient extends BridgeWebViewClient {
        private final MyMemberCenterActivity activity;
        private final String url;

        MemberCenterWebViewClient(MyMemberCenterActivity activity, BridgeWebView webView, String url) {
            super(webView);
            this.activity = activity;
            this.url = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            // Returning false lets the web view load empty or same-URL navigations itself.
            if (TextUtils.isEmpty(link) || link.equals(url)) {
                return false;
            }
            // Bridge messages use the library's own scheme and go to BridgeWebViewClient, which
            // dispatches them to the registered handlers.
            if (link.startsWith(BridgeUtil.YY_OVERRIDE_SCHEMA)) {
                return super.shouldOverrideUrlLoading(view, link);
            }
            // Any other link opens in the record screen, and returning true keeps this view on the
            // centre page.
            openPointRecord(activity, link);
            return true;
        }
    }

    /** The page asks for the user's token (its own requests send it). */
    static final class UserTokenHandler implements BridgeHandler {
        private final MyMemberCenterActivity activity;
        private final String userToken;

        UserTokenHandler(MyMemberCenterActivity activity, String userToken) {
            this.activity = activity;
            this.userToken = userToken;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // Replies with the token captured in onCreate; the request data is ignored.
            function.onCallBack(userToken);
        }
    }

    /** The page opens another page ({"url": ...}), e.g. the point record, in its own screen. */
    static final class OpenWebviewHandler implements BridgeHandler {
        private final MyMemberCenterActivity activity;

        OpenWebviewHandler(MyMemberCenterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            String url = parseUrl(data);
            // Empty or unparsable data opens nothing.
            if (!TextUtils.isEmpty(url)) {
                openPointRecord(activity, url);
            }
        }
    }
}
