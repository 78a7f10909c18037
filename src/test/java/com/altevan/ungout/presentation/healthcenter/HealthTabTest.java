/*
 * Exercises the health tab of the main screen under Robolectric, against one stub server shared by
 * all tests and reached through the ungout.api property. Tests open MainActivity, get the card
 * list through healthTab, read texts through rows and the header helpers, tap entries and cards,
 * and check which screen was started. Signed-in tests first seed the account's data by posting
 * forms straight to the stub with answer, then call reload so the tab fetches the list again. The
 * server's request log is what the reload waits on.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.file.FileIndexActivity;
import com.altevan.ungout.presentation.file.FileStep1Activity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordEditActivity;
import com.altevan.ungout.presentation.healthcenter.CitySelect.CitySelectActivity;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.altevan.ungout.model.entity.WeatherSuggest;
import com.altevan.ungout.model.entity.healthcenter.WeatherTips;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 健康 of the main screen, the health centre: its entries and cards, signed out and in. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {

    /**
     * Request-log entries as the stub records them, method then path, matched by equality.
     */
    private static final String LIST = "POST /appapi/api/userhealthcard/v2/list";
    private static final String WEATHER = "GET /appapi/api/weather/weatherInfo";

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
        // Closing screens between tests means healthTab must cope with a tab made again in a later
        // test.
        Screens.closeAll();
    }

    /**
     * Selects tab 健康 as the user does and gives its list once the cards are shown. The tab loads by itself once a
     * run of the app; a tab made again later shows its error panel (no cards shown yet in this app's data) or waits
     * for a refresh; the user taps the panel or the tab again, which reloads.
     */
    static RecyclerView healthTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_HEALTH).select();
        // The fragment tagged tab3 appears after the selection is processed, so it is awaited
        // before its views are read.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_list);
        View error = tab.findViewById(R.id.ll_healthcenter_error);
        // Polls at most 100 times, idling the main looper and sleeping 10 ms each time, until the
        // list holds more than the header or the error panel shows. Running out of tries falls
        // through to the checks below.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() <= 1 && error.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The error panel is the tab's retry control, so a tap on it loads again.
        if (error.getVisibility() == View.VISIBLE) {
            click(error);
        } else if (list.getAdapter().getItemCount() <= 1) {
            // cards were shown before in this run: the tab made again waits for a refresh (the tab tapped again)
            ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_HEALTH).select();
        }
        // Returns only once cards beyond the header are listed and the error panel is hidden.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && error.getVisibility() == View.GONE);
        return list;
    }

    /** The list's header (weather, entries, the two record buttons), laid out. */
    private static View header(RecyclerView list) {
        // rows is called for its layout of the list, so child 0 exists; its returned texts are not
        // needed.
        rows(list);
        return list.getChildAt(0);
    }

    /** The entry of the header grid showing the name. */
    private static View entry(RecyclerView list, String name) {
        return row((RecyclerView) header(list).findViewById(R.id.rv_header_list), name);
    }

    /** The texts of the header grid's entries. */
    private static List<String> entries(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (List<String> entry : rows((RecyclerView) header(list).findViewById(R.id.rv_header_list))) {
            // The first text of each grid row is taken as the entry's name.
            names.add(entry.get(0));
        }
        return names;
    }

    /** Reselects the tab (the tab reloads) and waits until the reload is shown. */
    private static void reload(MainActivity main, String path) throws Exception {
        // Counts the path's entries before reselecting, so the wait below needs at least one new
        // request.
        long before = server.log().stream().filter(path::equals).count();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(MainActivity.TAB_HEALTH).select();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.getSupportFragmentManager().findFragmentByTag("tab3")
                .getView().findViewById(R.id.swipe_refresh);
        // Waits for both conditions: a new request reached the stub, and the refresh spinner has
        // stopped, so the reloaded list is on screen.
        waitUntil(() -> server.log().stream().filter(path::equals).count() > before && !refresh.isRefreshing());
    }

    @Test
    public void signedOutTheTabShowsTheHealthCentreAndItsEntriesOpenTheLogin() throws Exception {
        // Counted before the screen opens, so the wait below sees the tab's own weather request.
        long weather = server.log().stream().filter(WEATHER::equals).count();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = healthTab(main);
        // no city chosen and no location to be had (the location stand-in): the weather is asked without a city,
        // nothing comes, and the header asks for a city
        waitUntil(() -> server.log().stream().filter(WEATHER::equals).count() > weather);
        // With no city and no weather, the header's city text asks for a city.
        assertEquals("选择城市", ((TextView) header(list).findViewById(R.id.tv_city_temp)).getText().toString());
        assertEquals("", ((TextView) header(list).findViewById(R.id.tv_temp)).getText().toString());
        // The five entries as shown when signed out, in grid order.
        assertEquals(Arrays.asList("快速尿检", "检查单分析", "服药提醒", "健康档案", "病历生成"), entries(list));
        // the cards: today's record with its four pain states, blood uric acid, checklists, medicine, urine, an article
        List<List<String>> shown = rows(list);
        // Row 1 is today's card; its first two texts are left out, and the rest are the question
        // and the four states with their descriptions.
        assertEquals(Arrays.asList("今天关节感觉怎么样？", "无疼痛", "关节不痛，活动自如", "轻度疼痛",
                "隐隐作痛，不影响活动", "中度疼痛", "疼痛明显，活动受限", "重度疼痛", "疼得难忍，无法行走"),
                shown.get(1).subList(2, shown.get(1).size()));
        // Rows 2 to 6 are compared by their first text only.
        assertEquals(Arrays.asList("血尿酸", "检查单分析", "服药提醒", "快速尿检", "痛风小课堂"), Arrays.asList(
                shown.get(2).get(0), shown.get(3).get(0), shown.get(4).get(0), shown.get(5).get(0), shown.get(6).get(0)));
        // The blood uric acid card ends with its submit prompt, as no value is stored yet.
        assertEquals("提交血尿酸数据", shown.get(2).get(shown.get(2).size() - 1));

        // Signed out, each entry, the record button, the card and a pain state all start
        // LoginActivity.
        for (String name : entries(list)) {
            click(entry(list, name));
            started(main, LoginActivity.class);
        }
        click(header(list).findViewById(R.id.rl_record_bua));
        started(main, LoginActivity.class);
        click(row(list, "血尿酸"));
        started(main, LoginActivity.class);
        click(row(list, "今天关节感觉怎么样？").findViewById(R.id.ll_condition2));
        started(main, LoginActivity.class);
    }

    /** Checks that the screen was started and that it opens (stays open). */
    private static void opens(Activity from, Class<? extends Activity> screen) {
        // open creates the started screen; a screen that finishes during its own creation fails
        // with its name in the message.
        Activity opened = open(screen, started(from, screen));
        assertFalse(screen.getSimpleName() + " closed at once", opened.isFinishing());
    }

    @Test
    public void aLoginFromTheTabShowsTheUsersCards() throws Exception {
        // registered with the password as the app sends it
        Store.Account account = server.store().register("13900000005", EncryptUtils.encrypt("abc12345"), "小红");
        // Option 3 is recorded for today before the tab loads, and the card later shows it as
        // 中度疼痛.
        answer("sign/history/add/" + account.id + ".json", "userid", account.id, "user_token", account.token,
                "option_id", "3", "date", LocalDate.now().toString());
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = healthTab(main);
        click(entry(list, "服药提醒"));
        // The medicine entry, tapped while signed out, leads to login first.
        LoginActivity login = open(LoginActivity.class, started(main, LoginActivity.class));
        ((EditText) login.findViewById(R.id.edittext_login_account)).setText("13900000005");
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("abc12345");
        click(login.findViewById(R.id.button_login));
        // the login tells the tab, which loads the user's cards: today's state is the one recorded
        waitUntil(() -> rows(list).toString().contains("今天：中度疼痛"));
        // The login also sets the app's signed-in state.
        assertTrue(app().isLogin());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInEachEntryAndCardOpensItsScreen() throws Exception {
        Store.Account account = signIn(server, "13900000001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = healthTab(main);
        // Pairs of entry name and the screen it should start; the unchecked cast below turns each
        // Object back into the class.
        Object[][] entries = {{"快速尿检", UrineIndexActivity.class}, {"检查单分析", InspectionListActivity.class},
                {"服药提醒", MainMedicineActivity.class}};
        for (Object[] e : entries) {
            click(entry(list, (String) e[0]));
            opens(main, (Class<? extends Activity>) e[1]);
        }
        // The two header buttons open the blood uric acid and health record screens.
        click(header(list).findViewById(R.id.rl_record_bua));
        opens(main, BuaActivity.class);
        click(header(list).findViewById(R.id.rl_health_record));
        opens(main, HealthRecordActivity.class);
        // Cards are found by a text they show, some by their title and some by their description
        // line.
        Object[][] cards = {{"血尿酸", BuaActivity.class}, {"上传检查单，看懂每一项指标", InspectionListActivity.class},
                {"按时服药，尿酸控制更平稳", MainMedicineActivity.class}, {"在家用试纸测尿常规", UrineIndexActivity.class},
                {"痛风小课堂", KnowledgeInfoActivity.class}};
        for (Object[] c : cards) {
            click(row(list, (String) c[0]));
            opens(main, (Class<? extends Activity>) c[1]);
        }

        // no health file yet: the file and the medical record both start with the file's first step
        click(entry(list, "健康档案"));
        // These starts can come after the click returns, so they are awaited before started reads
        // them.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        opens(main, FileStep1Activity.class);
        click(entry(list, "病历生成"));
        opens(main, FileStep1Activity.class);
        // The toolbar's right title is a third way into the file's first step.
        click(main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.toolbar_right_title));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, FileStep1Activity.class);
        // with a health file, 健康档案 opens it and 病历生成 the medical record
        answer("patient/save/" + account.id, "userid", account.id, "user_token", account.token, "name", "小明", "sex", "1");
        reload(main, LIST);
        click(entry(list, "健康档案"));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        opens(main, FileIndexActivity.class);
        click(entry(list, "病历生成"));
        opens(main, EmrActivity.class);
    }

    /** What the server answers to a form posted as the app would (to set up what a user has stored), as JSON. */
    static JsonObject answer(String path, String... fields) throws IOException {
        // Builds an urlencoded body from name, value pairs: ("a","b c","d","e") gives a=b+c&d=e.
        // Fields must come in pairs, since an odd count throws ArrayIndexOutOfBoundsException.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // With fields, setDoOutput turns the request into a POST; without any it stays a GET, as
        // the weather query uses.
        if (fields.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            // Reading the input stream sends the request, and the whole answer is parsed as one
            // JSON object.
            return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
        }
    }

    @Test
    public void aPainStateTappedOnTodaysCardIsRecordedAndTheRecordOpens() throws Exception {
        Store.Account account = signIn(server, "13900000002");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = healthTab(main);
        // the card itself opens nothing until today's state is recorded
        click(row(list, "今天关节感觉怎么样？"));
        assertNull(shadowOf(main).peekNextStartedActivity());
        // with no network the tap is dropped
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The active network is removed just for the tap and restored right after, so later
        // requests still go through.
        shadowOf(network).setActiveNetworkInfo(null);
        click(row(list, "今天关节感觉怎么样？").findViewById(R.id.ll_condition2));
        shadowOf(network).setActiveNetworkInfo(connected);
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The dropped tap also sent nothing to the stub.
        assertFalse(server.log().contains("POST /appapi/api/sign/history/add/" + account.id + ".json"));
        click(row(list, "今天关节感觉怎么样？").findViewById(R.id.ll_condition2));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent record = started(main, HealthRecordEditActivity.class);
        // The record editor is opened for today's date.
        assertEquals(LocalDate.now().toString(), record.getStringExtra("date"));
        // the card gives way, the server keeps today's state, and the tab shows it when it reloads
        assertFalse(rows(list).toString().contains("今天关节感觉怎么样？"));
        // ll_condition2 is the second state, stored as option 2 and shown after reload as 轻度疼痛.
        assertEquals("2", answer("sign/history/getsigninformation/" + account.id + ".json", "userid", account.id,
                "user_token", account.token, "date", LocalDate.now().toString()).getAsJsonObject("data")
                .get("sign_selected").getAsString());
        reload(main, LIST);
        // After reload the card is found by its recorded text, and its first text is the card's
        // title.
        List<String> card = rows(list).stream().filter(r -> r.contains("今天的身体状态已记录")).findFirst().get();
        assertEquals("健康记录", card.get(0));
        assertTrue(card.toString(), card.contains("今天：轻度疼痛"));
        click(row(list, "今天的身体状态已记录"));
        started(main, HealthRecordActivity.class);
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedAndTheCardStays() throws Exception {
        Store.Account account = signIn(server, "13900000004");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = healthTab(main);
        // meanwhile today's state was chosen elsewhere (the me tab signs in through the same path)
        String today = LocalDate.now().toString();
        // Option 1 is recorded straight to the stub, so the tab still shows today's question.
        answer("sign/history/add/" + account.id + ".json", "userid", account.id, "user_token", account.token,
                "option_id", "1", "date", today);
        // The tap on the third state is refused because a state already exists for today.
        click(row(list, "今天关节感觉怎么样？").findViewById(R.id.ll_condition3));
        waitUntil(() -> "签到失败，请重新签到！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertTrue(rows(list).toString().contains("今天关节感觉怎么样？"));
        // The stored state stays the first one.
        assertEquals("1", answer("sign/history/getsigninformation/" + account.id + ".json", "userid", account.id,
                "user_token", account.token, "date", today).getAsJsonObject("data").get("sign_selected").getAsString());
    }

    @Test
    public void theCardsShowTheUsersBloodUricAcidChartAndTodaysDoses() throws Exception {
        Store.Account account = signIn(server, "13900000003");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView list = healthTab(main);
        // Before any data is posted, the card offers to submit a value.
        assertTrue(rows(list).toString().contains("提交血尿酸数据"));
        String today = LocalDate.now().toString();
        // One blood uric acid value of 480 for today; the card shows it with two decimals, as
        // 480.00.
        answer("v2/health/add/" + account.id + "/1", "userid", account.id, "user_token", account.token,
                "datadate", today, "datas", "1:480");
        // A medicine with two times, 08:00 and 20:00; the dose card is expected to count two left
        // today.
        answer("v2/alarm/add/" + account.id + ".json", "userid", account.id, "user_token", account.token,
                "pill_name", "非布司他", "pill_num", "1", "pill_unit", "片", "time_init", "08:00,20:00");
        reload(main, LIST);
        assertTrue(rows(list).toString(), rows(list).stream()
                .anyMatch(r -> r.contains("服药提醒") && r.contains("今天还有 2 次服药")));
        // The blood uric acid card is found by its value.
        View card = row(list, "480.00");
        LocalDate day = LocalDate.now();
        // The check time is built without zero padding, as the year, month and day numbers
        // followed by 年, 月 and 日.
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日",
                ((TextView) card.findViewById(R.id.tv_check_time)).getText().toString());
        LineChart chart = (LineChart) card.findViewById(R.id.item_line_chart);
        // One posted value gives one chart entry.
        assertEquals(1, ((LineData) chart.getData()).getEntryCount());
        click(chart);
        started(main, BuaActivity.class);
    }

    @Test
    public void aChosenCitysWeatherIsShownAndTheCityIsKept() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // Signed out here, since the city and weather need no account.
        RecyclerView list = healthTab(main);
        TextView city = (TextView) header(list).findViewById(R.id.tv_city_temp);
        click(city);
        // the city is chosen in the city list (the last row showing it: the hot cities come first)
        Intent select = started(main, CitySelectActivity.class);
        CitySelectActivity cities = open(CitySelectActivity.class, select);
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.rv_city);
        waitUntil(() -> rows(cityList).toString().contains("杭州"));
        List<List<String>> cityRows = rows(cityList);
        // Scans from the end so the hot-city entry near the top is skipped.
        for (int i = cityRows.size() - 1; i >= 0; i--) {
            if (cityRows.get(i).contains("杭州")) {
                click(cityList.getChildAt(i));
                break;
            }
        }
        // A tap on the row finishes the city list at once.
        assertTrue(cities.isFinishing());
        // The city list returns the chosen city's code under CityCode.
        assertEquals("330100", shadowOf(cities).getResultIntent().getStringExtra("CityCode"));
        // Robolectric does not pass the result back on its own, so it is handed to the main screen
        // here.
        shadowOf(main).receiveResult(select, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The weather for that code, asked straight from the stub with an empty key, gives the
        // values the header should show.
        JsonObject live = answer("weather/weatherInfo?city=330100&key=").getAsJsonArray("lives").get(0).getAsJsonObject();
        View header = header(list);
        waitUntil(() -> ((TextView) header.findViewById(R.id.tv_temp)).getText().length() > 0);
        assertEquals(live.get("city").getAsString(), city.getText().toString());
        assertEquals(live.get("weather").getAsString(), ((TextView) header.findViewById(R.id.tv_weather)).getText().toString());
        // The temperature gets a degree sign appended.
        assertEquals(live.get("temperature").getAsString() + "°", ((TextView) header.findViewById(R.id.tv_temp)).getText().toString());
        // the tip of that weather for the temperature's band: above 28, below 13, or between
        WeatherTips tips = (WeatherTips) WeatherSuggest.getWeatherSuggest().get(live.get("weather").getAsString());
        int temperature = live.get("temperature").getAsInt();
        // For example, 30 gives the high tip, 28 and 13 give the middle one, and 12 gives the low
        // one.
        assertEquals(temperature > 28 ? tips.getHightemp() : temperature < 13 ? tips.getLowtemp() : tips.getMidtemp(),
                ((TextView) header.findViewById(R.id.tv_weather_suggest)).getText().toString());

        // the tab made again asks the weather of the kept city
        Screens.closeAll();
        MainActivity again = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // healthTab copes with this tab made again later in the run, through its panel tap or a
        // reselect.
        RecyclerView list2 = healthTab(again);
        TextView city2 = (TextView) header(list2).findViewById(R.id.tv_city_temp);
        waitUntil(() -> city2.getText().toString().equals(live.get("city").getAsString()));
    }
}
