package com.altevan.ungout.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.altevan.ungout.common.util.JsBridge;

/**
 * The old web screens' JS interface ("androidapi"): the app's JsBridge, with the old screens'
 * listeners for a reply to a comment and for the comment total; a comment's "all replies" opens the old screens'
 * own more-comments pages (fmc BbsInfoMoreCommentActivity, fmb RecipeInfoMoreCommentActivity).
 */
public class WebJsInterface extends JsBridge {

    public interface OnReplyCommentListener {
        void onReplyComment(String commentId, String parentId, String username);
    }

    public interface OnTotalCommentListener {
        void onTotalComment(int total);
    }

    private OnReplyCommentListener replyListener;
    private OnTotalCommentListener totalListener;
    private final Activity activity;

    public WebJsInterface(Activity activity, WebView webView) {
        super(activity, webView);
        this.activity = activity;
        // The bridge's comment events go to the two listeners set below; while a listener is null
        // its event is dropped.
        setCommentListener(new CommentActionListener() {
            @Override
            public void onCommentTotal(String total) {
                if (totalListener != null) {
                    try {
                        // The page sends the total as text, so " 12 " gives 12 and anything that
                        // is not a whole number, such as "" or "12条", reports 0.
                        totalListener.onTotalComment(Integer.parseInt(total.trim()));
                    } catch (NumberFormatException e) {
                        totalListener.onTotalComment(0);
                    }
                }
            }

            @Override
            public void onCommentReplied(String commentId, String repliedId, String replyName, String expertName) {
                // the page hands the article's or recipe's id second and the reply answered ("0": none) fourth
                if (replyListener != null) {
                    // The fourth argument, the reply being answered, goes out as parentId; the
                    // second argument, the article's or recipe's id, is not passed on.
                    replyListener.onReplyComment(commentId, expertName, replyName);
                }
            }

            // Deletions need nothing from the old screens.
            @Override
            public void onCommentDeleted(String commentId, String replyId) {
            }
        });
    }

    public void setOnReplyComment(OnReplyCommentListener listener) {
        this.replyListener = listener;
    }

    public void setOnTotalComment(OnTotalCommentListener listener) {
        this.totalListener = listener;
    }

    /** The page hands the comments' address in base64, the comment, the article and the comment's author. */
    @Override
    @JavascriptInterface
    public void commentOnly(String repliedName, String expertName, String replyId, String repliedId) {
        // The names do not match the values, so go by position: the base64 address, the comment
        // id, the article id (sent as bbs_id), and the comment's author.
        openComments("com.altevan.ungout.activity.fmc.BbsInfoMoreCommentActivity", "bbs_id", repliedName, expertName,
                replyId, repliedId);
    }

    /** As commentOnly, for a recipe. */
    @Override
    @JavascriptInterface
    public void commentRecipeOnly(String repliedName, String expertName, String replyId, String repliedId) {
        openComments("com.altevan.ungout.activity.fmb.RecipeInfoMoreCommentActivity", "extra_id", repliedName,
                expertName, replyId, repliedId);
    }

    private void openComments(String screen, String idExtra, String url, String commentId, String id, String username) {
        // Without an activity nothing opens.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, screen);
        intent.putExtra("comment_id", commentId);
        intent.putExtra(idExtra, id);
        // The address is decoded with the platform charset; Base64.DEFAULT also accepts line
        // breaks in the input.
        intent.putExtra("comment_url", new String(Base64.decode(url.getBytes(), Base64.DEFAULT)));
        intent.putExtra("comment_username", username);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
