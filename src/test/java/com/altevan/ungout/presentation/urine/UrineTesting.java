package com.altevan.ungout.presentation.urine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the urine tests share: a signed-in user, strip photos, waiting for answers, reading lists. */
final class UrineTesting {

    /** Pad bytes of strips the reading stand-in reads as all normal, and as 6 indexes abnormal. */
    static final int[] NORMAL = {30, 30, 30, 30, 100, 30, 100, 30, 30, 30, 30};
    /**
     * A single gray: strip() repeats the last pad, so all 11 bands are 100.
     */
    static final int[] SIX_ABNORMAL = {100};

    private UrineTesting() {
    }

    static WeApplication app() {
        return com.altevan.ungout.Screens.app();
    }

    /** Registers an account on the server and signs the app in with it. */
    static Store.Account signIn(StubServer server, String mobile) {
        return com.altevan.ungout.Screens.signIn(server, mobile);
    }

    /** A photo of a strip: a PNG of 11 upright bands, one per pad, in the gray given (the last repeats). */
    static byte[] strip(int... pads) throws IOException {
        // 11 bands of 8 columns each give a picture of 88 × 24 pixels.
        BufferedImage picture = new BufferedImage(11 * 8, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < picture.getWidth(); x++) {
            // x / 8 picks the band, and the clamp lets a short array repeat its last gray. An
            // empty array clamps to index -1 and throws.
            int gray = pads[Math.min(x / 8, pads.length - 1)];
            for (int y = 0; y < picture.getHeight(); y++) {
                // The same value goes in red, green and blue, e.g. 100 gives 0x646464. Grays must
                // stay within 0 to 255, or they spill into the next channel.
                picture.setRGB(x, y, gray << 16 | gray << 8 | gray);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Uploads a strip photo through the app's own service, as an earlier test of the user. */
    static String upload(Store.Account account, byte[] photo) {
        MultipartBody.Part img = MultipartBody.Part.createFormData("img", "strip.jpg",
                RequestBody.create(MediaType.parse("image/*"), photo));
        // Blocks the test thread until the answer comes; single() throws if the call ends with no
        // answer or with more than one.
        BaseJson2<Msg> answer = app().getAppComponent().apiManager().getUrineService()
                .uploadUrineRecord(account.id, RequestBody.create(MediaType.parse("multipart/form-data"), account.token),
                        new MultipartBody.Part[]{img})
                .toBlocking().single();
        // Returned as text, so callers compare it with "200".
        return answer.getStatus();
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        com.altevan.ungout.Screens.waitUntil(condition);
    }

    /** Lays the list out in full and gives the texts of each row, row by row. */
    static List<List<String>> rows(RecyclerView list) {
        return com.altevan.ungout.Screens.rows(list);
    }

    /** The row whose texts hold the text, clicked where it listens. */
    static View row(RecyclerView list, String text) {
        return com.altevan.ungout.Screens.row(list, text);
    }

    /** The visible text view under the root that shows the text. */
    static TextView text(View root, String text) {
        return com.altevan.ungout.Screens.text(root, text);
    }

    /**
     * Clicks the first view from the row down that takes clicks, and lets the main looper run what the click
     * posted (ButterKnife takes no click until it has).
     */
    static void click(View view) {
        com.altevan.ungout.Screens.click(view);
    }

    /** The screen the activity (or the app) started last, of the class given. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        return com.altevan.ungout.Screens.started(from, screen);
    }

    /** The fragment of the class whose argument has the value given (a tab of the screen). */
    static <T extends Fragment> T tabFragment(AppCompatActivity screen, Class<T> tab, String argument, String value) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The first match wins. Every fragment of the class needs arguments, since
            // getArguments() gives null for one without and getString then throws.
            if (tab.isInstance(fragment) && value.equals(fragment.getArguments().getString(argument))) {
                return tab.cast(fragment);
            }
        }
        // Fails the test by the tab's name, rather than with a null further on.
        throw new AssertionError("no tab " + value);
    }

    /** The list of a tab's fragment. */
    static RecyclerView tabList(AppCompatActivity screen, Class<? extends Fragment> tab, String argument, String value,
                                int list) {
        // The tab's view must already be created, or getView() gives null.
        return (RecyclerView) tabFragment(screen, tab, argument, value).getView().findViewById(list);
    }

    /** The list of the result screen's tab with the filter ("all", "true", "false"). */
    static RecyclerView resultList(UrineResultActivity screen, String type) {
        return tabList(screen, UrineResultFragment.class, "type", type, R.id.recyclerView_urine_result);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return com.altevan.ungout.Screens.open(screen, intent);
    }
}
