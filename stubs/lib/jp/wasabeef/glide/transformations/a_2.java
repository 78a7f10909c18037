package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/*
 * Stand-in for glide-transformations (jp.wasabeef.glide.transformations), which no registry serves:
 * only the members the app calls, under the names it calls them.
 */
/**
 * The blur transformation under its obfuscated name: the picture is scaled down by the sampling
 * factor and box-blurred with the radius (in pixels of the scaled picture).
 */
public class a_2 extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public a_2(Context context, int radius, int sampling) {
        super(context);
        this.radius = Math.max(0, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] horizontal = blur(pixels, width, height, radius, true);
        int[] both = blur(horizontal, width, height, radius, false);
        Bitmap result = scaled == toTransform ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : scaled;
        if (!result.isMutable()) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(both, 0, width, 0, 0, width, height);
        return result;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static int[] blur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
