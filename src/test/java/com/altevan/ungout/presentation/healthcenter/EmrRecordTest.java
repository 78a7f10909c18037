/*
 * Exercises the medical record screen end to end against one stub server shared by the whole
 * class. Each test signs in a fresh account and writes the user's file and readings with the same
 * form posts the app's screens use. It then opens EmrActivity and compares its list rows, uric
 * acid chart, web page bridge and printed PDF with what was posted. The WebView loads nothing
 * under Robolectric, so pageFinished plays the engine finishing a load and pageCalls plays the
 * page's script calling the native bridge. The share button prints only after pageFinished, to a
 * file named after the patient that pdf locates.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.event.FileEvent;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.file.BmiAddActivity;
import com.altevan.ungout.presentation.file.FileDataActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaAddActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.medicine.newmedicine.MainMedicineActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The medical record shows the user's file, BMI, blood uric acid, attacks, medicine and lab checks, and
 * prints its page to a PDF file that can be shared or opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintingWebViewShadow.class)
public class EmrRecordTest {
    /**
     * Started once for the class, so records of earlier tests' accounts stay on it; users numbers
     * the sign-ins.
     */
    private static StubServer server;
    private static int users;

    private Store.Account account;
    private final LocalDate today = LocalDate.now();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any test opens a screen, with the address of the server just started.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // ++users, zero-padded to four digits, gives each test a new phone number; the first test
        // signs in as 13711110001, so no test sees another test's records.
        account = Screens.signIn(server, "1371111" + String.format("%04d", ++users));
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** Posts a form to the server as the app's other screens do; gives the answer, which must succeed. */
    private String post(String path, String... fields) throws IOException {
        // The "200" checked here is the status field in the JSON body, not the HTTP code.
        String answer = answer(path, fields);
        assertTrue(answer, answer.contains("\"status\":\"200\""));
        return answer;
    }

    /** The server's answer to a form posted with the user's token. */
    private String answer(String path, String... fields) throws IOException {
        // The token always goes first. fields are name and value pairs, and only values are
        // URL-encoded, so an odd count throws ArrayIndexOutOfBoundsException on the missing value.
        StringBuilder form = new StringBuilder("user_token=" + account.token);
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws IOException on an HTTP error status, so an answer whose JSON
        // status is "401" must still come with a successful HTTP response to be read.
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, ending the loop. Bytes are gathered before
            // decoding, so a character split across two buffers still decodes whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }

    @Test
    public void theRecordAndItsPageAreOnlyTheSignedInUsers() throws Exception {
        patient("褚二");
        Store.Account other = server.store().register("13733330001", "secret", "小红");
        // a token asks for another user's record
        assertTrue(answer("emr/get/" + other.id + ".json").contains("\"status\":\"401\""));
        // the page of a token the server doesn't know says so and shows no record
        String page = new String(get("emr/h5?user_token=nobody"), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("登录已失效") && !page.contains("褚二"));
        page = new String(get("emr/h5?user_token=" + account.token), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("褚二的痛风报告"));
    }

    /**
     * A plain GET of the path; it gives the raw bytes of the body and closes the stream even when
     * reading fails.
     */
    private static byte[] get(String path) throws IOException {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        }
    }

    private void patient(String name) throws IOException {
        // The codes sex "0", complication "0" and is_inheritance "1" are what
        // theRecordShowsFileBmiUricAcidAttacksMedicineAndChecks expects to see as 男, 高血压 and
        // 有家人痛风.
        post("patient/save/" + account.id, "name", name, "sex", "0", "birthDay", "1980-05-01", "type", "0",
                "diagnoseDate", "2020-01-01", "complication", "0", "is_inheritance", "1");
    }

    private EmrActivity openRecord() throws Exception {
        EmrActivity emr = Screens.open(EmrActivity.class, EmrActivity.createIntent(Screens.app()));
        RecyclerView list = (RecyclerView) emr.findViewById(R.id.rv_case_history);
        // The record loads asynchronously; one bound row shows the first answer has arrived, and
        // later reads assume this.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return emr;
    }

    private static RecyclerView list(EmrActivity emr) {
        return (RecyclerView) emr.findViewById(R.id.rv_case_history);
    }

    private static List<String> texts(EmrActivity emr) {
        List<String> texts = new ArrayList<>();
        for (List<String> row : Screens.rows(list(emr))) {
            // A label and its value become, for example, "姓名|张三".
            texts.add(String.join("|", row));
        }
        return texts;
    }

    @Test
    public void fromTheHealthTabTheRecordOpensWithTheUsersFile() throws Exception {
        patient("陈一");
        com.altevan.ungout.presentation.main.MainActivity main = Screens.open(
                com.altevan.ungout.presentation.main.MainActivity.class,
                new Intent(Screens.app(), com.altevan.ungout.presentation.main.MainActivity.class));
        RecyclerView tab = HealthTabTest.healthTab(main);
        Screens.rows(tab);
        // The entry sits in the horizontal list inside the tab's first row.
        Screens.click(Screens.row((RecyclerView) tab.getChildAt(0).findViewById(R.id.rv_header_list), "病历生成"));
        // The start may come only after queued work runs, so the test waits for it before reading
        // the started intent.
        Screens.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        EmrActivity emr = Screens.open(EmrActivity.class, Screens.started(main, EmrActivity.class));
        Screens.waitUntil(() -> list(emr).getAdapter().getItemCount() > 0);
        assertTrue(texts(emr).toString(), texts(emr).contains("姓名|陈一"));
    }

    @Test
    public void theRecordShowsFileBmiUricAcidAttacksMedicineAndChecks() throws Exception {
        patient("张三");
        // 80 / 1.75² ≈ 26.12, which the record shows as "BMI|26.1".
        post("health/bmi/add/" + account.id, "bimdate", today.toString(), "height", "175", "weight", "80");
        // This reading is dated 40 days back, so it falls in an earlier month and becomes the
        // chart's first point.
        post("v2/health/add/" + account.id + "/1", "datadate", today.minusDays(40).toString(), "datas", "1:480");
        post("v2/health/add/" + account.id + "/1", "datadate", today.toString(), "datas", "1:410");
        post("sign/history/add/" + account.id + ".json", "date", today.toString(), "option_id", "3");
        // pill_num "1.50" shows trimmed as "1.5片". Two times in time_init give "每日2次". until 30
        // from today ends the plan on today plus 29, the first day counting as day one.
        post("v2/alarm/add/" + account.id + ".json", "pill_name", "别嘌醇片", "pill_num", "1.50", "pill_unit", "片",
                "time_init", "08:00,20:00", "start_time", today.toString(), "until", "30");
        // a plan without an end, and a month whose recorded days had no pain
        post("v2/alarm/add/" + account.id + ".json", "pill_name", "碳酸氢钠片", "pill_num", "2", "pill_unit", "片",
                "time_init", "09:00", "start_time", today.toString());
        // This makes last month's row read "0天", while today's option 3 entry makes this month's
        // row read "1天".
        post("v2/sign/history/add/" + account.id + ".json", "date", today.minusMonths(1).toString(), "option_id", "1");

        EmrActivity emr = openRecord();
        List<String> rows = texts(emr);
        // Month labels are the year, 年, the unpadded month and 月.
        String month = today.getYear() + "年" + today.getMonthValue() + "月";
        for (String row : Arrays.asList("姓名|张三", "性别|男", "疾病类型|痛风", "并发疾病|高血压", "家族史|有家人痛风",
                "身高|175", "体重|80", "BMI|26.1", today + "|410.00|手动记录", today.minusDays(40) + "|480.00|手动记录",
                month + "|1天", today + "\n至\n" + today.plusDays(29) + "|别嘌醇片|1.5片|每日2次",
                today + "\n至\n长期|碳酸氢钠片|2片|每日1次")) {
            assertTrue(row + " in " + rows, rows.contains(row));
        }
        // The summary row gives the latest reading with its unit and date.
        assertTrue(rows.toString(), rows.contains("最近一次|410.00μmol/L|" + today));
        // attack days by month, newest first; a month of painless days counts none
        LocalDate before = today.minusMonths(1);
        // Months run newest first, so last month's row comes right after this month's.
        assertEquals(rows.indexOf(month + "|1天") + 1, rows.indexOf(before.getYear() + "年" + before.getMonthValue() + "月|0天"));
        // the chart has a point for each month with a value, at its place among the last 12 months
        LineChart chart = (LineChart) emr.findViewById(R.id.bua_line_chart);
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        assertEquals(2, points.size());
        LocalDate earlier = today.minusDays(40);
        // If today is the 5th, 40 days earlier is two calendar months back, so monthsBack is 2 and
        // the first point's l() must be 9. Slot 11 is the current month.
        int monthsBack = (today.getYear() - earlier.getYear()) * 12 + today.getMonthValue() - earlier.getMonthValue();
        assertEquals(11 - monthsBack, points.get(0).l(), 0f);
        assertEquals(480f, points.get(0).c(), 0f);
        assertEquals(11, points.get(1).l(), 0f);
        assertEquals(410f, points.get(1).c(), 0f);
        // no lab report yet: the checks section says so
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).equals("暂无数据"));
        assertEquals("病历报告", ((android.widget.TextView) emr.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aUserWithoutAFileSeesEmptySections() throws Exception {
        EmrActivity emr = openRecord();
        List<String> rows = texts(emr);
        // the account's name stands for the patient's; no sex, no complications, no readings, plans or checks
        for (String row : Arrays.asList("姓名|小明", "性别|未知", "并发疾病|无并发疾病", "BMI")) {
            assertTrue(row + " in " + rows, rows.contains(row));
        }
        // The sections without data each show "暂无数据" once, four times in all for this account.
        assertEquals(4, rows.stream().filter("暂无数据"::equals).count());
        // With no readings, the uric acid chart block is removed from layout, not just hidden.
        assertEquals(View.GONE, emr.findViewById(R.id.ll_bua).getVisibility());
    }

    @Test
    public void anAbnormalCheckFoldsAndUnfoldsItsItems() throws Exception {
        patient("王五");
        post("userchecklist/add/" + account.id, "date", today.toString(), "imgs", "report.jpg");
        // an older report with every value in range
        post("userchecklist/add/" + account.id, "date", today.minusDays(1).toString(), "imgs", "lab.jpg");
        // The stub server decides which lab items are out of range. The expected count and the
        // first item's name are read from its record, whose checklist entry 0 is today's report.
        JsonObject record = new Gson().fromJson(post("emr/get/" + account.id + ".json"), JsonObject.class);
        JsonObject check = record.getAsJsonObject("data").getAsJsonArray("checklist").get(0).getAsJsonObject();
        int abnormal = check.get("false_count").getAsInt();
        String firstItem = check.getAsJsonArray("false_list").get(0).getAsJsonObject().get("name").getAsString();

        EmrActivity emr = openRecord();
        int shown = list(emr).getAdapter().getItemCount();
        assertTrue(texts(emr).toString(), texts(emr).contains(today + "|" + abnormal + "项异常"));
        assertTrue(texts(emr).toString(), texts(emr).stream().anyMatch(r -> r.startsWith(firstItem + "|")));

        Screens.click(Screens.row(list(emr), abnormal + "项异常"));
        // folded: its items and, the first time, the line under it go
        assertEquals(shown - abnormal - 1, list(emr).getAdapter().getItemCount());
        assertFalse(texts(emr).stream().anyMatch(r -> r.startsWith(firstItem + "|")));

        Screens.click(Screens.row(list(emr), abnormal + "项异常"));
        assertEquals(shown - 1, list(emr).getAdapter().getItemCount());
        assertTrue(texts(emr).stream().anyMatch(r -> r.startsWith(firstItem + "|")));

        // a report without anything out of range neither folds nor unfolds
        View normal = Screens.row(list(emr), "无异常");
        // Its unfold arrow is INVISIBLE, keeping its space in the row.
        assertEquals(View.INVISIBLE, normal.findViewById(R.id.iv_unfold).getVisibility());
        Screens.click(normal);
        assertEquals(shown - 1, list(emr).getAdapter().getItemCount());
    }

    @Test
    public void eachSectionOpensItsScreen() throws Exception {
        patient("赵六");
        post("health/bmi/add/" + account.id, "bimdate", today.toString(), "height", "170", "weight", "65");
        EmrActivity emr = openRecord();
        RecyclerView list = list(emr);

        // Each section header's action button must start the named screen.
        Screens.click(Screens.row(list, "患者基本信息").findViewById(R.id.tv_menu_opration));
        Screens.started(emr, FileDataActivity.class);
        Screens.click(Screens.row(list, "身高/体重").findViewById(R.id.tv_menu_opration));
        // The add screen gets the latest height and weight as string extras.
        Intent bmi = Screens.started(emr, BmiAddActivity.class);
        assertEquals("170", bmi.getStringExtra("height"));
        assertEquals("65", bmi.getStringExtra("weight"));
        Screens.click(Screens.row(list, "血尿酸变化情况").findViewById(R.id.tv_menu_opration));
        Screens.started(emr, BuaAddActivity.class);
        Screens.click(Screens.row(list, "痛风发作情况").findViewById(R.id.tv_menu_opration));
        Screens.started(emr, HealthRecordActivity.class);
        Screens.click(Screens.row(list, "药品服用情况").findViewById(R.id.tv_menu_opration));
        Screens.started(emr, MainMedicineActivity.class);
        // the checks section has nothing to add
        assertEquals(View.INVISIBLE, Screens.row(list, "近期检查情况").findViewById(R.id.tv_menu_opration).getVisibility());
    }

    @Test
    public void theRecordReloadsWhenTheFileChanges() throws Exception {
        patient("孙七");
        EmrActivity emr = openRecord();
        assertTrue(texts(emr).toString(), texts(emr).contains("BMI"));

        // another screen saves a BMI and tells the file screens
        post("health/bmi/add/" + account.id, "bimdate", today.toString(), "height", "160", "weight", "64");
        RxBus.getDefault().post(new FileEvent());
        // 64 / 1.6² = 25.0, shown as "BMI|25.0", so the event alone made the list reload.
        Screens.waitUntil(() -> texts(emr).contains("BMI|25.0"));

        // a screen the record opened comes back with a change
        Screens.click(Screens.row(list(emr), "血尿酸变化情况").findViewById(R.id.tv_menu_opration));
        Intent add = Screens.started(emr, BuaAddActivity.class);
        post("v2/health/add/" + account.id + "/1", "datadate", today.toString(), "datas", "1:500");
        // Handing RESULT_OK back for the started request makes the record load again.
        shadowOf(emr).receiveResult(add, android.app.Activity.RESULT_OK, null);
        Screens.waitUntil(() -> texts(emr).contains(today + "|500.00|手动记录"));
    }

    @Test
    public void aStaleSignInShowsTheFailureAndNoRecord() throws Exception {
        patient("周八");
        // A fresh token for the account leaves the app holding a stale one.
        server.store().issueToken(account);
        EmrActivity emr = Screens.open(EmrActivity.class, EmrActivity.createIntent(Screens.app()));
        Screens.waitUntil(() -> "获取病历失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load binds nothing, so the list stays empty.
        assertEquals(0, list(emr).getAdapter().getItemCount());
    }

    /** The web engine tells the screen its page has loaded (Robolectric's WebView loads nothing by itself). */
    private static void pageFinished(EmrActivity emr) {
        android.webkit.WebView page = (android.webkit.WebView) emr.findViewById(R.id.webview_common);
        // The client installed by the screen is called with the last loaded URL, as the engine
        // would after a real load.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void thePageGetsTheTokenTheLoginAndOtherRecords() throws Exception {
        patient("郑十");
        EmrActivity emr = openRecord();
        android.webkit.WebView page = (android.webkit.WebView) emr.findViewById(R.id.webview_common);
        // The page is loaded with the token in its query.
        assertEquals(server.url() + "emr/h5?user_token=" + account.token, shadowOf(page).getLastLoadedUrl());

        // Each answer is evaluated as script that carries the callback id followed by the result.
        pageCalls(page, "getUserToken", "", "cb1");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"cb1\", \"" + account.token + "\""));
        pageCalls(page, "openWebview", "not json", "cb2");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"cb2\", \"打开失败\""));
        // A blank title is refused just as text that isn't JSON is.
        pageCalls(page, "openWebview", "{\"title\":\"\",\"url\":\"emr/h5\"}", "cb3");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"cb3\", \"打开失败\""));
        // A title and an absolute URL open the in-app web screen with that URL.
        pageCalls(page, "openWebview", "{\"title\":\"问答\",\"url\":\"" + server.url() + "qa/list\"}", "cb4");
        assertEquals(server.url() + "qa/list", Screens.started(emr, CommonWebActivity.class).getStringExtra("url"));
        pageCalls(page, "userlogin", "", "cb5");
        Screens.started(emr, com.altevan.ungout.presentation.authority.LoginActivity.class);
    }

    /** The page's script calls a handler through the bridge, as the H5 page does. */
    private static void pageCalls(android.webkit.WebView page, String name, String data, String callbackId) throws Exception {
        // The bridge is found by the name the page uses and called by reflection. setAccessible
        // lets the call go through even if its class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidBridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, name, data, callbackId);
        // Idling runs work posted to the main thread, such as evaluating the answer, before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File pdf(String name) {
        // The file sits in the ungout folder of external storage and is named after the patient.
        return new File(Environment.getExternalStorageDirectory(), "ungout/" + name + "的痛风报告——生成自示例健康App.pdf");
    }

    @Test
    public void theRecordIsPrintedToAPdfThatCanBeSharedOrOpened() throws Exception {
        patient("李四");
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EmrActivity emr = openRecord();
        View share = emr.findViewById(R.id.btn_emr_share);

        // the page is still loading: nothing is printed yet
        Screens.click(share);
        // Before the page has loaded, a tap only shows the wait message.
        assertEquals("请稍等，获取数据中。。。", ShadowToast.getTextOfLatestToast());
        assertFalse(pdf("李四").exists());

        pageFinished(emr);
        // Screens.readFileRootsAgain runs before the print that writes the file.
        Screens.readFileRootsAgain();
        Screens.click(share);
        byte[] bytes = Files.readAllBytes(pdf("李四").toPath());
        // ISO-8859-1 maps every byte to one char, so the binary file can be searched as a string.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        // the page the server made of the record, in the PDF's font encoding
        assertTrue(text.contains(PrintingWebViewShadow.hex("李四的痛风报告")));
        assertTrue(text.contains(PrintingWebViewShadow.hex("有家人痛风")));

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        Screens.click(Screens.text(menu.getWindow().getDecorView(), "分享到其他平台"));
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT; sharing closes the menu.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(menu.isShowing());

        // printed once: a second tap offers the same file again
        long written = pdf("李四").lastModified();
        Screens.click(share);
        assertTrue(menu.isShowing());
        assertEquals(written, pdf("李四").lastModified());
        Screens.click(Screens.text(menu.getWindow().getDecorView(), "本地打开"));
        Intent open = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void aRefreshedRecordIsPrintedAgain() throws Exception {
        patient("钱一");
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EmrActivity emr = openRecord();
        View share = emr.findViewById(R.id.btn_emr_share);
        pageFinished(emr);
        Screens.click(share);
        assertTrue(pdf("钱一").exists());
        ShadowDialog.getLatestDialog().dismiss();

        // the file changes and the user pulls the record down: the page loads again before it can be printed
        patient("钱二");
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) emr).onRefresh();
        Screens.waitUntil(() -> texts(emr).contains("姓名|钱二"));
        Screens.click(share);
        // After a refresh the page must finish loading again, so a tap only shows the wait message
        // until pageFinished.
        assertEquals("请稍等，获取数据中。。。", ShadowToast.getTextOfLatestToast());
        pageFinished(emr);
        Screens.click(share);
        assertTrue(new String(Files.readAllBytes(pdf("钱二").toPath()), StandardCharsets.ISO_8859_1)
                .contains(PrintingWebViewShadow.hex("钱二的痛风报告")));
    }

    @Test
    public void aPageThatCannotBeLaidOutIsNotPrinted() throws Exception {
        patient("冯三");
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EmrActivity emr = openRecord();
        // the page went to an address the server doesn't serve
        android.webkit.WebView page = (android.webkit.WebView) emr.findViewById(R.id.webview_common);
        // The page has finished loading an address the server doesn't serve.
        page.loadUrl(server.url() + "emr/gone");
        pageFinished(emr);
        Screens.click(emr.findViewById(R.id.btn_emr_share));
        assertEquals("打印失败！", ShadowToast.getTextOfLatestToast());
        // File.length() is 0 for a missing file too, so this holds whether no file or an empty one
        // is left.
        assertEquals(0, pdf("冯三").length());
        // A failed print shows no share menu.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheStoragePermissionNothingIsPrinted() throws Exception {
        patient("吴九");
        shadowOf(Screens.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EmrActivity emr = openRecord();
        pageFinished(emr);
        Screens.click(emr.findViewById(R.id.btn_emr_share));
        // The refused permission is reported with the permission_emr message, and nothing is
        // written.
        assertEquals(emr.getString(R.string.permission_emr), ShadowToast.getTextOfLatestToast());
        assertFalse(pdf("吴九").exists());
    }
}
