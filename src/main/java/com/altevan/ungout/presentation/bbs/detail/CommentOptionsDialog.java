/*
 * Builds a full-width options sheet anchored to the bottom of the screen for one comment, and
 * passes each tapped row to a CommentViewProvider.CommentActionListener. The constructor does all
 * the work: it inflates the custom layout, sizes and places the window, and binds five click
 * handlers that capture the comment's ids and text as final locals. show() only displays the
 * dialog that was already built. Each action row dismisses the sheet before it calls the listener,
 * and the cancel row only dismisses.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;

public class CommentOptionsDialog {

    private Activity activity;
    private MaterialDialog dialog;
    /**
     * May be null. The handlers read the final constructor parameter, which holds the same
     * reference, and check it for null before each call, so with no listener every row only closes
     * the sheet.
     */
    private CommentViewProvider.CommentActionListener listener;

    public CommentOptionsDialog(final Activity activity,
                                final CommentViewProvider.CommentActionListener listener,
                                final String userId,
                                final String feedId,
                                final String commentId,
                                final String parentId,
                                final String content) {
        this.activity = activity;
        this.listener = listener;
        // The false flag keeps the custom layout out of a scroll view. The dialog is built here
        // but not shown until show() is called.
        dialog = new MaterialDialog.Builder(this.activity)
                .customView(R.layout.dialog_feed_comment, false)
                .build();
        // The window attributes are set after build() and before show(), so the first display is
        // already full width, wraps its content height and sits at the bottom.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Reply passes parentId first and commentId second, so the listener must read them in that
        // order.
        window.findViewById(R.id.textview_dialog_feed_comment_reply).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (null != listener) {
                            listener.onReply(parentId, commentId);
                        }
                    }
                });
        // This row sends commentId and then the author's userId to onReport.
        window.findViewById(R.id.textview_dialog_feed_comment_detail).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (null != listener) {
                            listener.onReport(commentId, userId);
                        }
                    }
                });
        // Hands the raw content string to onCommentClick unchanged.
        window.findViewById(R.id.textview_dialog_feed_comment_copy).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (null != listener) {
                            listener.onCommentClick(content);
                        }
                    }
                });
        // Passes feedId and commentId to onDelete, in that order.
        window.findViewById(R.id.textview_dialog_feed_comment_report).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (null != listener) {
                            listener.onDelete(feedId, commentId);
                        }
                    }
                });
        // Cancel closes the sheet without touching the listener.
        window.findViewById(R.id.textview_dialog_feed_comment_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows the instance built in the constructor. Nothing is rebuilt, so the ids and content are
     * always the ones passed at construction.
     */
    public void show() {
        dialog.show();
    }
}
