package com.altevan.ungout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.model.entity.Constants;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: a signed-in user, waiting for answers, reading and clicking what a screen shows. */
public final class Screens {

    /**
     * Controllers opened by the current test only; closeAll empties it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    public static WeApplication app() {
        return (WeApplication) RuntimeEnvironment.getApplication();
    }

    /** Registers an account on the server and signs the app in with it. */
    public static Store.Account signIn(StubServer server, String mobile) {
        Store.Account account = server.store().register(mobile, "secret", "小明");
        // Set straight on the application rather than through the sign-in screens. The id and
        // token come from the server's store, so it accepts this user's requests. The user is
        // built from JSON so Gson fills the fields the way a server answer would.
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"" + account.token
                + "\",\"user_name\":\"" + account.name + "\",\"user_level\":\"1\"}", User.class));
        return account;
    }

    /** The push token that the app's push registration at its start handed the push receiver, once it is kept. */
    public static String pushToken() throws Exception {
        // The token arrives asynchronously and is kept as JSON; an empty string means not yet.
        waitUntil(() -> !app().getSharedPreferences("user_info", 0).getString("push_token", "").isEmpty());
        return new Gson().fromJson(app().getSharedPreferences("user_info", 0).getString("push_token", ""),
                PushToken.class).getToken();
    }

    /** Runs the main looper until the condition holds, up to ~20 s (answers come from background threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 2000 rounds with a 10 ms sleep each gives about 20 s, plus the looper's own time.
        for (int i = 0; i < 2000; i++) {
            // Idle before each check so callbacks posted by answers have run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lays the list (a RecyclerView or a ListView) out in full and gives the texts of each row, row by row;
     * a ListView's header and footer rows are left out. */
    public static List<List<String>> rows(ViewGroup list) {
        // A ListView makes children only for rows that fit, so rows past 20000 px are missing from
        // the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!item(list, i)) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    /** The row whose texts hold the text, clicked where it listens. */
    public static View row(ViewGroup list, String text) {
        List<List<String>> rows = rows(list);
        // rows() has already laid the list out. row counts only item children, so it stays in step
        // with the indexes of rows.
        for (int i = 0, row = 0; i < list.getChildCount(); i++) {
            if (item(list, i) && rows.get(row++).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rows);
    }

    private static boolean item(ViewGroup list, int child) {
        if (!(list instanceof ListView)) {
            return true;
        }
        ListView listView = (ListView) list;
        // Child indexes start at the first visible position. Adapter positions count header rows
        // first.
        int position = listView.getFirstVisiblePosition() + child;
        // E.g. 1 header, 10 items and 1 footer give getCount 12, and items sit at positions 1 to
        // 10.
        return position >= listView.getHeaderViewsCount()
                && position < listView.getCount() - listView.getFooterViewsCount();
    }

    /** The visible text view under the root that shows the text. */
    public static TextView text(View root, String text) {
        // The whole text must match exactly; a part does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides everything beneath it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a row holds only what it shows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks the first view from the row down that takes clicks, and lets the main looper run what the click
     * posted (ButterKnife takes no click until it has). A ListView's row that takes no clicks itself is clicked
     * as the list's item.
     */
    public static void click(View view) {
        // A row with no listener anywhere beneath it is clicked as the list's item.
        if (view.getParent() instanceof AdapterView && !clickable(view)) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // performItemClick is true only when the list has an item listener, so a list without
            // one fails here.
            assertTrue(list.performItemClick(view, position, list.getItemIdAtPosition(position)));
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (view.hasOnClickListeners()) {
            assertTrue(view.performClick());
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // The first visible child with a listener somewhere beneath it; the recursion
                // finds the listening view.
                if (child.getVisibility() == View.VISIBLE && clickable(child)) {
                    click(child);
                    return;
                }
            }
        }
        throw new AssertionError("nothing to click in " + view);
    }

    private static boolean clickable(View view) {
        if (view.hasOnClickListeners()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen the activity (or the app) started last, of the class given. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // Each call consumes the intent it returns. The application is checked too, for screens
        // started with the application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen; closeAll() (in a test's @After) destroys what was opened, so no screen keeps listening
     * on the app-wide RxBus into later tests. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        try {
            for (ActivityController<?> controller : OPENED) {
                // screens of an earlier test belong to an Application that is gone
                if (controller.get().getApplication() == RuntimeEnvironment.getApplication()
                        && !controller.get().isDestroyed()) {
                    // Lifecycle order; screens already destroyed are skipped so none is destroyed
                    // twice.
                    controller.pause().stop().destroy();
                }
            }
        } finally {
            // In finally, so a failing destroy still leaves the list empty for the next test.
            OPENED.clear();
        }
    }

    /** The page the server serves at the path (an article's or a recipe's, or a comment's), as a browser gets it. */
    public static String page(StubServer server, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read gives -1 at the end, which also stops the loop. The body is decoded as UTF-8
            // whatever the server declares.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The photo folder (Constants.CACHE_DIR) is fixed once per run, while each test has its own external storage: point
     * the storage at the folder and let the file provider read its roots again, so the camera can be handed a photo file.
     */
    public static void photoFolderReady() {
        // The cache folder's parent becomes the storage root.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.CACHE_DIR).getParentFile().toPath());
        readFileRootsAgain();
    }

    /** The file provider keeps its roots for the whole run, while each test has its own external storage: let it read them again. */
    public static void readFileRootsAgain() {
        try {
            // A private static field of FileProvider. If it is absent, the lookup throws and the
            // test fails with an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
