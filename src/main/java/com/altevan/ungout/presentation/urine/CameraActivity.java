/*
 * Runs a back-camera preview on a SurfaceView and saves one still per shutter press. The camera is
 * opened in onResume and released in onPause, while the surface callbacks track the holder, so the
 * preview starts only once both exist, whichever comes second. onPictureTaken writes the shot to a
 * JPEG file and opens the result screen. A RESULT_OK from that screen ends this one with
 * RESULT_OK, and any other result resumes the preview for another shot.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.common.camera.CameraHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄试纸：后置摄像头预览，按下快门把照片存成文件，交给 UrinePhotoResultActivity 预览；
 * 照片被采用（上传）时以 RESULT_OK 结束，选择重拍时回到预览。
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

    /**
     * Ties the result screen's answer back to this screen in onActivityResult.
     */
    private static final int REQUEST_CODE_PHOTO = 1;

    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set when a capture starts and cleared only on a save error or a retake, so shutter taps
     * during capture or review are ignored.
     */
    private boolean takingPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceview_camera);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.button_camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the camera is still held, so a second resume does not open it again.
        if (camera == null) {
            try {
                // Camera.open throws a RuntimeException when it cannot connect to the camera. The
                // camera permission string is then passed to k.d and the screen finishes without a
                // result.
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                com.jess.arms.d.k.d(getString(R.string.permission_camera));
                finish();
                return;
            }
            CameraHelper.getInstance().setCameraDisplayOrientation(this, cameraId, camera);
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera in onPause frees it while this screen is in the background. Setting
        // it to null lets onResume reopen it.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Called from onResume, surfaceCreated and surfaceChanged. The early return waits until
        // both the camera and the holder are present.
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        // The flag keeps a second tap from calling takePicture again before the callback arrives.
        if (camera != null && !takingPicture) {
            takingPicture = true;
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera taken) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the internal files directory when getExternalFilesDir returns null. The
        // millisecond timestamp keeps file names distinct between shots.
        File file = new File(dir != null ? dir : getFilesDir(), "urine_" + System.currentTimeMillis() + ".jpg");
        int width = 0;
        int height = 0;
        try {
            FileOutputStream out = new FileOutputStream(file);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // If decoding fails, the raw bytes are saved unchanged and width and height stay 0,
            // and those zeros are what the result screen receives.
            if (bitmap != null) {
                // 按摄像头方向转正后再保存
                Bitmap photo = CameraHelper.getInstance().correctBitmapOrientation(cameraId, bitmap);
                width = photo.getWidth();
                height = photo.getHeight();
                // The photo is re-encoded at quality 90 after rotation, so the file's size matches
                // the width and height passed on.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(data);
            }
            out.close();
        } catch (IOException e) {
            // On a write failure the shot is dropped and the preview restarts for another try,
            // without opening the result screen.
            e.printStackTrace();
            takingPicture = false;
            startPreview();
            return;
        }
        startActivityForResult(UrinePhotoResultActivity.newIntent(this, file.getAbsolutePath(), width, height),
                REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO) {
            // Any other result, including RESULT_CANCELED from the back key, counts as a retake.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                // 重拍
                takingPicture = false;
                startPreview();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        // 预览尺寸按横向给出
        CameraHelper.getInstance().setBestPreviewSize(camera, Math.max(width, height), Math.min(width, height));
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped but the camera is kept. It is released only in onPause.
        surfaceHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
