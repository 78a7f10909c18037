/*
 * Builds a full-width action sheet anchored to the bottom of the screen for one feed, and forwards
 * taps to FeedDetailViewProvider.FeedActionListener. The constructor inflates the layout, places
 * the window and binds four rows; show() only displays the dialog. Unlike the comment sheet, the
 * three action rows check the listener first and dismiss only when one is set, while the cancel
 * row always dismisses.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;

public class FeedDetailOptionsDialog {

    private Activity activity;
    private MaterialDialog dialog;
    /**
     * May be null. The handlers test the captured constructor parameter, which refers to the same
     * object.
     */
    private FeedDetailViewProvider.FeedActionListener listener;

    public FeedDetailOptionsDialog(final Activity activity,
                                   final FeedDetailViewProvider.FeedActionListener listener,
                                   final String feedId,
                                   final String author) {
        this.activity = activity;
        this.listener = listener;
        dialog = new MaterialDialog.Builder(this.activity)
                .customView(R.layout.dialog_feed_detail, false)
                .build();
        // The attributes are changed before the first show(), so the sheet opens at full width and
        // content height at the bottom.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // With a null listener this tap does nothing and the sheet stays open. Otherwise it closes
        // and calls onDelete with no arguments.
        window.findViewById(R.id.textview_dialog_feed_detail_share).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            dialog.dismiss();
                            listener.onDelete();
                        }
                    }
                });
        // Same guard as above, then calls onEdit with no arguments.
        window.findViewById(R.id.textview_dialog_feed_detail_collect).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            dialog.dismiss();
                            listener.onEdit();
                        }
                    }
                });

        // Only this row passes data, the feedId and author captured at construction, in that
        // order.
        window.findViewById(R.id.textview_dialog_feed_detail_report).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            dialog.dismiss();
                            listener.onReport(feedId, author);
                        }
                    }
                });
        // Cancel dismisses unconditionally and never reaches the listener.
        window.findViewById(R.id.textview_dialog_feed_detail_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Displays the dialog built in the constructor. The feedId and author stay fixed for this
     * instance.
     */
    public void show() {
        dialog.show();
    }
}
