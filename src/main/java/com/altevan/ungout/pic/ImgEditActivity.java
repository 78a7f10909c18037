/*
 * Loads the picture named in "extra_image_path", turned by the rotation degree ImageUtils reads
 * from the file, into a ClipImageLayout. Rotate turns it by 90 degrees per press. Done crops the
 * bordered area, writes it as a JPEG in the cache folder in the background, and returns the path
 * in "extra_image_name". Cancel acts as back, and finish is overridden so closing fades.
 */
package com.altevan.ungout.pic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgEditActivity extends BaseFragmentActivity implements View.OnClickListener {

    ClipImageLayout clipLayout;
    private TextView confirmView;
    private TextView cancelView;
    private TextView rotateView;
    /**
     * Each press adds 90 degrees, so four presses bring the picture back to where it started.
     */
    private int rotation = 90;
    private Bitmap bitmap;
    private String imagePath;
    private boolean rotating;

    /**
     * Any exception while decoding or rotating yields null, and onCreate then leaves the layout
     * without a picture.
     */
    private static Bitmap loadBitmap(String mFileName) {
        int degree = ImageUtils.getRotationDegree(new File(mFileName).getAbsolutePath());
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.rotateBitmap(degree, ImageUtils.decodeBitmap(mFileName));
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade to this screen closing; ClipImageTask's finish also goes through here.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.cancel_btn) {
            onBackPressed();
        } else if (id == R.id.done_btn) {
            // The crop is read from the view in onPreExecute on the main thread; only compression
            // and the file write run in the background.
            new ClipImageTask(this).execute(new Void[0]);
        } else if (id == R.id.rotate_btn && !rotating) {
            rotating = true;
            // bitmap is replaced even when rotateBitmap gives null or a recycled bitmap; only a
            // usable one is handed to the layout.
            bitmap = ImageUtils.rotateBitmap(rotation, bitmap);
            if (bitmap != null && !bitmap.isRecycled())
                clipLayout.setBitmap(bitmap);
            rotating = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_edit);
        imagePath = getIntent().getStringExtra("extra_image_path");
        clipLayout = (ClipImageLayout) findViewById(R.id.image_clip_layout);
        confirmView = (TextView) findViewById(R.id.done_btn);
        cancelView = (TextView) findViewById(R.id.cancel_btn);
        rotateView = (TextView) findViewById(R.id.rotate_btn);
        bitmap = loadBitmap(imagePath);
        if (bitmap != null) {
            clipLayout.setBitmap(bitmap);
        }
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        rotateView.setOnClickListener(this);

    }

    /**
     * Cuts the square inside the border out of the picture and writes it to a file; the file's
     * path goes back as "extra_image_name".
     */
    static final class ClipImageTask extends AsyncTask<Void, Void, String> {
        private final ImgEditActivity activity;
        private Bitmap clipped;

        ClipImageTask(ImgEditActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            clipped = activity.clipLayout.getClippedBitmap();
        }

        @Override
        protected String doInBackground(Void... params) {
            if (clipped == null) {
                return null;
            }
            // The name is built from the current time in milliseconds, giving clip_<millis>.jpg in
            // the app cache folder.
            File file = new File(activity.getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality is 90 out of 100. The boolean from compress is not checked, so the path
                // is returned once no IOException occurs.
                clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file.getPath();
            } catch (IOException e) {
                return null;
            } finally {
                // The stream is closed on both success and failure; an error on close is ignored
                // and does not change the returned path.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // Null means there was no crop or the write failed; a toast is shown and the screen
            // stays open.
            if (path == null) {
                activity.showToast("图片保存失败");
                return;
            }
            Intent data = new Intent();
            data.putExtra("extra_image_name", path);
            activity.setResult(RESULT_OK, data);
            activity.finish();
        }
    }
}
