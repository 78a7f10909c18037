/*
 * Checks the health trend over several tests and one index's trend for a week and for a year,
 * along with an empty period and a trend that loads past its first page. The trend screen, the
 * detail screen and its tab lists are reached in turn, each from what the screen before started,
 * and every list is read only after a wait because answers arrive from background threads. Each
 * test registers its own account on the server the class shares.
 */
package com.altevan.ungout.presentation.urine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.LocalDate;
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

/** The health trend over several tests, and one index's trend in detail. */
@RunWith(RobolectricTestRunner.class)
public class UrineTrendTest {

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
    public void theTrendScreenRatesAllTestsAndAnIndexShowsItsCountsAndValues() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000021");
        // One normal test and two abnormal ones give 3 tests of 11 readings each, 33 in all.
        upload(account, strip(UrineTesting.NORMAL));
        upload(account, strip(UrineTesting.SIX_ABNORMAL));
        upload(account, strip(UrineTesting.SIX_ABNORMAL));

        UrineTrendActivity trend = open(UrineTrendActivity.class, UrineTrendActivity.createIntent(app()));
        RecyclerView items = (RecyclerView) trend.findViewById(R.id.recyclerview_urine_trend);
        // The 21 normal readings out of 33 come to 63.6%, which row 0 shows rounded as 64.
        waitUntil(() -> rows(items).size() == 13);
        // 11 + 5 + 5 of 33 readings are normal
        assertEquals(Arrays.asList("64", "健康指数"), rows(items).get(0));
        assertEquals(Arrays.asList("白细胞"), rows(items).get(2));

        click(row(items, "白细胞"));
        UrineTrendDetailActivity detail = open(UrineTrendDetailActivity.class,
                started(trend, UrineTrendDetailActivity.class));
        RecyclerView week = tabList(detail, UrineTrendDetailFragment.class, "type", "week",
                R.id.recyclerView_urine_trend_detail);
        waitUntil(() -> rows(week).size() == 8);
        List<List<String>> shown = rows(week);
        LocalDate today = LocalDate.now();
        // 白细胞 is normal in 1 of the 3 tests, shown as 33%; the week tab covers one week back from
        // today.
        assertEquals(Arrays.asList("33%", "白细胞正常比例", today.minusWeeks(1) + " 至 " + today), shown.get(0));
        assertEquals(Arrays.asList("3次", "检测次数"), shown.get(1));
        assertEquals(Arrays.asList("1次", "正常次数"), shown.get(2));
        assertEquals(Arrays.asList("2次", "异常次数"), shown.get(3));
        // Row 4 heads the values and the rows after it list the tests newest first: row 5 is an
        // abnormal ± and row 7, the oldest, reads 阴性.
        assertEquals(Arrays.asList("全部结果"), shown.get(4));
        assertEquals(Arrays.asList("白细胞：", "±", "异常"), shown.get(5).subList(1, 4));
        assertEquals(Arrays.asList("白细胞：", "阴性", "正常"), shown.get(7).subList(1, 4));

        // Tapping 年 on the segment bar moves the pager to item 2 and loads the year tab.
        click(UrineTesting.text(detail.findViewById(R.id.segmenttablayout_urine_trend_detail), "年"));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager_urine_trend_detail)).getCurrentItem());
        RecyclerView year = tabList(detail, UrineTrendDetailFragment.class, "type", "year",
                R.id.recyclerView_urine_trend_detail);
        waitUntil(() -> rows(year).size() == 8);
        // The year tab covers one year back from today.
        assertEquals(today.minusYears(1) + " 至 " + today, rows(year).get(0).get(2));
    }

    @Test
    public void aPeriodWithoutTestsStillShowsItsCounts() throws Exception {
        UrineTesting.signIn(server, "13900000023");
        UrineTrendDetailActivity detail = open(UrineTrendDetailActivity.class,
                UrineTrendDetailActivity.createIntent(app(), "6", false));
        RecyclerView week = tabList(detail, UrineTrendDetailFragment.class, "type", "week",
                R.id.recyclerView_urine_trend_detail);
        // With no tests the week shows 5 rows: the summary rows, including 0次, and the values
        // heading, with no values under it.
        waitUntil(() -> rows(week).size() == 5);
        assertEquals(Arrays.asList("0次", "检测次数"), rows(week).get(1));
        assertEquals(Arrays.asList("全部结果"), rows(week).get(4));
    }

    @Test
    public void aLongTrendLoadsItsNextPageOfValues() throws Exception {
        Store.Account account = UrineTesting.signIn(server, "13900000022");
        // 22 uploads, of which only the first, and so the oldest, is abnormal.
        for (int i = 0; i < 22; i++) {
            upload(account, strip(i == 0 ? UrineTesting.SIX_ABNORMAL : UrineTesting.NORMAL));
        }
        UrineTrendDetailActivity detail = open(UrineTrendDetailActivity.class,
                UrineTrendDetailActivity.createIntent(app(), "6", false));
        RecyclerView week = tabList(detail, UrineTrendDetailFragment.class, "type", "week",
                R.id.recyclerView_urine_trend_detail);
        // The 5 summary and heading rows plus 22 values make 27 rows; the oldest, abnormal value
        // is last, at row 26.
        waitUntil(() -> rows(week).size() == 27 && rows(week).get(26).contains("±"));
        assertEquals(Arrays.asList("22次", "检测次数"), rows(week).get(1));
        // Row 25, the second oldest, comes from a normal strip.
        assertEquals(Arrays.asList("潜血：", "阴性", "正常"), rows(week).get(25).subList(1, 4));
    }
}
