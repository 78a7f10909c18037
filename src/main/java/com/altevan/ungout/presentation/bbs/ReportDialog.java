/*
 * Shows a confirmation dialog for reporting a target. The constructor builds a MaterialDialog from
 * dialog_report, stretches its window along the bottom of the screen, fills in the title and wires
 * both buttons; nothing appears until show() is called. Confirming dismisses the dialog and then
 * passes the target id and type given at construction to the ReportListener. Cancelling only
 * dismisses.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;

public class ReportDialog {
    private Activity activity;
    private MaterialDialog dialog;
    private ReportListener listener;

    public ReportDialog(Activity activity, ReportListener listener, String hint, final String targetId, final String targetType) {
        this.activity = activity;
        this.listener = listener;
        dialog = new MaterialDialog.Builder(this.activity)
                .customView(R.layout.dialog_report, false)
                .build();
        // Width MATCH_PARENT, height WRAP_CONTENT and bottom gravity make the dialog span the full
        // screen width, only as tall as its content, against the bottom edge.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        TextView tvTitle = (TextView) window.findViewById(R.id.textview_dialog_report_title);
        // The title is a fixed prefix, then the caller's hint, then a full-width question mark. A
        // null hint shows as the text "null".
        tvTitle.setText("确定要举报" + hint + "？");
        window.findViewById(R.id.textview_dialog_report_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With no listener, confirming still closes the dialog but reports nothing.
                if (ReportDialog.this.listener != null) {
                    ReportDialog.this.listener.onReport(targetId, targetType);
                }
            }
        });
        window.findViewById(R.id.textview_dialog_report_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show(){
        dialog.show();
    }

    public interface ReportListener {
        void onReport(String id, String type);
    }
}
