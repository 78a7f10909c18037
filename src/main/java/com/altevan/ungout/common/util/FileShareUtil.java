/*
 * Hands files to other apps through a FileProvider content URI with read permission granted.
 * shareFile sends the file through a chooser, and openFile asks for a viewer. Both always label
 * the data as PDF, whatever the file holds.
 */
package com.altevan.ungout.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件分享与打开（经清单里的 FileProvider 交给其他应用）
 */
public class FileShareUtil {

    /** 与清单里 FileProvider 的 authorities 一致 */
    private static final String AUTHORITY = "com.altevan.ungout.fileprovider";

    private FileShareUtil() {
    }

    /** 把文件发给用户选择的应用 */
    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, toUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // The new-task flag lets a context that is not an Activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** 用本机能看 PDF 的应用打开文件 */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(toUri(context, file), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Uri toUri(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside the paths the provider
        // declares.
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
