package com.altevan.ungout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, launches the app's launcher activity
 * under Robolectric with the real Application, follows the screens it starts to the main screen,
 * selects the tab named by -Dungout.tab (0-4) as the user does, prints what that screen shows and saves
 * it as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class StartApp {

    /** Before the Application is made: its services take the server's address when it starts. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 picks a free port. The address is printed so it can be reached from outside while
        // the run lasts.
        StubServer server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
        System.out.println("backend stand-in: " + server.url());
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // At most five hops, and the loop stops when a screen starts nothing. A chain of screens
        // that start each other cannot run forever.
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + screen.getSimpleName());
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // MainActivity is the end of the chain; what it starts is not followed.
            if (activity instanceof MainActivity) {
                break;
            }
            // Three seconds of looper time lets a screen's delayed start fire before its next
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        String tab = System.getProperty("ungout.tab");
        // The tab is used only if the chain reached MainActivity. A non-numeric value throws, and
        // an index with no tab gives null.
        if (activity instanceof MainActivity && tab != null && !tab.isEmpty()) {
            // the tab named on the command line, selected as the user does
            ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(Integer.parseInt(tab)).select();
        }
        // the screens' answers come on background threads: let them arrive and show
        for (int i = 0; i < 30; i++) {
            // Each round gives 100 ms of looper time and 100 ms of real time, about 3 s in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("shows: " + texts);

        // The 1 px minimum keeps createBitmap from getting a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // a picture that has just come in fades in (Glide's cross-fade): the first frame starts the fade, a later one ends it
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        // what is on the screen: a pager's other pages and a list's rows below the window are left out
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
