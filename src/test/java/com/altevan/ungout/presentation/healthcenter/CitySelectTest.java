/*
 * Tests the city picker and the health tab that opens it, against a stub server of its own, using
 * the shared Screens helpers. The tab's weather requests are counted in the server's request log,
 * so a refresh can be awaited. Results the picker returns are handed back to the main screen by
 * hand, and the kept city is read from the "healthcenter" shared preferences. Other tests cover
 * the picker alone: the letter-ordered list and its titles, the index bar, search, and the
 * location header with and without permission.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.healthcenter.CitySelect.CitySelectActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city: the list with its index bar, search by name, the location, the chosen city kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    /**
     * Shared by every test of the class; weatherRequests reads its log.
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

    /**
     * Every screen opened in a test is closed after it, so each test opens its own main screen.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Selects tab 健康 as the user does and gives the tab. */
    private static HealthCenterFragment healthTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_HEALTH).select();
        // The tab's fragment is found under tag "tab3", and its view can come later than the
        // fragment, so wait for both.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab3").getView() != null);
        return (HealthCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** Pulls the tab down to refresh it and waits until it has asked for the weather again. */
    private static void refresh(HealthCenterFragment tab) throws Exception {
        // Counting before onRefresh lets the wait pick out this refresh's request: 1 logged before
        // means waiting for 2.
        int asked = weatherRequests();
        tab.onRefresh();
        waitUntil(() -> weatherRequests() > asked);
        // Runs the main-thread work the answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int weatherRequests() {
        int count = 0;
        for (String request : server.log()) {
            // Only exact "GET " + API + "weather/weatherInfo" lines count.
            count += request.equals("GET " + StubServer.API + "weather/weatherInfo") ? 1 : 0;
        }
        return count;
    }

    private static TextView shown(HealthCenterFragment tab, int id) {
        return (TextView) tab.getView().findViewById(id);
    }

    private static CitySelectActivity picker() {
        return open(CitySelectActivity.class, new Intent(app(), CitySelectActivity.class));
    }

    /** The city list after the popular cities have come (a second after the screen opens). */
    private static RecyclerView cityList(CitySelectActivity picker) {
        // The popular cities come one second after opening, so the main looper's clock is moved on
        // one second to run that delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (RecyclerView) picker.findViewById(R.id.rv_city);
    }

    /** The names of the city rows of the list, in list order (after the location and popular-city headers). */
    private static List<String> cityNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        List<List<String>> shown = rows(list);
        // Rows 0 and 1 are the location and popular-city headers; the first text of each later row
        // is the city name.
        for (List<String> texts : shown.subList(2, shown.size())) {
            names.add(texts.get(0));
        }
        return names;
    }

    private static void type(CitySelectActivity picker, String text) {
        ((EditText) picker.findViewById(R.id.ed_city_search)).setText(text);
        // Idling runs the search's text handling before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "name code" of the city the picker gave back (result code 1, as the health tab asks). */
    private static String chosen(Activity picker) {
        // A chosen city finishes the picker with result code 1 and "CityName"/"CityCode" extras,
        // joined here as, say, "杭州 330100".
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        return result.getStringExtra("CityName") + " " + result.getStringExtra("CityCode");
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // One event at the view's horizontal middle and the given height; it is recycled after
        // dispatch because obtain() takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theHealthTabsCityOpensThePickerAndTheChosenCityIsKeptAndShown() throws Exception {
        // Cleared preferences mean no city is kept at the start.
        app().getSharedPreferences("healthcenter", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        HealthCenterFragment tab = healthTab(main);
        TextView city = shown(tab, R.id.tv_city_temp);
        // no city kept yet: the tab asks the weather of the located place, and there is none here
        refresh(tab);
        // With no kept city and no place located, the label shows the select-city prompt.
        assertEquals(app().getString(R.string.health_select_city), city.getText().toString());

        click(city);
        // The intent main started for the picker, kept so the picker's result can be handed back
        // against it.
        Intent pick = started(main, CitySelectActivity.class);
        CitySelectActivity picker = open(CitySelectActivity.class, pick);
        cityList(picker);
        type(picker, "杭");
        RecyclerView results = (RecyclerView) picker.findViewById(R.id.rv_search);
        // Searching "杭" leaves one row, whose only text is 杭州.
        assertEquals(asList(asList("杭州")), rows(results));
        click(row(results, "杭州"));
        assertEquals("杭州 330100", chosen(picker));

        // Robolectric delivers no result by itself, so the picker's code and intent are handed to
        // main.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州", city.getText().toString());
        // the weather of the chosen city comes, and the city is kept
        TextView weather = shown(tab, R.id.tv_weather);
        waitUntil(() -> weather.getText().length() > 0);
        // The city is kept as JSON under "city_info", but not at once, so wait until the key
        // exists.
        waitUntil(() -> app().getSharedPreferences("healthcenter", Context.MODE_PRIVATE).contains("city_info"));
        JsonObject kept = new JsonParser().parse(app().getSharedPreferences("healthcenter", Context.MODE_PRIVATE)
                .getString("city_info", "")).getAsJsonObject();
        assertEquals("杭州", kept.get("district").getAsString());
        assertEquals("330100", kept.get("code").getAsString());

        // a new main screen shows the kept city once its tab loads the weather
        Screens.closeAll();
        // A new main screen reads the kept city, but the label changes only once a refresh has
        // brought the weather.
        HealthCenterFragment again = healthTab(open(MainActivity.class, new Intent(app(), MainActivity.class)));
        refresh(again);
        waitUntil(() -> "杭州".equals(shown(again, R.id.tv_city_temp).getText().toString()));
    }

    @Test
    public void leavingThePickerWithBackGivesNoCityAndTheTabKeepsItsOwn() throws Exception {
        app().getSharedPreferences("healthcenter", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        HealthCenterFragment tab = healthTab(main);
        TextView city = shown(tab, R.id.tv_city_temp);
        String before = city.getText().toString();
        click(city);
        Intent pick = started(main, CitySelectActivity.class);
        CitySelectActivity picker = open(CitySelectActivity.class, pick);
        click(picker.findViewById(R.id.btn_back));
        assertTrue(picker.isFinishing());
        // Back finishes the picker with RESULT_CANCELED and no result intent to read a city from.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, city.getText().toString());
        // Nothing was written under "city_info".
        assertFalse(app().getSharedPreferences("healthcenter", Context.MODE_PRIVATE).contains("city_info"));
    }

    @Test
    public void theListIsInLetterOrderAndTheIndexBarJumpsToALettersFirstCity() throws Exception {
        CitySelectActivity picker = picker();
        RecyclerView list = cityList(picker);
        List<List<String>> shown = rows(list);
        // Row 0 is the location header and row 1 holds the nine popular cities in a fixed order.
        assertEquals(asList("当前定位城市", "点击获取定位"), shown.get(0));
        assertEquals(asList("北京", "上海", "深圳", "杭州", "广州", "南京", "成都", "昆明", "天津"), shown.get(1));
        List<String> names = cityNames(list);
        // 75 city rows follow the two headers.
        assertEquals(75, names.size());
        // letters in order, each city under the first letter of its name's reading
        assertEquals("鞍山", names.get(0));
        assertTrue(names.indexOf("北京") < names.indexOf("成都"));
        // The order follows each name's reading: 长沙 (chang) comes before 重庆 (chong), both under C,
        // which comes before 大连 under D; 厦门 reads xia, so it falls between 无锡 and 烟台.
        assertTrue(names.indexOf("长沙") < names.indexOf("重庆"));
        assertTrue(names.indexOf("重庆") < names.indexOf("大连"));
        assertTrue(names.indexOf("厦门") > names.indexOf("无锡") && names.indexOf("厦门") < names.indexOf("烟台"));
        assertEquals("遵义", names.get(names.size() - 1));

        // a title stands above the popular cities and above each letter's first city only
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        // Title height is 34 dp in pixels, for example 68 at density 2.
        int title = (int) (34 * app().getResources().getDisplayMetrics().density);
        assertEquals(title, layout.getTopDecorationHeight(row(list, "北京")));
        assertEquals(title, layout.getTopDecorationHeight(row(list, "鞍山")));
        // 温州 (wen) comes before 武汉 (wu) under W, so 武汉 is not the letter's first city and gets no
        // title.
        assertEquals(0, layout.getTopDecorationHeight(row(list, "武汉")));

        IndexBarView bar = (IndexBarView) picker.findViewById(R.id.ib_view);
        // the letters the cities hold, top to bottom: a touch at H's place shows H
        List<String> letters = asList("A", "B", "C", "D", "F", "G", "H", "J", "K", "L", "M", "N", "Q", "R", "S", "T",
                "W", "X", "Y", "Z");
        bar.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 60, 2000);
        // The 20 letters share the bar's inner height equally. With no padding a slice is 100 px,
        // and H, at index 6, is touched at the middle of its slice, 650.
        float row = (2000f - bar.getPaddingTop() - bar.getPaddingBottom()) / letters.size();
        float atH = bar.getPaddingTop() + row * letters.indexOf("H") + row / 2;
        TextView hint = (TextView) picker.findViewById(R.id.tv_slide_bar_hint);
        touch(bar, MotionEvent.ACTION_DOWN, atH);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("H", hint.getText().toString());
        // The list is laid out at a fixed 1600 px, so the first visible position reflects the
        // jump.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // 哈尔滨 is the first city under H, now at the top of the list.
        assertEquals("哈尔滨", ((TextView) list.getLayoutManager().findViewByPosition(first).findViewById(R.id.tvCity))
                .getText().toString());
        touch(bar, MotionEvent.ACTION_UP, atH);
        // Lifting the finger hides the hint again.
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void searchShowsTheCitiesWhoseNameHoldsTheTextAndEveryWayOfPickingGivesTheCityBack() throws Exception {
        CitySelectActivity picker = picker();
        RecyclerView list = cityList(picker);
        RecyclerView results = (RecyclerView) picker.findViewById(R.id.rv_search);
        View indexed = picker.findViewById(R.id.frameLayout);

        // Any search text hides the indexed list and shows the results list in its place.
        type(picker, "州");
        assertEquals(View.GONE, indexed.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        // in the list's order, a name holding the text anywhere
        List<String> found = new ArrayList<>();
        for (List<String> texts : rows(results)) {
            found.add(texts.get(0));
        }
        // Twelve names that hold 州 anywhere, in the list's letter order.
        assertEquals(asList("常州", "福州", "广州", "杭州", "兰州", "柳州", "泉州", "苏州", "温州", "徐州", "扬州", "郑州"), found);
        type(picker, "拉斯维加斯");
        // A text no city name holds gives an empty results list.
        assertEquals(0, rows(results).size());
        // Clearing the text brings the indexed list back.
        type(picker, "");
        assertEquals(View.VISIBLE, indexed.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // a row of the list
        click(row(list, "大理"));
        // A plain list row gives its name and code back.
        assertEquals("大理 532900", chosen(picker));
        // a popular city
        CitySelectActivity second = picker();
        RecyclerView secondList = cityList(second);
        rows(secondList);
        // Position 1 is the popular-city header, with its own grid of cities under rvCity.
        RecyclerView grid = (RecyclerView) secondList.getLayoutManager().findViewByPosition(1).findViewById(R.id.rvCity);
        click(row(grid, "北京"));
        assertEquals("北京 110000", chosen(second));
    }

    @Test
    public void theLocationHeaderAsksForThePermissionAndSaysWhenNoPlaceCanBeHad() throws Exception {
        // Both location permissions are denied before the picker opens.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CitySelectActivity picker = picker();
        RecyclerView list = cityList(picker);
        click(row(list, "点击获取定位"));
        // Without permission, a tap shows the permission toast and the header keeps its prompt.
        assertEquals(app().getString(R.string.permission_location), ShadowToast.getTextOfLatestToast());
        assertEquals(asList("当前定位城市", "点击获取定位"), rows(list).get(0));

        // with the permission the picker locates; no location service answers here
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(row(list, "点击获取定位"));
        // With permission the picker tries to locate, fails here, and shows 定位失败; it stays open,
        // since no city was chosen.
        waitUntil(() -> rows(list).get(0).contains("定位失败"));
        assertFalse(picker.isFinishing());
        // a failed location can be tried again, and still gives no city back
        click(row(list, "定位失败"));
        // A retry from the failed header ends the same way.
        waitUntil(() -> rows(list).get(0).contains("定位失败"));
        assertFalse(picker.isFinishing());

        // opened with the permission already held, it locates at once
        CitySelectActivity located = picker();
        RecyclerView locatedList = cityList(located);
        // Opened with the permission already held, the picker tries to locate without a tap and
        // fails the same way.
        waitUntil(() -> rows(locatedList).get(0).contains("定位失败"));
    }
}
