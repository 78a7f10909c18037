/*
 * Hosts one WebView that runs script, keeps DOM storage and database data in app-private folders,
 * and reports the page title back to the activity. A subclass sets webView and url first, then
 * calls initWebView, addJsInterface and loadUrl. Each of those three returns without doing
 * anything while webView is null. Downloads, and links to a host other than the starting URL's
 * host, go to other apps through ACTION_VIEW intents. The nested listener and clients hold the
 * activity and read or write its url and title fields.
 */
package com.altevan.ungout.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;

public class BaseWebViewActivity extends BaseFragmentActivity {
  private static final String TAG = "BaseWebViewActivity";
  public WebView webView;
  public String url;
  public WebJsInterface jsInterface;

  public String title;

  /**
   * Needs webView and url set beforehand. A null or empty actionBarTitle leaves title unchanged,
   * so BaseWebChromeClient can still fill it from the page.
   */
  public final void loadPage(String actionBarTitle) {
    webView.loadUrl(url);
    if (!TextUtils.isEmpty(actionBarTitle)) {
      title = actionBarTitle;
    }
  }

  public final void addJsInterface() {
    if (webView == null) {
      return;
    }

    // Page script reaches this object under the name "androidapi". The same instance is kept in
    // jsInterface.
    jsInterface = new WebJsInterface(this, webView);
    webView.addJavascriptInterface(jsInterface, "androidapi");
  }

  public final void loadUrl() {
    if (webView == null) {
      return;
    }

    Log.d(TAG, "URL: " + url);
    webView.loadUrl(url);
  }

  public final void initWebView() {
    if (webView == null) {
      return;
    }

    WebView w = webView;
    w.setInitialScale(0);
    w.setVerticalScrollBarEnabled(false);
    w.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    w.requestFocusFromTouch();
    w.getSettings().setJavaScriptEnabled(true);
    w.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    w.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    w.getSettings().setDatabaseEnabled(true);

    // getDir creates the folder if needed under the app's private storage. The app cache gets its
    // own "cache" folder below.
    String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
    w.getSettings().setDatabasePath(dir);

    w.getSettings().setDomStorageEnabled(true);
    w.getSettings().setGeolocationEnabled(true);
    w.getSettings().setDomStorageEnabled(true);
    // 8 * 1024 * 1024 = 8,388,608 bytes, so the app cache is capped at 8 MB.
    w.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

    String cacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
    w.getSettings().setAppCachePath(cacheDir);

    w.getSettings().setAllowFileAccess(true);
    w.getSettings().setAppCacheEnabled(true);
    w.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    // Appends the app version to the default agent, so for version "1.2" requests end in "
    // UnGout-Android/1.2".
    String agent = w.getSettings().getUserAgentString();
    agent = agent + " UnGout-Android/" + AppUtils.getVersionName(this);
    w.getSettings().setUserAgentString(agent);
    Log.d(TAG, "UserAgent: " + agent);

    w.setDownloadListener(new WebDownloadListener(this));
    w.setWebChromeClient(new BaseWebChromeClient(this));
    w.setWebViewClient(new BaseWebViewClient(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {

    super.onBackPressed();
  }

  /** A file link opens outside the app (browser or download manager). */
  static final class WebDownloadListener implements DownloadListener {
    private final BaseWebViewActivity activity;

    WebDownloadListener(BaseWebViewActivity activity) {
      this.activity = activity;
    }

    /**
     * Only the URL is used. The user agent, disposition, MIME type and length are ignored, and the
     * link opens in whatever app handles ACTION_VIEW.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
  }

  /** Keeps the page's own title when the screen was given none. */
  static final class BaseWebChromeClient extends WebChromeClient {
    private final BaseWebViewActivity activity;

    BaseWebChromeClient(BaseWebViewActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // The page title is taken only while title is null or empty. A title set by loadPage
      // therefore wins, and the first page title received also sticks for later pages.
      if (TextUtils.isEmpty(activity.title)) {
        activity.title = title;
      }
    }
  }

  /** Links on the starting page's host open in the same view; others open outside the app. */
  static final class BaseWebViewClient extends WebViewClient {
    private final BaseWebViewActivity activity;

    BaseWebViewClient(BaseWebViewActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Uri target = Uri.parse(url);
      if (activity.url != null && TextUtils.equals(target.getHost(), Uri.parse(activity.url).getHost())) {
        view.loadUrl(url);
      } else {
        try {
          activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (ActivityNotFoundException e) {
          // Returning true in every branch means WebView never loads the URL itself. A link with
          // no app to open it is only logged.
          Log.w(TAG, "No handler for: " + url);
        }
      }
      return true;
    }
  }
}
