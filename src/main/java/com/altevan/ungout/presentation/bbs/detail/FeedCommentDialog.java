/*
 * Shows a full-width dialog at the bottom of the screen for one comment and routes its three
 * tappable views to a reply callback. The constructor builds and sizes the dialog and wires every
 * click handler, capturing targetId, targetName and content; show() only displays it. Each handler
 * dismisses the dialog before anything else, and with a null callback the two action views just
 * close it.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;

public class FeedCommentDialog {


    private Activity activity;
    private MaterialDialog dialog;
    private CommentViewBottomProvider.ReplyCallback callback;

    public FeedCommentDialog(Activity activity, CommentViewBottomProvider.ReplyCallback callback, final String targetId, final String targetName, final String content) {
        this.activity = activity;
        this.callback = callback;
        dialog = new MaterialDialog.Builder(this.activity)
                .customView(R.layout.dialog_feed_comment, false)
                .build();
        // The window attributes are changed after build(), making the dialog span the full width,
        // take only the height its content needs, and sit at the bottom edge.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        window.findViewById(R.id.textview_dialog_feed_comment_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already closed whatever the callback
                // goes on to do.
                dialog.dismiss();
                if (FeedCommentDialog.this.callback != null) {
                    // The copy view hands the comment text to onReply, while the report view below
                    // hands the target's id and name to onReplyTo.
                    FeedCommentDialog.this.callback.onReply(content);
                }
            }
        });

        window.findViewById(R.id.textview_dialog_feed_comment_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (FeedCommentDialog.this.callback != null) {
                    FeedCommentDialog.this.callback.onReplyTo(targetId, targetName);
                }
            }
        });

        window.findViewById(R.id.textview_dialog_feed_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

}
