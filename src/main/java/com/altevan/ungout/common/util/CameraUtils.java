/*
 * Starts the system camera on a file and saves bitmaps into the public Pictures folder. A caller
 * picks a photo file and passes it to takePhoto. It keeps the file across recreation with
 * savePhotoFile and restorePhotoFile, then reads the photo in onActivityResult for the same
 * request code. saveBitmap writes a JPEG and, only on success, asks the media scanner to index it.
 */
package com.altevan.ungout.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照与保存图片
 */
public class CameraUtils {

    /** 与清单里 FileProvider 的 authorities 一致 */
    private static final String AUTHORITY = "com.altevan.ungout.fileprovider";

    /** 界面状态里照片文件的键 */
    private static final String PHOTO_FILE = "photo_file";

    private CameraUtils() {
    }

    /** 打开系统相机，照片写入 file，结果回到 activity 的 onActivityResult(requestCode) */
    public static void takePhoto(Activity activity, int requestCode, File file) {
        // The parent folders are made first so the camera app has a place to write the output
        // file.
        file.getParentFile().mkdirs();
        // A content URI from FileProvider is passed instead of a file URI, because newer Android
        // versions reject file URIs sent to other apps; the file must lie under a path the
        // provider declares.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the image into this app's file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 相机在前台时界面可能被系统重建：把照片文件存进界面状态 */
    public static void savePhotoFile(Bundle state, File file) {
        if (file != null) {
            state.putString(PHOTO_FILE, file.getPath());
        }
    }

    /** 重建后取回 savePhotoFile 存下的照片文件，没有则为 null */
    public static File restorePhotoFile(Bundle state) {
        String path = state.getString(PHOTO_FILE);
        return path == null ? null : new File(path);
    }

    /** 把图片存到相册目录（Pictures/ungout），成功返回 true */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ungout");
        dir.mkdirs();
        // The file is named after the current time in milliseconds, so two saves in the same
        // millisecond would share a name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returning false also yields false, and the finally block still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // 通知图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // The scan broadcast is reached only after a write without errors; a failure while closing
        // is ignored.
        return true;
    }
}
