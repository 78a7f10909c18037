package com.altevan.ungout.presentation.notificationcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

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

/** Issue 13 job 6: the notification centre's notices open their routes, its recommendations, counts per reader. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The device's push token, kept as the push receiver keeps it (SharedPrefsUtil.saveObject, written here at once). */
    private static void pushToken(String token) {
        app().getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE).edit()
                .putString("push_token", new Gson().toJson(new PushToken("1", token))).commit();
    }

    private static NotificationCenterActivity centre() {
        return open(NotificationCenterActivity.class, NotificationCenterActivity.newIntent(app()));
    }

    /** Opens the list a row of the centre starts (activity notices or recommendations), once it shows rows. */
    private static RecyclerView list(NotificationCenterActivity centre, int rowId) throws Exception {
        click(centre.findViewById(rowId));
        ActivityNotificationActivity screen = open(ActivityNotificationActivity.class,
                started(centre, ActivityNotificationActivity.class));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rl_activity_notification);
        waitUntil(() -> rows(list).size() >= 2);
        return list;
    }

    @Test
    public void eachActivityNoticeOpensItsRoute() throws Exception {
        Screens.signIn(server, "13900001301");
        pushToken("device-1301");
        NotificationCenterActivity centre = centre();
        RecyclerView notices = list(centre, R.id.rl_activity_notification);
        android.app.Activity screen = (android.app.Activity) notices.getContext();

        click(row(notices, "冬季护关节讲座"));
        assertEquals("3", started(screen, KnowledgeInfoActivity.class).getStringExtra("id"));
        click(row(notices, "控酸打卡月"));
        started(screen, BuaActivity.class);
        click(row(notices, "低嘌呤食谱征集"));
        started(screen, PostingActivity.class);
    }

    @Test
    public void recommendationsAreListedNewestFirstAndOpenTheirPages() throws Exception {
        Screens.signIn(server, "13900001302");
        pushToken("device-1302");
        NotificationCenterActivity centre = centre();
        TextView latest = (TextView) centre.findViewById(R.id.tv_content_suggest_value);
        waitUntil(() -> "低嘌呤家常菜：冬瓜炖豆腐".equals(latest.getText().toString()));

        RecyclerView recommendations = list(centre, R.id.rl_content_suggest);
        assertEquals(Arrays.asList("2026-12-05", "低嘌呤家常菜：冬瓜炖豆腐", "清淡少油，适合痛风期间食用。"),
                rows(recommendations).get(0));
        assertTrue(rows(recommendations).get(1).contains("痛风发作时该怎么办"));
        click(row(recommendations, "低嘌呤家常菜：冬瓜炖豆腐"));
        assertEquals("3", started((android.app.Activity) recommendations.getContext(), RecipeInfoActivity.class)
                .getStringExtra("id"));
    }

    @Test
    public void theRecommendationScreenListsTheRecommendations() throws Exception {
        Screens.signIn(server, "13900001303");
        pushToken("device-1303");
        ContentRecommendActivity screen = open(ContentRecommendActivity.class, ContentRecommendActivity.newIntent(app()));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rl_content_recommend);
        waitUntil(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).contains("低嘌呤家常菜：冬瓜炖豆腐"));
        assertTrue(rows(list).get(1).contains("急性发作期的饮食与用药要点。"));
    }

    @Test
    public void aSignedOutDeviceCountsNoticesByItsPushToken() throws Exception {
        app().setUser(null);
        pushToken("device-1304");
        NotificationCenterActivity first = centre();
        TextView count = (TextView) first.findViewById(R.id.tv_activity_notification_num);
        waitUntil(() -> "3".equals(count.getText().toString()));
        list(first, R.id.rl_activity_notification);
        first.onResume();
        waitUntil(() -> count.getVisibility() == View.GONE);

        // another device has read nothing yet
        pushToken("device-1305");
        NotificationCenterActivity second = centre();
        TextView other = (TextView) second.findViewById(R.id.tv_activity_notification_num);
        waitUntil(() -> "3".equals(other.getText().toString()));
    }

    @Test
    public void withoutAPushTokenTheCentreAsksNothing() throws Exception {
        Screens.signIn(server, "13900001306");
        int before = server.log().size();
        NotificationCenterActivity centre = centre();
        Thread.sleep(300);
        waitUntil(() -> true);
        assertFalse(server.log().subList(before, server.log().size()).toString(),
                server.log().subList(before, server.log().size()).contains("POST /appapi/api/usernotice/gettotalofnotice.json"));
        assertEquals(View.GONE, centre.findViewById(R.id.tv_activity_notification_num).getVisibility());
        assertEquals("", ((TextView) centre.findViewById(R.id.tv_activity_notification_value)).getText().toString());
    }
}
