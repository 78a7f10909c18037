/*
 * Robolectric tests that open the home tab against a stub HTTP server and check what the page
 * derives from the server's data: which foods rank as hot, how many headlines show, and which
 * medicine alarms the page schedules. One StubServer is shared by the whole class, and its address
 * goes to the app through the ungout.api system property before any screen opens. Tests that need
 * a user sign in with their own phone number and seed data with form POSTs. They then open the
 * main screen and read the home list as flat text, and every screen is closed after each test.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.list;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.main;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.post;
import static com.altevan.ungout.presentation.newhomepage.HomeTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the home page rests on: the hot foods are the most commented, five headlines at most, and the medicine
 * reminders the home page sets for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Shared by every test of the class; it is started once and stopped once, so this class never
     * resets it between tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // start(0) is given no fixed port, so the address must be read back through url() and
        // published before the app reads ungout.api.
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Closing all screens after each test keeps one test's activities and pending loads out of
        // the next.
        Screens.closeAll();
    }

    @Test
    public void theMostCommentedFoodsAreTheHotOnesAndFiveHeadlinesShow() throws Exception {
        Store.Account account = signIn(server, "13900001301");
        // Comments and feeds are posted as this account, so its uid and user_token are built once
        // into a form prefix.
        String user = "uid=" + account.id + "&user_token=" + account.token;
        // Food 104 gets two comments and food 103 one. The test then expects 104 first with 2人评论
        // and 103 second with 1人评论, and 番茄 out of the two hot slots.
        post(server, "fruit/comment/add.json", user + "&parentid=0&fruit_id=104&content=好吃");
        post(server, "fruit/comment/add.json", user + "&parentid=0&fruit_id=104&content=少吃");
        post(server, "fruit/comment/add.json", user + "&parentid=0&fruit_id=103&content=还行");
        // Six headlines under topic 15, one more than the five the home page is expected to show.
        for (int i = 1; i <= 6; i++) {
            post(server, "bbs/feed/publish.json", user + "&topic_id=15&title=头条" + i + "&content=第" + i + "条");
        }

        // list() returns only once the adapter holds more than one row, that is, once the server's
        // answer is on screen.
        RecyclerView list = list(main());
        List<String> texts = texts(list);
        // These are indices into the texts of all rows in order, and a food's label is the text
        // right after its name, hence first + 1 and second + 1.
        int first = texts.indexOf("带鱼");
        int second = texts.indexOf("豆腐");
        assertTrue(texts.toString(), first > 0);
        assertEquals("谨慎吃", texts.get(first + 1));
        assertEquals("少量吃", texts.get(second + 1));
        // The expected order is 带鱼, its 2人评论, 豆腐, then its 1人评论.
        assertTrue(first < texts.indexOf("2人评论") && texts.indexOf("2人评论") < second && second < texts.indexOf("1人评论"));
        assertFalse(texts.contains("番茄"));
        // Headlines 2 to 6 show and 头条1, the first posted, does not; 头条6 comes before 头条2, so the
        // latest is on top.
        for (int i = 2; i <= 6; i++) {
            assertTrue(texts.contains("头条" + i));
        }
        assertFalse(texts.contains("头条1"));
        assertTrue(texts.indexOf("头条6") < texts.indexOf("头条2"));
    }

    @Test
    public void aSignedInUserGetsAnAlarmPerDoseTimeOfHisPlans() throws Exception {
        Store.Account account = signIn(server, "13900001302");
        // A daily plan (repeat_type 0) with two dose times, 08:00 and 20:00, which should give two
        // alarms.
        post(server, "v2/alarm/add/" + account.id + ".json", "user_token=" + account.token
                + "&pill_name=别嘌醇片&pill_num=1.50&pill_unit=片&time_init=08:00,20:00&repeat_type=0");

        list(main());
        // The plans are fetched by a POST to this user's alarm list, so the check waits until the
        // server log shows that request.
        waitUntil(() -> server.log().contains("POST /appapi/api/v2/alarm/list/" + account.id + ".json"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Two dose times must give exactly two scheduled alarms.
        waitUntil(() -> alarms.getScheduledAlarms().size() == 2);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // pill_num was posted as 1.50 and must read 1.5 in the tip, so the trailing zero is
            // dropped.
            assertEquals("你该服用1.5片别嘌醇片了", shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmHelper.EXTRA_TIP));
        }
    }

    /** A weekly plan's dose due today rings today (when its time is still ahead); one not due today rings tomorrow. */
    @Test
    public void weeklyDosesRingTodayOnlyOnTheirDays() throws Exception {
        Store.Account account = signIn(server, "13900001303");
        // getDayOfWeek runs from 1 (Monday) to 7 (Sunday), and minus one gives the 0 to 6 days
        // posted in type_extra. On a Wednesday, today is 2 and otherDays becomes 0,1,3,4,5,6.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        StringBuilder otherDays = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            if (day != today) {
                otherDays.append(otherDays.length() == 0 ? "" : ",").append(day);
            }
        }
        // repeat_type 1 is the weekly kind of plan, whose days go in type_extra.
        String plan = "user_token=" + account.token + "&pill_num=1&pill_unit=片&repeat_type=1";
        // 秋水仙碱 at 00:01 on every day but today, so it is expected at 00:01 tomorrow at any time of
        // day.
        post(server, "v2/alarm/add/" + account.id + ".json", plan + "&pill_name=秋水仙碱&time_init=00:01&type_extra=" + otherDays);
        // 非布司他 at 23:59 on today only, so it is expected today at 23:59.
        post(server, "v2/alarm/add/" + account.id + ".json", plan + "&pill_name=非布司他&time_init=23:59&type_extra=" + today);

        list(main());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        waitUntil(() -> alarms.getScheduledAlarms().size() == 2);
        LocalDateTime lateToday = LocalDate.now().atTime(23, 59);
        // If the test runs at 23:59 or later, today's time has passed and the expected ring moves
        // to the same time tomorrow.
        LocalDateTime late = LocalDateTime.now().isBefore(lateToday) ? lateToday : lateToday.plusDays(1);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // triggerAtTime is epoch milliseconds, and converting it in the system zone makes it
            // comparable with the local times built above.
            LocalDateTime rings = LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.triggerAtTime), ZoneId.systemDefault());
            String tip = shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmHelper.EXTRA_TIP);
            if (tip.contains("秋水仙碱")) {
                assertEquals(LocalDate.now().plusDays(1).atTime(0, 1), rings);
                // The alarm also carries its week days in EXTRA_WEEKLY, as the same comma list
                // that was posted.
                assertEquals(otherDays.toString(), shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmHelper.EXTRA_WEEKLY));
            } else {
                assertEquals(late, rings);
            }
        }
    }

    @Test
    public void aGuestGetsNoReminders() throws Exception {
        // With no user set, the page must not ask for alarms. The log size is recorded first so
        // that only requests made from here on are checked.
        app().setUser(null);
        int before = server.log().size();
        list(main());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        for (String line : server.log().subList(before, server.log().size())) {
            assertFalse(line, line.contains("alarm/list"));
        }
    }
}
