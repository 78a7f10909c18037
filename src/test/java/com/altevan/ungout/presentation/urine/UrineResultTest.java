/*
 * Uploads a normal and an abnormal test, opens the abnormal one from the result list, and checks
 * its detail rows and the dialog that explains one index. The result list, the detail screen and
 * the dialog are each reached by a click on the screen before, so the steps depend on one another.
 */
package com.altevan.ungout.presentation.urine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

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
import static com.altevan.ungout.presentation.urine.UrineTesting.upload;
import static com.altevan.ungout.presentation.urine.UrineTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** See a test's result with its indexes, and what one index means. */
@RunWith(RobolectricTestRunner.class)
public class UrineResultTest {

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
    public void aTestShowsItsIndexesAnalysisAndAdviceAndEachIndexExplainsItself() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000011");
        // Status "200" confirms each upload was accepted before any screen reads them.
        assertEquals("200", upload(account, strip(UrineTesting.NORMAL)));
        assertEquals("200", upload(account, strip(UrineTesting.SIX_ABNORMAL)));

        UrineResultActivity results = open(UrineResultActivity.class, UrineResultActivity.newIntent(app(), 0));
        RecyclerView list = UrineTesting.resultList(results, "all");
        waitUntil(() -> rows(list).size() == 2);
        // The newest test comes first: the abnormal strip, uploaded second, is row 0.
        assertEquals("6项指标异常", rows(list).get(0).get(0));
        assertEquals("各项指标正常", rows(list).get(1).get(0));

        click(row(list, "6项指标异常"));
        UrineDetailActivity detail = open(UrineDetailActivity.class, started(results, UrineDetailActivity.class));
        RecyclerView items = (RecyclerView) detail.findViewById(R.id.recyclerview_urine_detail);
        // 15 rows: row 1 heads the details, rows 2 to 12 are the 11 indexes the analysis counts,
        // row 13 is the analysis and row 14 the advice.
        waitUntil(() -> rows(items).size() == 15);
        List<List<String>> shown = rows(items);
        assertEquals("结果详情", shown.get(1).get(0));
        assertEquals(Arrays.asList("白细胞", "±", "异常"), shown.get(2));
        assertEquals(Arrays.asList("亚硝酸盐", "阴性", "正常"), shown.get(3));
        assertEquals(Arrays.asList("尿胆原", "16μmol/L", "正常"), shown.get(4));
        assertEquals("结果分析", shown.get(13).get(0));
        assertTrue(shown.get(13).get(1).startsWith("本次检测11项指标中有6项异常：白细胞±，高于正常范围"));
        assertEquals("专家建议", shown.get(14).get(0));
        assertTrue(shown.get(14).get(1).contains("长期高尿酸会损伤肾脏"));

        // Clicking an index row opens a dialog with that index's name, its standard range and what
        // it reflects.
        click(row(items, "尿胆原"));
        Dialog explained = ShadowDialog.getLatestDialog();
        assertEquals("尿胆原", ((TextView) explained.findViewById(R.id.textview_dialog_urine_datum_name)).getText().toString());
        assertEquals("≤16μmol/L",
                ((TextView) explained.findViewById(R.id.textview_dialog_urine_datum_standard)).getText().toString());
        assertEquals("反映肝脏和胆道的情况",
                ((TextView) explained.findViewById(R.id.textview_dialog_urine_datum_category)).getText().toString());
    }
}
