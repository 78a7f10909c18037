/*
 * Offers a choice between taking a photo into a given file and picking one in the album screen.
 * Each is started for result under its own request code, so onActivityResult can tell them apart.
 */
package com.altevan.ungout.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.altevan.ungout.common.util.CameraUtils;
import com.altevan.ungout.config.ApiUrls;

import java.io.File;

/**
 * 选图片：拍照，或从相册选（pic 的选图界面）。
 */
public class PhotoUtils {

    /** 拍照的结果回到 onActivityResult 的这个 requestCode，照片在传入的 file 里 */
    public static final int REQUEST_CAMERA = 10;
    /** 从相册选的结果回到这个 requestCode，图片路径在 extra_image_path 里 */
    public static final int REQUEST_ALBUM = 12;

    public static void ensureImageDir() {
        // mkdirs returns false both when the folder already exists and when it cannot be made, and
        // the result is ignored in either case.
        new File(ApiUrls.IMAGE_DIR).mkdirs();
    }

    /**
     * 弹出“拍照 / 从相册选择”；imageType 交给选图界面（"1" 选一张）。
     * file 为 null（没有存储卡）时只能从相册选。
     */
    public static void showPhotoPicker(final Activity activity, final File file, final String imageType) {
        // The choice is matched by its label, not by which, because the album entry moves from
        // index 1 to index 0 when the camera entry is left out. With file null, which 0 opens the
        // album.
        final String[] items = file == null ? new String[]{"从相册选择"} : new String[]{"拍照", "从相册选择"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("拍照".equals(items[which])) {
                            CameraUtils.takePhoto(activity, REQUEST_CAMERA, file);
                        } else {
                            Intent intent = new Intent();
                            // The album screen is named by a class name string, so renaming that
                            // class is not caught at compile time.
                            intent.setClassName(activity, "com.altevan.ungout.pic.GraphSelActivity");
                            intent.putExtra("extra_image_type", imageType);
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
