/*
 * Checks the counts on the index screen, the result tab each count opens, loading a long result
 * list, and a session the server refuses. Each test registers its own account on the class's
 * shared stub server, so the uploads and counts of one test never mix with another's. Uploads go
 * straight through the app's service before the screens open.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static com.altevan.ungout.presentation.urine.UrineTesting.app;
import static com.altevan.ungout.presentation.urine.UrineTesting.click;
import static com.altevan.ungout.presentation.urine.UrineTesting.open;
import static com.altevan.ungout.presentation.urine.UrineTesting.resultList;
import static com.altevan.ungout.presentation.urine.UrineTesting.row;
import static com.altevan.ungout.presentation.urine.UrineTesting.rows;
import static com.altevan.ungout.presentation.urine.UrineTesting.started;
import static com.altevan.ungout.presentation.urine.UrineTesting.strip;
import static com.altevan.ungout.presentation.urine.UrineTesting.upload;
import static com.altevan.ungout.presentation.urine.UrineTesting.waitUntil;
import static org.junit.Assert.assertEquals;

/** The counts of the index screen, the result tabs they open, paging, and a session the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class UrineListRulesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any screen opens, so whatever reads the ungout.api property sees this class's
        // stub.
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        com.altevan.ungout.Screens.closeAll();
    }

    @Test
    public void theCountsCountTheTestsAndOpenTheTabOfTheirKind() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000051");
        upload(account, strip(UrineTesting.NORMAL));
        upload(account, strip(UrineTesting.SIX_ABNORMAL));
        // Bytes that are no image get status 40007, yet the index below counts 3 tests: the failed
        // one adds to the total but to neither the normal nor the abnormal count.
        assertEquals("40007", upload(account, "no strip".getBytes("UTF-8")));

        UrineIndexActivity index = open(UrineIndexActivity.class, UrineIndexActivity.newIntent(app()));
        RecyclerView counts = (RecyclerView) index.findViewById(R.id.recyclerview_urine_index);
        // Row 1 holds the total; the wait ends when it reaches 3次, since the answer comes from a
        // background thread.
        waitUntil(() -> rows(counts).get(1).contains("3次"));
        assertEquals(Arrays.asList("1次", "正常"), rows(counts).get(2));
        assertEquals(Arrays.asList("1次", "异常"), rows(counts).get(3));

        click(row(counts, "异常"));
        Intent abnormal = started(index, UrineResultActivity.class);
        UrineResultActivity results = open(UrineResultActivity.class, abnormal);
        // Clicking the abnormal count opens the result screen at page 2 rather than at the all
        // tab.
        assertEquals(2, ((ViewPager) results.findViewById(R.id.viewPager_urine_result)).getCurrentItem());
        // The tab filters are "all", "true" for normal and "false" for abnormal; each tab holds
        // only the one test of its kind.
        RecyclerView abnormalTab = resultList(results, "false");
        waitUntil(() -> rows(abnormalTab).size() == 1);
        assertEquals("6项指标异常", rows(abnormalTab).get(0).get(0));
        RecyclerView normalTab = resultList(results, "true");
        waitUntil(() -> rows(normalTab).size() == 1);
        assertEquals("各项指标正常", rows(normalTab).get(0).get(0));
        RecyclerView all = resultList(results, "all");
        waitUntil(() -> rows(all).size() == 3);
    }

    @Test
    public void aLongListLoadsItsNextPage() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000052");
        // 22 uploads, of which only the first, and so the oldest, is abnormal.
        for (int i = 0; i < 22; i++) {
            upload(account, strip(i == 0 ? UrineTesting.SIX_ABNORMAL : UrineTesting.NORMAL));
        }
        UrineResultActivity results = open(UrineResultActivity.class, UrineResultActivity.newIntent(app(), 0));
        RecyclerView all = resultList(results, "all");
        // The newest test comes first, so the abnormal one is last, at index 21, once all 22 rows
        // are loaded.
        waitUntil(() -> rows(all).size() == 22 && rows(all).get(21).contains("6项指标异常"));
        assertEquals("各项指标正常", rows(all).get(20).get(0));
    }

    @Test
    public void aSessionTheServerRefusesShowsNoCountsButSaysWhy() throws Exception {
        // The account is registered on the store without signing in.
        Store.Account account = server.store().register("13900000053", "secret", "小红");
        // The app is given a user whose token the store never issued, so the server refuses the
        // session.
        app().setUser(new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"expired\"}", User.class));
        UrineIndexActivity index = open(UrineIndexActivity.class, UrineIndexActivity.newIntent(app()));
        // The refusal is shown as a toast asking the user to sign in again.
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView counts = (RecyclerView) index.findViewById(R.id.recyclerview_urine_index);
        // The counts stay at their empty state of 0次.
        assertEquals(Arrays.asList("0次", "共测"), rows(counts).get(1));
    }
}
