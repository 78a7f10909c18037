/*
 * Checks the disease list against a user's latest test, the index tabs of one disease, and what an
 * account without tests sees. Tests are uploaded straight through the app's own service before any
 * screen opens, so the screens only read what the server already holds. Each test signs in with
 * its own mobile, which keeps its uploads apart on the server the class shares.
 */
package com.altevan.ungout.presentation.urine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static com.altevan.ungout.presentation.urine.UrineTesting.app;
import static com.altevan.ungout.presentation.urine.UrineTesting.click;
import static com.altevan.ungout.presentation.urine.UrineTesting.open;
import static com.altevan.ungout.presentation.urine.UrineTesting.row;
import static com.altevan.ungout.presentation.urine.UrineTesting.rows;
import static com.altevan.ungout.presentation.urine.UrineTesting.started;
import static com.altevan.ungout.presentation.urine.UrineTesting.strip;
import static com.altevan.ungout.presentation.urine.UrineTesting.tabList;
import static com.altevan.ungout.presentation.urine.UrineTesting.upload;
import static com.altevan.ungout.presentation.urine.UrineTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The diseases the tests screen for, and one disease in detail. */
@RunWith(RobolectricTestRunner.class)
public class UrineDiseaseTest {

    /** A strip whose urine is too acid (pH 5.5), all else normal. */
    private static final int[] ACID = {30, 30, 30, 30, 40, 30, 100, 30};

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
    public void theLatestTestMarksTheDiseasesItPointsToAndADiseaseShowsItsIndexes() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000031");
        // The normal strip goes first and the acid strip second, so the acid one is the latest
        // test; the pH tab below counts both: 2 in all, 1 abnormal, 1 normal.
        upload(account, strip(UrineTesting.NORMAL));
        upload(account, strip(ACID));

        UrineDiseaseActivity diseases = open(UrineDiseaseActivity.class, UrineDiseaseActivity.createIntent(app()));
        RecyclerView list = (RecyclerView) diseases.findViewById(R.id.recyclerview_urine_disease);
        // The list fills from a background answer; the wait ends once all five diseases are shown.
        waitUntil(() -> rows(list).size() == 5);
        // The acid strip marks the stone disease in row 0 as 有症状, while row 1 stays 正常.
        assertEquals(Arrays.asList("尿酸结石", "尿液长期偏酸，尿酸容易析出结晶形成结石", "有症状"), rows(list).get(0));
        assertEquals("正常", rows(list).get(1).get(2));

        click(row(list, "尿酸结石"));
        UrineDiseaseDetailActivity detail = open(UrineDiseaseDetailActivity.class,
                started(diseases, UrineDiseaseDetailActivity.class));
        // The detail screen shows three index tabs with 潜血 at position 1, while the pH tab is
        // found by its fragment's "name" argument rather than by its position.
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout_urine_disease);
        assertEquals(3, tabs.getTabCount());
        assertEquals("潜血", tabs.getTabAt(1).getText().toString());

        RecyclerView ph = tabList(detail, UrineDiseaseDetailFragment.class, "name", "酸碱度",
                R.id.recyclerView_urine_disease_detail);
        waitUntil(() -> rows(ph).size() == 8);
        List<List<String>> shown = rows(ph);
        // The latest reading, 5.5 from the ACID strip, is reported as below the normal range.
        assertTrue(shown.get(0).get(0).startsWith("最近一次酸碱度：5.5，低于正常范围。尿pH低于6.0时尿酸易析出"));
        assertEquals(Arrays.asList("酸碱度正常范围", "6.0-7.0"), shown.get(1));
        // Rows 3 to 5 count the two uploads: 2 in all, the acid strip as abnormal and the normal
        // strip as normal.
        assertEquals(Arrays.asList("共2次"), shown.get(3));
        assertEquals(Arrays.asList("异常1次"), shown.get(4));
        assertEquals(Arrays.asList("正常1次"), shown.get(5));
        // Only items 1 to 3 of the value row are checked; item 0 is left out of the comparison.
        assertEquals(Arrays.asList("酸碱度：", "5.5", "异常"), shown.get(6).subList(1, 4));
    }

    @Test
    public void withoutTestsTheDiseasesAreUnknownAndOfferATest() throws Exception {
        UrineTesting.signIn(server, "13900000032");
        UrineDiseaseActivity diseases = open(UrineDiseaseActivity.class, UrineDiseaseActivity.createIntent(app()));
        RecyclerView list = (RecyclerView) diseases.findViewById(R.id.recyclerview_urine_disease);
        waitUntil(() -> rows(list).size() == 5);
        // With no uploads, a disease's state reads 未知.
        assertEquals("未知", rows(list).get(2).get(2));

        click(row(list, "痛风性肾病"));
        // A click on a disease without data opens a dialog instead of the detail screen;
        // Robolectric's latest dialog is that offer.
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("暂无检测数据", offer.getTitleView().getText().toString());
        click(offer.getActionButton(DialogAction.POSITIVE));
        // The offer's positive button must start the photo wait screen.
        started(diseases, UrinePhotoWaitActivity.class);
    }
}
