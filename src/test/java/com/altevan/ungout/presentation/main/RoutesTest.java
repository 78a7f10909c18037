/*
 * Drives AppUtils.openRoute and the push intents of MainActivity under Robolectric, against a stub
 * HTTP server shared by the whole class. The stub's URL goes into a system property once before
 * any test runs. Each test then signs in or opens a host screen, triggers a route or push, and
 * reads the intent that was started; most tests also open that screen to prove it comes up. The
 * route table test gathers every failure in a list instead of stopping at the first, so one run
 * names all broken routes.
 */
package com.altevan.ungout.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.bbs.BbsAllTopicActivity;
import com.altevan.ungout.presentation.bbs.PostingActivity;
import com.altevan.ungout.presentation.bbs.UserFeedActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.common.CommonWebActivity;
import com.altevan.ungout.presentation.file.ColumnListActivity;
import com.altevan.ungout.presentation.file.FileIndexActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.presentation.file.healthrecord.HealthRecordActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionStartActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineListActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.inspection.InspectionListActivity;
import com.altevan.ungout.presentation.medicine.RemindActivity;
import com.altevan.ungout.presentation.urine.UrineIndexActivity;
import com.altevan.ungout.presentation.urine.UrineResultActivity;
import com.altevan.ungout.presentation.user.AboutUsActivity;
import com.altevan.ungout.presentation.user.CommentReceivedActivity;
import com.altevan.ungout.presentation.user.InviteFriendActivity;
import com.altevan.ungout.presentation.user.MemberCenterActivity;
import com.altevan.ungout.presentation.user.UserCollectionActivity;
import com.altevan.ungout.presentation.user.UserFeedBackActivity;
import com.altevan.ungout.presentation.user.ZanReceivedActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each route of AppUtils.openRoute opens its screen, and a push target reaches it from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Shared by all tests of the class; it is created in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The URL goes into the ungout.api property before any test runs, so it is in place by the
        // time a screen opens.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Runs after every test so screens opened by one test are not left open for the next.
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aPushTargetOpensItsScreenFromTheMainScreen() {
        // Each test signs in with a different number against the same shared server.
        Screens.signIn(server, "13900000801");
        // The mineFeedback push makes the main screen start the feedback screen as it opens;
        // opening that started intent checks that the screen really comes up.
        MainActivity main = open(MainActivity.class, MainActivity.newPushIntent(app(), "mineFeedback", "", ""));
        open(UserFeedBackActivity.class, started(main, UserFeedBackActivity.class));

        // A push that arrives while the main screen is already open comes in through onNewIntent;
        // its id, 42, must reach the feed detail screen as the id extra.
        main.onNewIntent(MainActivity.newPushIntent(app(), "feed", "42", ""));
        assertEquals("42", started(main, FeedDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void eachRouteOpensItsScreen() {
        Store.Account account = Screens.signIn(server, "13900000802");
        // Each row is type, id, url and the screen expected. Only fruit to feed and the last row
        // carry an id, and only web carries a url, built from the stub's URL and this account's
        // id.
        Object[][] routes = {
                {"fruit", "1", "", FoodDetailsActivity.class},
                {"article", "1", "", KnowledgeInfoActivity.class},
                {"recipe", "1", "", RecipeInfoActivity.class},
                {"category", "1", "", RecipeActivity.class},
                {"feed", "1", "", FeedDetailActivity.class},
                {"web", "", server.url() + "users/v2/center/" + account.id, CommonWebActivity.class},
                {"bbsComment", "", "", CommentReceivedActivity.class},
                {"bbsLike", "", "", ZanReceivedActivity.class},
                {"HealthCheckupList", "", "", InspectionListActivity.class},
                {"UrinalysisList", "", "", UrineResultActivity.class},
                {"health_ua", "", "", ColumnListActivity.class},
                {"health_checklist", "", "", InspectionListActivity.class},
                {"health_pillalarm", "", "", RemindActivity.class},
                {"health_ndf", "", "", UrineIndexActivity.class},
                {"bbsTopic", "", "", BbsAllTopicActivity.class},
                {"bbsPost", "", "", PostingActivity.class},
                {"healthUArecord", "", "", BuaActivity.class},
                {"healthHealthrecord", "", "", HealthRecordActivity.class},
                {"healthChecklistanalysis", "", "", InspectionListActivity.class},
                {"healthMedicationreminder", "", "", RemindActivity.class},
                {"healthHealthfile", "", "", FileIndexActivity.class},
                {"toolboxDrugseacher", "", "", MedicineListActivity.class},
                {"toolboxGoutselftest", "", "", GoutSelfInspectionStartActivity.class},
                {"mineMyhomepage", "", "", UserFeedActivity.class},
                {"mineReceivedlike", "", "", ZanReceivedActivity.class},
                {"mineReceivedcomment", "", "", CommentReceivedActivity.class},
                {"mineMypoints", "", "", MemberCenterActivity.class},
                {"mineInvitefriends", "", "", InviteFriendActivity.class},
                {"mineCollection", "", "", UserCollectionActivity.class},
                {"mineFeedback", "", "", UserFeedBackActivity.class},
                {"mineAboutus", "", "", AboutUsActivity.class},
                {"toolboxDrugseacherDetail", "9101", "", MedicineInfoActivity.class},
        };
        // One host screen issues every route, so each started intent is read from it.
        Activity host = open(AboutUsActivity.class, AboutUsActivity.newIntent(app()));
        // Failures are collected per route rather than asserted at once; they are joined into the
        // assertion message at the end.
        List<String> failed = new ArrayList<>();
        for (Object[] route : routes) {
            // The cast is unchecked because the table holds Object; the fourth column of every row
            // is an Activity class.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) route[3];
            AppUtils.openRoute(host, (String) route[0], (String) route[1], (String) route[2]);
            Intent intent = started(host, screen);
            try {
                // Opening the intent runs the screen's start; a screen that finishes itself there
                // counts as a failure, as does any exception it throws.
                Activity opened = open(screen, intent);
                if (opened.isFinishing()) {
                    failed.add(route[0] + ": " + screen.getSimpleName() + " closed at once");
                }
            } catch (RuntimeException e) {
                failed.add(route[0] + ": " + screen.getSimpleName() + " " + e);
            }
            // what the screen posted runs before the next route opens
            try {
                // Exceptions from that posted work are caught here so they are charged to this
                // route and not to the next one.
                shadowOf(android.os.Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                failed.add(route[0] + ": " + screen.getSimpleName() + " after opening " + e);
            }
        }
        // Each entry in the message reads type, screen name and cause.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void aRouteWithoutItsIdOrAnUnknownTypeOpensNothing() {
        Activity host = open(AboutUsActivity.class, AboutUsActivity.newIntent(app()));
        // Each of these types needs an id or, for web, a url; given empty strings they must start
        // nothing.
        for (String type : new String[]{"fruit", "article", "recipe", "category", "feed", "web"}) {
            AppUtils.openRoute(host, type, "", "");
        }
        // An unknown type and a null type are both ignored, even when an id and url are given.
        AppUtils.openRoute(host, "noSuchRoute", "1", "x");
        AppUtils.openRoute(host, null, "1", "x");
        // Both the host and the application are checked, since a start can go through either
        // context.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aPushToATopLevelPageSelectsItsTabAndOpensNoScreen() {
        // A push to a top-level page only switches the main screen's tab: mineHome selects the
        // user tab as the screen opens, and healthHome, arriving later through onNewIntent,
        // selects the health tab.
        MainActivity main = open(MainActivity.class, MainActivity.newPushIntent(app(), "mineHome", "", ""));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        assertEquals(MainActivity.TAB_USER, tabs.getSelectedTabPosition());
        main.onNewIntent(MainActivity.newPushIntent(app(), "healthHome", "", ""));
        assertEquals(MainActivity.TAB_HEALTH, tabs.getSelectedTabPosition());
        // Neither push starts another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
