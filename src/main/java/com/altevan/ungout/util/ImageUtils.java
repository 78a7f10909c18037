package com.altevan.ungout.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures read from files: decoded at a size fit for the screen, turned upright by their camera
 * orientation.
 */
public class ImageUtils {

    /** The longest side a decoded picture keeps (it is halved until it fits). */
    private static final int MAX_SIDE = 1280;

    /** The degrees the camera recorded the picture turned by; 0 when none or unreadable. */
    public static int getRotationDegree(String path) {
        try {
            // A file with no orientation tag reads as NORMAL. Flipped or transposed orientations
            // also give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The picture turned clockwise by degree; the same picture when there is nothing to turn. */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Any multiple of 360, 0 included, returns the same instance rather than a copy.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap; the input is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture in the file, scaled down by halves to at most MAX_SIDE; null if it is none. */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        // For example, a 4000x3000 picture needs 2 and then 4, since 4000/2 is 2000, which is over
        // 1280, and 4000/4 is 1000. It decodes at 1000x750. When the size can't be read, sample
        // stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass opens the file again.
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            // decodeStream gives null for data it cannot decode.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
