package com.altevan.ungout.common.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框工具类
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /** 建一个转圈的加载框，不显示 */
    public static AlertDialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 建一个加载框并显示 */
    public static AlertDialog showLoadingDialog(Context context, String message) {
        AlertDialog dialog = createLoadingDialog(context, message);
        dialog.show();
        return dialog;
    }
}
