/*
 * Opens the clip screen on a PNG written to the cache directory and acts on it through its buttons
 * and touch events. It then decodes the file whose path the screen returns as extra_image_name.
 * Native graphics mode gives real bitmaps, so pixel colours can be read back and compared.
 * Pictures are filled with plain colours, so a pixel's colour tells which part of the source ended
 * up where in the clipped square. A picture that cannot be read must leave the screen open with a
 * toast.
 */
package com.altevan.ungout.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;
import com.altevan.ungout.util.ImageUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clipping a picture (the avatar's last step): turned, then cut to the square inside the border
 * and written to a file whose path goes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgEditTest {

    /**
     * Started once for the class; its address reaches the app through the ungout.api system
     * property.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static String photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole picture is red, so any pixel of the clipped square should be red wherever the
        // square falls.
        bitmap.eraseColor(Color.RED);
        // Each call overwrites the same cache file name.
        File file = new File(app().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** A picture whose left two thirds are red and right third blue. */
    private static String twoColours() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The red rectangle covers x from 0 to 400 of a 600-wide bitmap, leaving the last 200
        // columns blue.
        new Canvas(bitmap).drawRect(0, 0, 400, 400, paint(Color.RED));
        File file = new File(app().getCacheDir(), "two.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    private static Paint paint(int colour) {
        Paint paint = new Paint();
        paint.setColor(colour);
        return paint;
    }

    private static Bitmap clipped(ImgEditActivity screen) throws Exception {
        click(screen.findViewById(R.id.done_btn));
        // The result comes after the done button's work completes, so finishing is polled for
        // before the result intent is read.
        waitUntil(screen::isFinishing);
        return ImageUtils.decodeBitmap(shadowOf(screen).getResultIntent().getStringExtra("extra_image_name"));
    }

    private static boolean red(int pixel) {
        // Thresholds rather than an exact match leave room for colour shifts from scaling, while
        // blue below 50 keeps a blue pixel from counting as red.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 50;
    }

    @Test
    public void aDraggedPictureStillCoversTheSquare() throws Exception {
        ImgEditActivity centred = edit(twoColours());
        Bitmap middle = clipped(centred);
        // Centred, the square reaches into the blue right third, so the middle pixel on its right
        // edge is not red.
        assertFalse(red(middle.getPixel(middle.getWidth() - 2, middle.getHeight() / 2)));

        ImgEditActivity dragged = edit(twoColours());
        View picture = ((ClipImageLayout) dragged.findViewById(R.id.image_clip_layout)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down at x 100, moved to x 2000 and lifted there: a move of 1900 pixels to the right,
        // more than the picture can travel.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 2000, 300, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 2000, 300, 0));
        Bitmap left = clipped(dragged);
        // dragged far right, the picture stops at the square's left edge: its red left part fills it
        assertTrue(red(left.getPixel(1, 1)));
        // The top-left pixel and the middle pixel on the right edge are both red, which shows the
        // square now lies wholly in the red two thirds.
        assertTrue(red(left.getPixel(left.getWidth() - 2, left.getHeight() / 2)));
    }

    private static ImgEditActivity edit(String path) {
        return open(ImgEditActivity.class, new Intent(app(), ImgEditActivity.class).putExtra("extra_image_path", path));
    }

    @Test
    public void aTurnedPictureIsClippedToASquareFile() throws Exception {
        ImgEditActivity screen = edit(photo(600, 400));
        ClipImageLayout clip = (ClipImageLayout) screen.findViewById(R.id.image_clip_layout);
        Drawable shown = ((ImageView) clip.getChildAt(0)).getDrawable();
        // Before turning, the shown drawable has the file's width of 600.
        assertEquals(600, shown.getIntrinsicWidth());

        click(screen.findViewById(R.id.rotate_btn));
        shown = ((ImageView) clip.getChildAt(0)).getDrawable();
        // A quarter turn swaps the sides: 600 by 400 becomes 400 wide and 600 high.
        assertEquals(400, shown.getIntrinsicWidth());
        assertEquals(600, shown.getIntrinsicHeight());

        click(screen.findViewById(R.id.done_btn));
        waitUntil(screen::isFinishing);
        // Besides writing the file, the screen reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap clipped = ImageUtils.decodeBitmap(shadowOf(screen).getResultIntent().getStringExtra("extra_image_name"));
        assertTrue(clipped.getWidth() > 0);
        // Equal width and height show the square cut; the photo's 3 to 2 proportions do not carry
        // over.
        assertEquals(clipped.getWidth(), clipped.getHeight());
        int middle = clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2);
        // Green below 50 separates pure red from white or other light pixels at the middle.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50);
    }

    @Test
    public void aPictureThatCannotBeReadIsNotClipped() throws Exception {
        // gone.jpg is never written, so the path points to no file.
        ImgEditActivity screen = edit(new File(app().getCacheDir(), "gone.jpg").getPath());
        click(screen.findViewById(R.id.done_btn));
        waitUntil(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the screen stays open instead of finishing with a result.
        assertFalse(screen.isFinishing());
    }
}
