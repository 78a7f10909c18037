package com.altevan.ungout.activity.web;

import android.app.Activity;
import android.webkit.WebView;

import com.altevan.ungout.common.util.JsBridge;

/**
 * The old web screens' JS interface ("androidapi"): the app's JsBridge, with the old screens'
 * listeners for a reply to a comment and for the comment total.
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

    public WebJsInterface(Activity activity, WebView webView) {
        super(activity, webView);
        setCommentListener(new CommentActionListener() {
            @Override
            public void onCommentTotal(String total) {
                if (totalListener != null) {
                    try {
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
                    replyListener.onReplyComment(commentId, expertName, replyName);
                }
            }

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
}
