/*
 * Robolectric tests host HomePageFragment alone in a small activity, Host, against a StubServer
 * shared by the class. home() builds the host and waits until the first main request is logged and
 * the list has more than its header. The tests check the class grid, hot foods loaded page by
 * page, the screens each tap starts, reloads when a TabClick is posted on RxBus, the toolbar's
 * colour, the retry footer, and the alarms set from medicine plans. Tests needing a user sign in
 * and send forms through post() before home(), so the data is there when the fragment first loads.
 * After each test the host is taken down through its lifecycle and the other screens are closed.
 */
package com.altevan.ungout.presentation.homepage;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page of the older version (HomePageFragment, which no screen opens in this version; hosted here on its
 * own): the banner, the nine food classes that open their lists, the hot foods page by page (a failed page asked
 * for again), a second tap on the home tab, and the reminders of the signed-in user's medicine plans.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Shared by every test; two tests stop it and replace it with a new server on the same port.
     */
    private static StubServer server;
    /**
     * Set only by home(), which every test calls; closeScreens relies on it being non-null.
     */
    private ActivityController<Host> host;

    /** Hosts the fragment as the main screen hosts its tabs. */
    public static class Host extends com.jess.arms.base.f<Object> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, the usual Android order, so the fragment's
            // views are inflated with the app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so its views exist as soon as setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomePageFragment.newInstance()).commitNow();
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
        // Pause, stop and destroy mirror the real lifecycle, letting the fragment release what it
        // started before the next test.
        host.pause().stop().destroy();
        Screens.closeAll();
    }

    private RecyclerView home() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, which
        // is what starts the fragment's first requests.
        host = Robolectric.buildActivity(Host.class).setup();
        RecyclerView list = (RecyclerView) host.get().findViewById(R.id.rv_homepage_list);
        // The class grid header counts as one item, so more than one item means hot foods have
        // arrived.
        waitUntil(() -> server.log().contains("GET /appapi/api/index/main/20.json") && list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** The names of the foods the list shows, top down. */
    private static List<String> foods(RecyclerView list) {
        rows(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a title view, such as the header and the footer, are skipped, so only
            // food rows are counted.
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_homepage_item_title);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theHomeShowsTheClassesAndTheHotFoodsPageByPage() throws Exception {
        RecyclerView list = home();
        assertEquals(Arrays.asList("主食", "肉/蛋类", "水产品", "蔬菜", "水果", "乳制品", "豆类", "干果", "其他", "热门食物"),
                rows(list).get(0));
        // 20 foods a page, the next pages as the list ends
        assertEquals(20, foods(list).size());
        // The row at index 2 is the second food; its last text is the comment count, e.g. "0人评论".
        assertTrue(rows(list).get(2).get(rows(list).get(2).size() - 1).endsWith("人评论"));
        // As the list reaches its end it asks for the next page, until all 54 foods are in.
        waitUntil(() -> foods(list).size() == 54);
        assertTrue(server.log().contains("GET /appapi/api/fruit/indexlist/2/20.json"));
        // a guest has no medicine plans to be reminded of
        assertTrue(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

        // The class grid is a RecyclerView nested in the list's header, so its row is looked up
        // there.
        click(row((RecyclerView) list.findViewById(R.id.fragment_homepage_header_grid), "蔬菜"));
        Intent classList = started(host.get(), FoodListActivity.class);
        assertEquals("蔬菜", classList.getStringExtra(FoodListActivity.EXTRA_FOOD_TITLE));
        assertEquals("5", classList.getStringExtra(FoodListActivity.EXTRA_CLASSIFICATION));
        click(row(list, "番茄"));
        assertEquals("101", started(host.get(), FoodDetailsActivity.class).getStringExtra("id"));
        // the first banner is routed to its food
        click(list.findViewById(R.id.banner_homepage_header));
        assertEquals("101", started(host.get(), FoodDetailsActivity.class).getStringExtra("id"));
        click(host.get().findViewById(R.id.ll_homepage_query));
        assertEquals("搜索食物", started(host.get(), SearchActivity.class).getStringExtra("title"));

        // tapping the home tab again goes back to the top and loads the home anew
        RxBus.getDefault().post(new TabClick(0));
        waitUntil(() -> server.log().lastIndexOf("GET /appapi/api/index/main/20.json")
                > server.log().indexOf("GET /appapi/api/fruit/indexlist/2/20.json"));
        // The list first drops back to one page of 20 and then grows again to 54, so both waits
        // are needed in this order.
        waitUntil(() -> foods(list).size() == 20);
        waitUntil(() -> foods(list).size() == 54);
    }

    @Test
    public void theMostCommentedFoodComesFirstAndTheLaterPagesRepeatNone() throws Exception {
        Store.Account account = signIn(server, "13600000403");
        // The comment is added before home() so the first load already counts it.
        post(server, "fruit/comment/add.json", "uid=" + account.id + "&user_token=" + account.token
                + "&fruit_id=140&content=牡蛎嘌呤太高了");
        RecyclerView list = home();

        assertEquals("牡蛎", foods(list).get(0));
        assertTrue(rows(list).get(1).contains("1人评论"));
        waitUntil(() -> foods(list).size() == 54);
        // A set drops duplicates, so a size of 54 means no food appears on two pages.
        assertEquals(54, new HashSet<>(foods(list)).size());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        RecyclerView list = home();
        // The digits between a ':' and the next '/' are taken, so the restarted server can reuse
        // the port the app already points at.
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        rows(list);
        // the footer shows the failure (its hidden fail text is there in every state)
        waitUntil(() -> rows(list).contains(Arrays.asList("加载失败")));
        // The failed page added nothing, so only the first 20 foods remain.
        assertEquals(20, foods(list).size());

        // the server is back: a tap on the footer asks for the same page again
        server = StubServer.start(port);
        click(footer(list));
        waitUntil(() -> foods(list).size() > 20);
        // The new server's log starts empty, so this entry can only come from the retry after the
        // footer tap.
        assertTrue(server.log().contains("GET /appapi/api/fruit/indexlist/1/20.json"));
    }

    /** The list's last row, the load-more footer. */
    private static View footer(RecyclerView list) {
        rows(list);
        // The footer is the last child once rows() has been read.
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void theToolbarTurnsSolidOnceTheHeaderScrollsAwayAndClearAgainOnASecondTap() throws Exception {
        RecyclerView list = home();
        View toolbar = host.get().findViewById(R.id.ll_toolbar);
        // 3000 px scrolls well past the header; idle() runs the posted main-looper work so the
        // scroll listener can recolour the toolbar.
        list.scrollBy(0, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getResources().getColor(R.color.colorAccent),
                ((ColorDrawable) toolbar.getBackground()).getColor());

        RxBus.getDefault().post(new TabClick(0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the background is no longer a plain colour, so the toolbar is clear again.
        assertFalse(toolbar.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void aSignedInUsersPlansGetTheirRemindersWhenTheHomeOpens() throws Exception {
        Store.Account account = signIn(server, "13600000401");
        post(server, "v2/alarm/add/" + account.id + ".json", "user_token=" + account.token
                + "&pill_name=别嘌醇片&pill_num=1.50&pill_unit=片&time_init=08:30,20:00&until=30");
        home();

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // One alarm per time of the plan, so exactly two are expected.
        waitUntil(() -> shadowOf(alarms).getScheduledAlarms().size() == 2);
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Each alarm's PendingIntent keeps the intent it was made from, which carries the id
            // and the reminder text.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // E.g. plan 1 at 08:30 gives id 10830, and a dose of 1.50 shows as 1.5.
            set.add(intent.getIntExtra(AlarmHelper.EXTRA_ID, 0) + " " + intent.getStringExtra(AlarmHelper.EXTRA_TIP));
        }
        // Sorting makes the check independent of the order the alarms were scheduled in.
        set.sort(null);
        // the alarm id is the plan's id and the time's digits; the dose loses its trailing zeros
        assertEquals(Arrays.asList("10830 你该服用1.5片别嘌醇片了", "12000 你该服用1.5片别嘌醇片了"), set);
    }

    @Test
    public void aDoseOfAWeeklyPlanTakenTodayIsRemindedAgainTomorrow() throws Exception {
        Store.Account account = signIn(server, "13600000404");
        post(server, "v2/alarm/add/" + account.id + ".json", "user_token=" + account.token + "&pill_name=非布司他片"
                + "&pill_num=1&pill_unit=片&time_init=08:30&repeat_type=1&type_extra=0,1,2,3,4,5,6");
        // the dose list's ids are the alarm ids less one
        post(server, "v2/alarm/addhistory/" + account.id + ".json", "user_token=" + account.token + "&alarm_ids=10829&status=0");
        home();

        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        waitUntil(() -> shadowOf(alarms).getScheduledAlarms().size() == 1);
        // The expected trigger is 08:30:00.000 local time tomorrow, because today's 08:30 dose is
        // already recorded.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(), shadowOf(alarms).getScheduledAlarms().get(0).getTriggerAtMs());
    }

    /** Sends a form to the server as the app does. */
    static String post(StubServer server, String path, String form) throws IOException {
        // The path is appended directly, so url() is expected to end with a slash, as the port
        // regex above also requires.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Requesting output makes HttpURLConnection send a POST instead of a GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // With the \A delimiter the whole body is one token; an empty body makes next() throw
            // NoSuchElementException, and an error status makes getInputStream() throw
            // IOException.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
