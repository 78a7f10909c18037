/*
 * Connects page JavaScript in the WebView to native code: the page calls the @JavascriptInterface
 * methods, and native code runs script in the page through evaluateJs. Comment totals, replies and
 * deletions go to the CommentActionListener. Image taps go to the ImageClickListener. "Comment
 * only" requests start a comment activity directly. openImg and openUrl share the hasOpenImages
 * flag, so a link opened after an image viewer can tell ImageBrowserActivity to finish. Both
 * listeners are set after construction, and comment or image calls that arrive before then are
 * silently dropped.
 */
package com.altevan.ungout.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.altevan.ungout.presentation.baike.knowledge.KnowledgeMoreCommentActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeMoreCommentActivity;
import com.altevan.ungout.presentation.common.ImageBrowserActivity;

import java.util.ArrayList;

public class JsBridge {

    /**
     * Every JavaScript-facing method except openImg does nothing while this is null; it is also
     * the Context used to start activities.
     */
    private Activity activity;
    private WebView webView;

    private CommentActionListener commentListener;
    private ImageClickListener imageListener;

    public interface CommentActionListener {
        void onCommentTotal(String total);
        void onCommentReplied(String commentId, String repliedId, String replyName, String expertName);
        void onCommentDeleted(String commentId, String replyId);
    }

    public interface ImageClickListener {
        void onImageClick(ArrayList<String> imageUrls, int position);
    }

    /**
     * openImg sets this and openUrl clears it, so shouldFinish is set at most once per image
     * opening.
     */
    private boolean hasOpenImages = false;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setCommentListener(CommentActionListener listener) {
        this.commentListener = listener;
    }

    public void setImageListener(ImageClickListener listener) {
        this.imageListener = listener;
    }

    @JavascriptInterface
    public void commentTotal(String totalCount) {
        // Calls with a null or empty total, or made before setCommentListener, are ignored.
        if (!TextUtils.isEmpty(totalCount) && activity != null && commentListener != null) {
            commentListener.onCommentTotal(totalCount);
        }
    }

    @JavascriptInterface
    public void commentRecipeTotal(String totalCount) {
        if (!TextUtils.isEmpty(totalCount) && activity != null && commentListener != null) {
            commentListener.onCommentTotal(totalCount);
        }
    }

    @JavascriptInterface
    public void replyComment(String commentId, String repliedId, String replyName, String expertName) {
        if (null != activity && commentListener != null) {
            // Only replyName arrives Base64-encoded and must be non-null; the decoded bytes become
            // a String in the platform default charset, and malformed Base64 makes decode throw
            // IllegalArgumentException.
            byte[] result = Base64.decode(replyName.getBytes(), Base64.DEFAULT);
            replyName = new String(result);

            commentListener.onCommentReplied(commentId, repliedId, replyName, expertName);
        }
    }

    @JavascriptInterface
    public void replyRecipeComment(String commentId, String repliedId, String replyName, String expertName) {
        if (null != activity && commentListener != null) {
            byte[] result = Base64.decode(replyName.getBytes(), Base64.DEFAULT);
            replyName = new String(result);
            commentListener.onCommentReplied(commentId, repliedId, replyName, expertName);
        }
    }

    @JavascriptInterface
    public void delComment(String commentId, String replyId) {
        if (activity != null && commentListener != null) {
            commentListener.onCommentDeleted(commentId, replyId);
        }
    }


    @JavascriptInterface
    public void delRecipeComment(String commentId, String replyId) {
        if (activity != null && commentListener != null) {
            commentListener.onCommentDeleted(commentId, replyId);
        }
    }


    @JavascriptInterface
    public void commentOnly(String repliedName, String expertName, String replyId, String repliedId) {
        if (null != activity) {
            // Same decoding as in replyComment, but the intent factory takes replyId first, so the
            // argument order differs from this method's parameters.
            byte[] result = Base64.decode(repliedName.getBytes(), Base64.DEFAULT);
            repliedName = new String(result);
            Intent intent = KnowledgeMoreCommentActivity
                    .createIntent(this.activity, replyId, expertName, repliedName, repliedId);
            // The new-task flag is added before the start, as it is in commentRecipeOnly.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void commentRecipeOnly(String repliedName, String expertName, String replyId, String repliedId) {
        if (null != activity) {
            byte[] result = Base64.decode(repliedName.getBytes(), Base64.DEFAULT);
            repliedName = new String(result);
            Intent intent = RecipeMoreCommentActivity
                    .newIntent(this.activity, replyId, expertName, repliedName, repliedId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开链接
     *
     * @param url   要打开的链接
     */
    @JavascriptInterface
    public void openUrl(String url, String title) {
        if (activity != null) {
            // After openImg, only the first openUrl sets ImageBrowserActivity.shouldFinish,
            // because the flag is reset here.
            if (hasOpenImages) {
                hasOpenImages = false;
                ImageBrowserActivity.shouldFinish = true;
            }
            // The one title is passed for both title arguments of openRoute.
            AppUtils.openRoute(activity, url, title, title);
        }
    }

    @JavascriptInterface
    public void openImg(String current, String urls) {
        // Set even when no image listener exists, so a later openUrl still sets shouldFinish.
        hasOpenImages = true;
        if (imageListener != null) {
            ArrayList<String> listUrls = StringUtils.splitImageUrls(urls);
            // current must be a decimal index such as "2"; any other text makes parseInt throw
            // NumberFormatException.
            imageListener.onImageClick(listUrls, Integer.parseInt(current));
        }
    }

    /**
     * webView 注入JS
     */
    @SuppressLint("NewApi")
    public void evaluateJs(final String js) {
        // new Handler() binds to the calling thread's Looper, so evaluateJs must be called from a
        // thread that has one; the script then runs on a later message, not inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    String url = "javascript:" + js;
                    // API 19 and up uses evaluateJavascript with no result callback; older
                    // versions load the javascript: URL instead.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT ){
                        webView.evaluateJavascript(url, null);
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }
        });
    }
}
