/*
 * Gathers camera helpers around the legacy android.hardware.Camera API, reached through one shared
 * instance from getInstance. It starts the capture activity, reads a camera's sensor orientation
 * to set the preview rotation or to rotate and mirror a captured Bitmap, picks preview and picture
 * sizes from supported lists, and switches the flash to torch under several guards. The size
 * pickers sort the caller's list in place with the inner comparators before scanning it, so
 * callers see their list reordered afterwards. No state is kept between calls apart from the
 * singleton and its two comparator fields.
 */
package com.altevan.ungout.common.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import com.altevan.ungout.presentation.urine.CameraActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

    /**
     * Request code passed to startActivityForResult; the caller's onActivityResult compares
     * against this value to pick out the camera result.
     */
    public static final int REQUEST_CODE_CAMERA = 0;

    private static CameraHelper instance = null;

    private AscendingWidthComparator ascendingWidthComparator = new AscendingWidthComparator();
    /**
     * The comparator held in ascendingWidthComparator puts the widest size first, while the one in
     * descendingWidthComparator puts the narrowest first; only the latter is used by the pickers.
     */
    private DescendingWidthComparator descendingWidthComparator = new DescendingWidthComparator();

    private CameraHelper() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static CameraHelper getInstance() {
        if (null == instance) {
            instance = new CameraHelper();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * The outcome comes back to this activity's onActivityResult under REQUEST_CODE_CAMERA.
     */
    public void launchCamera(Activity activity) {
        final Intent intent = new Intent(activity, CameraActivity.class);

        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Returns the sensor mount angle, 0, 90, 180 or 270 degrees, by which the camera image must be
     * rotated clockwise to look upright in the device's natural orientation.
     */
    public int getCameraOrientation(int cameraId) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        final int orientation = info.orientation;
        return orientation;
    }

    /**
     * Sorts sizes narrowest first, then returns the first whose height reaches the target, else
     * the narrowest. Example: 640x480, 1280x720, 1920x1080 with height 720 gives 1280x720; with
     * height 2000 it gives 640x480. An empty list makes sizes.get throw IndexOutOfBoundsException.
     */
    public Camera.Size pickSizeByHeight(List<Camera.Size> sizes, int height) {
        Collections.sort(sizes, descendingWidthComparator);

        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.height >= height) {
                break;
            }
            index++;
        }
        // Index equals the count only when no size qualified; resetting it to 0 keeps get in
        // range.
        index = index == sizes.size() ? 0 : index;
        return sizes.get(index);
    }

    /**
     * Combines the display rotation in degrees with the sensor orientation so the preview appears
     * upright; cameraInstance must not be null.
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera cameraInstance) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        final int currentRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int deviceRotation = 0;
        switch (currentRotation) {
            case Surface.ROTATION_0:
                deviceRotation = 0;
                break;
            case Surface.ROTATION_90:
                deviceRotation = 90;
                break;
            case Surface.ROTATION_180:
                deviceRotation = 180;
                break;
            case Surface.ROTATION_270:
                deviceRotation = 270;
                break;
        }

        int angleToRotate = 0;
        // Front camera: the angles are added, then subtracted from 360 to offset the preview's
        // horizontal mirroring; e.g. orientation 270 at rotation 90 gives (90 + 270) % 360 = 0,
        // then (360 - 0) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angleToRotate = (deviceRotation + info.orientation) % 360;
            angleToRotate = (360 - angleToRotate) % 360;
        } else {
            // Back camera: 360 is added so the difference is never negative; e.g. orientation 90
            // at rotation 270 gives (90 - 270 + 360) % 360 = 180.
            angleToRotate = (info.orientation - deviceRotation + 360) % 360;
        }
        cameraInstance.setDisplayOrientation(angleToRotate);
    }

    /**
     * Uses only the sensor's mount angle, not the display rotation that
     * setCameraDisplayOrientation adds in.
     */
    public Bitmap correctBitmapOrientation(int cameraId, Bitmap bitmap) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int orientation = info.orientation;
        return rotateBitmap(cameraId, orientation, bitmap);
    }

    /**
     * Rotates by orientation degrees and then, when cameraId equals CAMERA_FACING_FRONT, flips
     * horizontally; postScale appends to the matrix, so the flip follows the rotation. The last
     * createBitmap argument enables filtering of the transformed pixels.
     */
    public Bitmap rotateBitmap(int cameraId, int orientation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            /*
             * 如果使用前置摄像头，需要进行镜像操作，否则预览图像将和实际结果相反。
             */
            matrix.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Same scan as pickSizeByHeight but on width; e.g. widths 800, 1280, 1920 with width 1000
     * return the 1280 size.
     */
    public Camera.Size pickSizeByWidth(List<Camera.Size> sizes, int width) {
        Collections.sort(sizes, descendingWidthComparator);

        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.width >= width) {
                break;
            }
            index++;
        }
        index = index == sizes.size() ? 0 : index;
        return sizes.get(index);
    }

    /**
     * Performs the same steps as pickSizeByWidth, including the in-place sort.
     */
    public Camera.Size pickSizeByWidthSorted(List<Camera.Size> sizes, int width) {
        Collections.sort(sizes, descendingWidthComparator);
        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.width >= width) {
                break;
            }
            index++;
        }
        index = index == sizes.size() ? 0 : index;
        return sizes.get(index);
    }

    /**
     * Sorts shortest first and returns the first size at least height tall, falling back to the
     * shortest.
     */
    public Camera.Size pickSizeByHeightSorted(List<Camera.Size> sizes, int height) {
        Collections.sort(sizes, new DescendingHeightComparator());
        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.height >= height) {
                break;
            }
            index++;
        }
        index = index == sizes.size() ? 0 : index;
        return sizes.get(index);
    }

    /**
     * E.g. 1920x1080 gives 1.778 and matches 16/9, while 1280x768 gives 1.667 and does not. A zero
     * height yields an infinite or NaN ratio, which never passes.
     */
    public boolean isAspectRatioMatch(Camera.Size size, float screenAspectRatio) {
        float aspectRatio;
        aspectRatio = (float) size.width / size.height;
        if (Math.abs(aspectRatio - screenAspectRatio) <= 0.03) {
            return true;
        } else {
            return false;
        }
    }

    public void logPreviewSizes(Camera.Parameters parameters) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
        }
    }

    public void logPictureSizes(Camera.Parameters parameters) {
        List<Camera.Size> previewSizes = parameters.getSupportedPictureSizes();

        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
        }
    }

    public void logFocusModes(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        for (String focusMode : focusModes) {
        }
    }

    /**
     * Switches to FLASH_MODE_TORCH when the camera lists it and the current mode is not
     * FLASH_MODE_ON; a null camera, parameters or flash list changes nothing. Calling equals on
     * the constant keeps a null current mode from throwing.
     */
    public void enableTorch(Camera cameraInstance) {
        if (cameraInstance != null) {
            final Camera.Parameters params = cameraInstance.getParameters();
            if (params != null) {
                final List<String> supportedFlashModes = params.getSupportedFlashModes();
                if (supportedFlashModes != null) {
                    if (!Camera.Parameters.FLASH_MODE_ON.equals(params.getFlashMode()) &&
                            supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        cameraInstance.setParameters(params);
                    }
                }
            }
        }
    }

    /**
     * Same as enableTorch except the guard: FLASH_MODE_AUTO blocks the torch, FLASH_MODE_ON does
     * not.
     */
    public void enableTorchUnlessAuto(Camera cameraInstance) {
        if (cameraInstance != null) {
            final Camera.Parameters params = cameraInstance.getParameters();
            if (params != null) {
                final List<String> supportedFlashModes = params.getSupportedFlashModes();
                if (supportedFlashModes != null) {
                    if (Camera.Parameters.FLASH_MODE_AUTO.equals(params.getFlashMode())) {
                        return;
                    }
                    if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        cameraInstance.setParameters(params);
                    }
                }
            }
        }
    }

    /**
     * Same as enableTorchUnlessAuto except that FLASH_MODE_OFF is the blocking mode.
     */
    public void enableTorchUnlessOff(Camera cameraInstance) {
        if (cameraInstance != null) {
            final Camera.Parameters params = cameraInstance.getParameters();
            if (params != null) {
                final List<String> supportedFlashModes = params.getSupportedFlashModes();
                final String flashMode = params.getFlashMode();
                if (supportedFlashModes != null) {
                    if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                        return;
                    }
                    if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        cameraInstance.setParameters(params);
                    }
                }
            }
        }
    }

    /**
     * Applies the supported preview size exactly width by height, or else the closest aspect ratio
     * among sizes at least 1024 wide; if nothing qualifies, the camera keeps its settings.
     */
    public void setBestPreviewSize(Camera cameraInstance, int width, int height) {
        if (cameraInstance != null) {
            final Camera.Parameters params = cameraInstance.getParameters();
            Camera.Size targetSize = null;
            List<Camera.Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
            for (Camera.Size size : supportedPreviewSizes) {
                if (size.width == width && size.height == height) {
                    targetSize = size;
                    break;
                }
            }

            if (null == targetSize) {
                // 在支持的尺寸中选择和屏幕宽高比最接近的尺寸。
                float screenAspectRatio = (float) width / height;
                float minAspectRatioDiff = Float.MAX_VALUE;

                for (Camera.Size size : supportedPreviewSizes) {
                    // Narrower sizes are skipped even with a better ratio; if all are under 1024
                    // wide, targetSize stays null.
                    if (size.width < 1024) {
                        continue;
                    }
                    float sizeAspectRatio = (float) size.width / size.height;
                    float aspectRatioDiff = Math.abs(screenAspectRatio - sizeAspectRatio);
                    // Strict comparison keeps the first of equally close sizes; e.g. for 1920x1080
                    // (1.778), 1280x720 (diff 0) beats 1024x768 (diff 0.444).
                    if (aspectRatioDiff < minAspectRatioDiff) {
                        minAspectRatioDiff = aspectRatioDiff;
                        targetSize = size;

                    }
                }
            }

            if (targetSize != null) {
                params.setPreviewSize(targetSize.width, targetSize.height);
                // The picture size is set to the preview size where the camera also takes pictures
                // of that size; otherwise it keeps its own, as setParameters throws on one it lacks.
                if (params.getSupportedPictureSizes().contains(targetSize)) {
                    params.setPictureSize(targetSize.width, targetSize.height);
                }
                cameraInstance.setParameters(params);
            }
        }
    }

    /**
     * Returns 1 when the first width is smaller and -1 when larger, so wider sizes sort first;
     * elements that are not Camera.Size throw ClassCastException.
     */
    public class AscendingWidthComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareWidthAsc((Camera.Size) o1, (Camera.Size) o2);
        }

        public int compareWidthAsc(Camera.Size size1, Camera.Size size2) {
            return size1.width == size2.width ? 0 : size1.width < size2.width ? 1 : -1;
        }
    }

    /**
     * Returns 1 when the first width is larger, so narrower sizes sort first.
     */
    public class DescendingWidthComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareWidthDesc((Camera.Size) o1, (Camera.Size) o2);
        }

        public int compareWidthDesc(Camera.Size size1, Camera.Size size2) {
            return size1.width == size2.width ? 0 : size1.width > size2.width ? 1 : -1;
        }
    }

    /**
     * Orders sizes shortest first; pickSizeByHeightSorted creates a fresh one on each call.
     */
    public class DescendingHeightComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareHeightDesc((Camera.Size) o1, (Camera.Size) o2);
        }

        public int compareHeightDesc(Camera.Size size1, Camera.Size size2) {
            return size1.height == size2.height ? 0 : size1.height > size2.height ? 1 : -1;
        }
    }
}
