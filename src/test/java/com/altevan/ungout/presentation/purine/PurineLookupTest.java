package com.altevan.ungout.presentation.purine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The purine look-up: the three purine levels, a level's foods page by page, a food's purine page, with the
 * foods of stubs/server/data/food.json. No screen of this version opens the look-up's tabs
 * (PurineFragmentContainer), so the test hosts them as the tab of the older version did; a food opens its purine
 * page (PurineActivity) by its own intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PurineLookupTest {

    private static final List<String> HIGH = Arrays.asList("猪肝", "带鱼", "黄豆", "紫菜", "沙丁鱼", "鸡肝", "牡蛎");

    private static StubServer server;
    private final List<ActivityController<Host>> hosts = new ArrayList<>();

    /** A screen of the app's framework that shows one fragment. */
    public static class Host extends com.jess.arms.base.f<Object> {
        /**
         * Static because Robolectric makes Host itself. Set it just before each build; a later
         * build reuses it unless it is set again.
         */
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so its view exists once setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commitNow();
        }
    }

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
        for (ActivityController<Host> host : hosts) {
            // Every host made by lookup() goes through pause, stop and destroy, in the order the
            // hosts were made.
            host.pause().stop().destroy();
        }
        Screens.closeAll();
    }

    private PurineFragmentContainer lookup() {
        PurineFragmentContainer container = new PurineFragmentContainer();
        Host.next = container;
        hosts.add(Robolectric.buildActivity(Host.class).setup());
        return container;
    }

    /** The list of the level's page, once the page is made. */
    static RecyclerView level(PurineFragmentContainer container, int level) throws Exception {
        // An array, because the lambda can only capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : container.getChildFragmentManager().getFragments()) {
                // A page gets its view only once its tab is made. Until then it is skipped and the
                // wait tries again. If several pages match, the last one wins.
                if (f instanceof PurineFragment && f.getArguments().getInt("level") == level && f.getView() != null) {
                    found[0] = (RecyclerView) f.getView().findViewById(R.id.recyclerView_purine);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first text of each row (a food's name, or the end row's). */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // A row without text counts as "", so the names stay aligned with the rows.
            names.add(row.isEmpty() ? "" : row.get(0));
        }
        return names;
    }

    /** All texts of the purine page, once the food has loaded. */
    static List<String> page(PurineActivity screen) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview_purine);
        // The food loads asynchronously, so this waits for the first rows.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            texts.addAll(row);
        }
        return texts;
    }

    @Test
    public void theLevelsListTheirFoodsAndAFoodOpensItsPurinePage() throws Exception {
        PurineFragmentContainer container = lookup();
        TabLayout tabs = (TabLayout) container.getView().findViewById(R.id.tablayout_purine_container);
        assertEquals(3, tabs.getTabCount());
        assertEquals("谨慎吃", tabs.getTabAt(0).getText().toString());
        assertEquals("少量吃", tabs.getTabAt(1).getText().toString());
        assertEquals("放心吃", tabs.getTabAt(2).getText().toString());

        // the first tab lists the high-purine foods, all on one page
        RecyclerView high = level(container, 2);
        List<String> all = new ArrayList<>(HIGH);
        // The end row follows the last food once everything is loaded.
        all.add("没有更多了");
        waitUntil(() -> names(high).equals(all));

        tabs.getTabAt(2).select();
        RecyclerView low = level(container, 0);
        waitUntil(() -> names(low).size() >= 21);
        assertEquals(Arrays.asList("番茄", "冬瓜", "黄瓜"), names(low).subList(0, 3));
        assertFalse(names(low).contains("猪肝"));

        click(row(low, "番茄"));
        // The food page is started from the activity hosting the look-up.
        PurineActivity food = open(PurineActivity.class, started(container.getActivity(), PurineActivity.class));
        List<String> texts = page(food);
        assertEquals("番茄", food.getSupportActionBar().getTitle().toString());
        assertEquals("低嘌呤", ((TextView) food.findViewById(R.id.textView_purine_label)).getText().toString());
        for (String shown : Arrays.asList("西红柿", "洋柿子", "营养成分", "嘌呤", "4.20", "毫克/100克", "热量", "19.00",
                "食物介绍", "食用建议", "相关食谱", "番茄炒蛋", "宜忌", "宜", "痛风、高尿酸血症人群", "食物搭配", "鸡蛋")) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // contains compares whole texts, so the heading 宜忌 does not count as 忌.
        assertFalse(texts.toString(), texts.contains("忌"));
    }
}
