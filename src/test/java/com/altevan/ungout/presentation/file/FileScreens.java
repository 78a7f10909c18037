package com.altevan.ungout.presentation.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.model.api.HealthRecordService;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the health-record tests share: the backend stand-in, a signed-in user of the real Application,
 * opening a screen by its intent and waiting for its requests.
 */
public abstract class FileScreens {

    static StubServer server;
    private static int users;

    WeApplication app;
    Store.Account account;

    @BeforeClass
    public static void startServer() throws IOException {
        // One server serves every test of the class, so the accounts of earlier tests stay in its
        // store.
        server = StubServer.start(0);
        // This is set in @BeforeClass, so it is in place before any @Before sign-in or screen
        // reads it.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        app = (WeApplication) RuntimeEnvironment.getApplication();
        // The counter is static, so each test registers a new number on the shared server. For
        // example, the first test gets "13900000001". Past 9999 the number grows a digit, because
        // %04d pads but never cuts.
        account = server.store().register("1390000" + String.format("%04d", ++users), "secret", "小明");
        // The user is built from JSON through Gson, so it gets the field names user_id, user_token
        // and user_name. A quote in the name would break this string.
        app.setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"" + account.token
                + "\",\"user_name\":\"" + account.name + "\"}", User.class));
    }

    /** The service the screens call, to post what another screen posted or read what the server stored. */
    HealthRecordService api() {
        return app.getAppComponent().apiManager().getHealthRecordService();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return com.altevan.ungout.Screens.open(screen, intent);
    }

    @After
    public void closeScreens() {
        com.altevan.ungout.Screens.closeAll();
    }

    /** Runs the main thread until the condition holds, up to ~15 s (requests answer on other threads). */
    static void waitFor(Callable<Boolean> condition) {
        try {
            // 750 rounds of a 20 ms sleep is about 15 s, plus the time spent idling.
            for (int i = 0; i < 750; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // The condition is checked after idling, so callbacks posted by answered requests
                // have already run.
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition, such as a failed request, fails the test at
            // once. It is not retried.
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /** Lets pending requests answer and the screen settle. */
    static void settle() {
        // There is no condition here: 15 rounds of 20 ms wait a fixed ~300 ms.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, in layout order, joined by "|". */
    static String shown(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // GONE or INVISIBLE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // An unmeasured list binds no rows. A height of up to 20000 lets every row bind, not
            // just a screen's worth.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        // Empty texts are left out, so the result never has "||".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view as a user would: the click, then the main thread runs (ButterKnife lets the next click through then). */
    static void tap(View view) {
        // A user can't tap a disabled view, so this keeps a test from tapping one.
        assertTrue("can't tap a disabled view", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list at the position, laid out so that it can be tapped. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out. Without this layout
        // it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Position of the first row of the list that shows the text. */
    static int rowShowing(RecyclerView list, String text) {
        // The first matching row wins, so a text that several rows show gives the earliest one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(row(list, i), texts);
            if (texts.toString().contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The screen the activity started last, or null. */
    static Intent started(Activity activity) {
        // Each call takes the intent off the queue, so a second call gives the next one, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Starts made through the application context are queued on the application, not on the
        // activity.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
