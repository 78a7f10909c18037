/*
 * Builds common dialogs on a given context. The loading pair shares one construction step:
 * createLoadingDialog only builds, and showLoadingDialog also shows. The caller owns the returned
 * dialog and must dismiss it.
 */
package com.altevan.ungout.common.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 对话框工具类
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /** 建一个转圈的加载框，不显示 */
    public static AlertDialog createLoadingDialog(Context context, String message) {
        // A ProgressDialog is a kind of AlertDialog, so it is returned under that type.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Touches outside are ignored, but the back key can still cancel it unless the caller
        // changes that.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 建一个加载框并显示 */
    public static AlertDialog showLoadingDialog(Context context, String message) {
        AlertDialog dialog = createLoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    /** 建一个确认框并显示：点 okText 调 okListener，点 cancelText 只关掉；标题、内容为空时不显示 */
    public static AlertDialog showConfirmDialog(Context context, DialogInterface.OnClickListener okListener,
                                                String title, String message, String cancelText, String okText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(okText, okListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // show() builds the dialog and displays it in one step, so the returned dialog is already
        // visible.
        return builder.show();
    }
}
