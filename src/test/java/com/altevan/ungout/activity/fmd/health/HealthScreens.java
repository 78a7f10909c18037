package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.api.HealthRecordService;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the old health record tests share: the backend stand-in, a signed-in user, reading the old lists. */
public abstract class HealthScreens {

    static StubServer server;
    private static int users;

    Store.Account account;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        account = Screens.signIn(server, "1371000" + String.format("%04d", ++users));
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    static HealthRecordService api() {
        return Screens.app().getAppComponent().apiManager().getHealthRecordService();
    }

    /** The texts of each row the list's adapter makes (headers left out). */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) < 0) {
                continue;
            }
            StringBuilder texts = new StringBuilder();
            collect(adapter.getView(i, null, list), texts);
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title bar's right text: the screen's save. */
    static void save(Activity activity, int titleId) {
        Screens.click(activity.findViewById(titleId).findViewById(R.id.right_text));
    }
}
