/*
 * Drives the drug screens in Robolectric against a shared stub server: the expandable type list,
 * each type's drugs, and a drug's page with its details, cheapest offers and comments. It also
 * covers the specification, the full offer list and the price-list tabs. Tests that change server
 * data reopen the drug page in a fresh activity to show the server, not the screen, kept the
 * change. The comment() helper posts straight to the server over HTTP to seed comments from a
 * given account. The index() helper finds the row showing a text, so tests can assert order.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.support.design.widget.TabLayout;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MainMedicinePriceActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineDiscountsListActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoListActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineListActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineSpecificationActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drugs: the drug list, a drug's info and comments, its specification, its discounts; the price lists. */
@RunWith(RobolectricTestRunner.class)
public class DrugQueryTest {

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

    @Test
    public void theDrugListOpensADrugWithItsPricesCommentsSpecificationAndDiscounts() throws Exception {
        signIn(server, "13900000061");
        MedicineListActivity list = open(MedicineListActivity.class, MedicineListActivity.newIntent(app()));
        RecyclerView types = (RecyclerView) list.findViewById(R.id.rv_medicine);
        // Before any click the list shows only the two top-level types.
        waitUntil(() -> rows(types).size() == 2);
        assertEquals(asList(asList("降尿酸药"), asList("止痛消炎药")), rows(types));
        click(row(types, "降尿酸药"));
        // Clicking a type inserts its sub-types directly below it, ahead of the next type.
        assertEquals(asList(asList("降尿酸药"), asList("抑制尿酸生成"), asList("促进尿酸排泄"), asList("止痛消炎药")),
                rows(types));
        click(row(types, "降尿酸药"));
        assertEquals(asList(asList("降尿酸药"), asList("止痛消炎药")), rows(types));
        // A second click collapsed the type, so this third click expands it again to make "抑制尿酸生成"
        // clickable.
        click(row(types, "降尿酸药"));

        click(row(types, "抑制尿酸生成"));
        MedicineInfoListActivity drugs = open(MedicineInfoListActivity.class, started(list, MedicineInfoListActivity.class));
        RecyclerView drugList = (RecyclerView) drugs.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(drugList).toString().contains("非布司他片"));
        assertEquals(asList("别嘌醇片", "片剂 0.1g×100片", "上海信谊药厂"), rows(drugList).get(0));
        assertEquals("非布司他片", rows(drugList).get(1).get(0));

        click(row(drugList, "别嘌醇片"));
        MedicineInfoActivity info = open(MedicineInfoActivity.class, started(drugs, MedicineInfoActivity.class));
        assertEquals("别嘌醇片", ((TextView) info.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        // Waiting for all seven rows ensures every section of the page has loaded before the
        // snapshot is taken.
        waitUntil(() -> rows(page).size() == 7);
        List<List<String>> shown = rows(page);
        assertEquals(asList("别嘌醇片", "片剂 0.1g×100片", "上海信谊药厂", "肝损伤", "慎用", "肾损伤", "慎用", "查看说明书"),
                shown.get(0));
        // Row 1 is the price section header; rows 2 to 4 are the three cheapest offers.
        assertEquals(asList("比价", "更多比价"), shown.get(1));
        // the three cheapest offers, cheapest first
        assertEquals(asList("别嘌醇片 0.1g×100片 药房直发", "新人立减3元", "¥11.90"), shown.get(2).subList(0, 3));
        assertEquals("¥12.50", shown.get(3).get(2));
        // The price sits at index 1 in this offer row but at index 2 in the two before it, so each
        // row is checked at its own position.
        assertEquals("¥13.20", shown.get(4).get(1));
        assertEquals("全部评价", shown.get(5).get(0));

        // comment on the drug (an empty one is refused)
        click(info.findViewById(R.id.linearlayout_custom_comment_normal));
        click(info.findViewById(R.id.textview_custom_comment_submit));
        assertEquals(app().getString(R.string.custom_comment_empty_info), ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.edittext_custom_comment)).setText("吃了三个月，尿酸降到了300");
        click(info.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> rows(page).toString().contains("吃了三个月，尿酸降到了300"));
        // A new comment is added below the "全部评价" header, which stays at row 5.
        assertEquals("全部评价", rows(page).get(5).get(0));

        // the specification
        click(text(page, "查看说明书"));
        MedicineSpecificationActivity specification = open(MedicineSpecificationActivity.class,
                started(info, MedicineSpecificationActivity.class));
        List<List<String>> sections = rows((RecyclerView) specification.findViewById(R.id.rv_medicine_specification));
        assertEquals(asList("别嘌醇片", "剂型：片剂 0.1g×100片", "上海信谊药厂"), sections.get(0).subList(0, 3));
        assertTrue(sections.get(0).contains("通用名：别嘌醇"));
        assertEquals(asList("【适应症】", "原发性和继发性高尿酸血症，反复发作或慢性痛风。"), sections.get(1));
        assertEquals("【不良反应】", sections.get(3).get(0));

        // every offer
        click(row(page, "更多比价"));
        MedicineDiscountsListActivity discounts = open(MedicineDiscountsListActivity.class,
                started(info, MedicineDiscountsListActivity.class));
        assertEquals("别嘌醇片", ((TextView) discounts.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView offers = (RecyclerView) discounts.findViewById(R.id.rv_medicine_discounts);
        // Waits for the twin-pack offer, which sits fourth in the list, so all offers have arrived
        // before positions are checked.
        waitUntil(() -> rows(offers).toString().contains("¥23.80"));
        assertEquals("¥11.90", rows(offers).get(0).get(2));
        assertEquals(asList("别嘌醇片 0.1g×100片（2盒装）", "¥23.80"), rows(offers).get(3).subList(0, 2));

        // the comment is the server's: a new visit shows it
        MedicineInfoActivity again = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "101", "别嘌醇片", "none"));
        RecyclerView pageAgain = (RecyclerView) again.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(pageAgain).size() == 7);
        assertTrue(rows(pageAgain).get(6).contains("吃了三个月，尿酸降到了300"));
    }

    @Test
    public void aDrugWithoutOffersOrCommentsShowsNeitherPricesNorComments() throws Exception {
        // No sign-in happens in this test, which is what makes commenting ask for one.
        MedicineInfoActivity info = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "202", "依托考昔片", "none"));
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        // Three rows: the drug's details, the comments header and one more, with no price section
        // between them.
        waitUntil(() -> rows(page).size() == 3);
        List<List<String>> shown = rows(page);
        assertEquals("依托考昔片", shown.get(0).get(0));
        assertEquals("全部评价", shown.get(1).get(0));
        // The comparison header is absent entirely, not just left empty.
        assertFalse(shown.toString().contains("比价"));

        // signed out, commenting asks to sign in first
        click(info.findViewById(R.id.linearlayout_custom_comment_normal));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The comment bar stays visible because the input box didn't open.
        assertEquals(View.VISIBLE, info.findViewById(R.id.linearlayout_custom_comment_normal).getVisibility());
    }

    @Test
    public void aCommentsLikeIsKeptByTheServer() throws Exception {
        signIn(server, "13900000066");
        MedicineInfoActivity info = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "103", "苯溴马隆片", "none"));
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(page).toString().contains("全部评价"));
        click(info.findViewById(R.id.linearlayout_custom_comment_normal));
        ((EditText) info.findViewById(R.id.edittext_custom_comment)).setText("饭后吃，多喝水");
        click(info.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> rows(page).toString().contains("饭后吃，多喝水"));

        TextView likes = (TextView) row(page, "饭后吃，多喝水").findViewById(R.id.textview_feed_detail_comment_zan);
        // A fresh comment starts with zero likes.
        assertEquals("0", likes.getText().toString());
        click(likes);
        // The row is looked up again on each poll, so the check reads the view currently bound to
        // the comment.
        waitUntil(() -> "1".equals(((TextView) row(page, "饭后吃，多喝水")
                .findViewById(R.id.textview_feed_detail_comment_zan)).getText().toString()));

        // Reopening the drug page shows the like count comes back from the server.
        MedicineInfoActivity again = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "103", "苯溴马隆片", "none"));
        RecyclerView pageAgain = (RecyclerView) again.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(pageAgain).toString().contains("饭后吃，多喝水"));
        assertEquals("1", ((TextView) row(pageAgain, "饭后吃，多喝水")
                .findViewById(R.id.textview_feed_detail_comment_zan)).getText().toString());
    }

    @Test
    public void commentsShowNewestFirstAndTheTitleTurnsThemOldestFirstAndBack() throws Exception {
        signIn(server, "13900000067");
        MedicineInfoActivity info = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "201", "双氯芬酸钠缓释片", "none"));
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(page).toString().contains("全部评价"));
        for (String comment : asList("第一次吃，两小时后就不疼了", "吃了胃不舒服")) {
            click(info.findViewById(R.id.linearlayout_custom_comment_normal));
            ((EditText) info.findViewById(R.id.edittext_custom_comment)).setText(comment);
            click(info.findViewById(R.id.textview_custom_comment_submit));
            waitUntil(() -> rows(page).toString().contains(comment));
        }
        // With two comments posted in order, the newer one is shown above the older.
        assertTrue(index(page, "吃了胃不舒服") < index(page, "第一次吃，两小时后就不疼了"));

        click(row(page, "全部评价").findViewById(R.id.ll_time_sort));
        // Advances the main looper's clock by one second so delayed tasks queued by the sort click
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The header label switches to the oldest-first wording once the order flips.
        waitUntil(() -> rows(page).toString().contains("按时间正序"));
        assertTrue(index(page, "第一次吃，两小时后就不疼了") < index(page, "吃了胃不舒服"));
        // the drug's own rows stay above the comments
        assertEquals("双氯芬酸钠缓释片", rows(page).get(0).get(0));

        // A second click on the same control restores newest-first order.
        click(row(page, "全部评价").findViewById(R.id.ll_time_sort));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> rows(page).toString().contains("按时间倒序"));
        assertTrue(index(page, "吃了胃不舒服") < index(page, "第一次吃，两小时后就不疼了"));
    }

    @Test
    public void aDrugsCommentsComeAPageAtATime() throws Exception {
        // signIn returns the account, whose id and token comment() needs in order to post
        // directly.
        Store.Account account = signIn(server, "13900000069");
        for (int i = 1; i <= 16; i++) {
            // Sixteen comments are posted to feed "9102"; %02d makes them 第01条评价 through 第16条评价.
            comment(account, "9102", String.format("第%02d条评价", i));
        }
        MedicineInfoActivity info = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "102", "非布司他片", "none"));
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(page).toString().contains("第16条评价"));
        // the first page holds the 15 newest, the oldest comes with the next page
        waitUntil(() -> rows(page).toString().contains("第01条评价"));
        assertTrue(index(page, "第16条评价") < index(page, "第02条评价"));
        // The comment from the second page must follow the first page's last comment directly.
        assertEquals(index(page, "第02条评价") + 1, index(page, "第01条评价"));
    }

    @Test
    public void aReplyQuotesTheCommentItAnswers() throws Exception {
        Store.Account first = signIn(server, "13900000070");
        // The first account posts the comment that the second account will answer.
        comment(first, "9203", "首次发作吃的这个，第二天就好多了");
        signIn(server, "13900000071");
        MedicineInfoActivity info = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "203", "秋水仙碱片", "none"));
        RecyclerView page = (RecyclerView) info.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(page).toString().contains("首次发作吃的这个，第二天就好多了"));

        click(row(page, "首次发作吃的这个，第二天就好多了").findViewById(R.id.textview_feed_detail_comment_replay));
        EditText input = (EditText) info.findViewById(R.id.edittext_custom_comment);
        // The reply button fills the input hint with the name of the comment's author.
        assertEquals("回复小明", input.getHint().toString());
        input.setText("会不会拉肚子？");
        click(info.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> rows(page).toString().contains("会不会拉肚子？"));
        // The reply row quotes the answered comment's floor number, author and text.
        assertTrue(rows(page).get(index(page, "会不会拉肚子？")).contains("回复第1楼 小明: 首次发作吃的这个，第二天就好多了"));

        MedicineInfoActivity again = open(MedicineInfoActivity.class, MedicineInfoActivity.newIntent(app(), "203", "秋水仙碱片", "none"));
        RecyclerView pageAgain = (RecyclerView) again.findViewById(R.id.rv_medicine_info);
        waitUntil(() -> rows(pageAgain).toString().contains("会不会拉肚子？"));
        assertTrue(rows(pageAgain).get(index(pageAgain, "会不会拉肚子？")).contains("回复第1楼 小明: 首次发作吃的这个，第二天就好多了"));
        // The reply is newer than the comment it quotes, so newest-first order puts it above.
        assertTrue(index(pageAgain, "会不会拉肚子？") < index(pageAgain, "首次发作吃的这个，第二天就好多了"));
    }

    /** Posts a comment on a feed as the account, the way the comment box does. */
    private static void comment(Store.Account account, String feedId, String content) throws IOException {
        // Sends the same form fields the comment box does, including the account's uid and
        // user_token.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("feed_id", feedId).addFormDataPart("uid", account.id)
                .addFormDataPart("parentid", "0").addFormDataPart("user_token", account.token)
                .addFormDataPart("content", content).build();
        // Runs synchronously and closes the response; the status isn't checked, so a failed post
        // surfaces later as a missing row.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "bbs/comment/publish.json").post(form).build())
                .execute().close();
    }

    /** The position of the row that shows the text. */
    private static int index(RecyclerView list, String text) {
        List<List<String>> shown = rows(list);
        // Matches a row only if one of its texts equals the given text, not merely contains it.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).contains(text)) {
                return i;
            }
        }
        // Throws instead of returning -1, so a missing row fails with the rows that were shown
        // rather than with a misleading comparison.
        throw new AssertionError("no row shows " + text + ": " + shown);
    }

    @Test
    public void thePriceListsShowEachTypesDrugsGroupedBySubType() throws Exception {
        MainMedicinePriceActivity prices = open(MainMedicinePriceActivity.class, MainMedicinePriceActivity.createIntent(app()));
        TabLayout tabs = (TabLayout) prices.findViewById(R.id.tablayout_medicine_price);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("降尿酸药", tabs.getTabAt(0).getText().toString());
        assertEquals("止痛消炎药", tabs.getTabAt(1).getText().toString());
        // The first tab's fragment view is attached after the tabs appear, so the list must exist
        // before it is cast and read.
        waitUntil(() -> prices.findViewById(R.id.rv_medicine_price) != null);
        RecyclerView first = (RecyclerView) prices.findViewById(R.id.rv_medicine_price);
        waitUntil(() -> rows(first).toString().contains("苯溴马隆片"));
        List<List<String>> shown = rows(first);
        // Sub-type header rows are interleaved with the drugs, each header heading the drugs
        // listed under it.
        assertEquals(asList("抑制尿酸生成"), shown.get(0));
        assertEquals(asList("别嘌醇片", "片剂 0.1g×100片", "上海信谊药厂"), shown.get(1));
        assertEquals("非布司他片", shown.get(2).get(0));
        assertEquals(asList("促进尿酸排泄"), shown.get(3));
        assertEquals("苯溴马隆片", shown.get(4).get(0));
    }
}
