/*
 * Robolectric tests of the Q&A screens: the Q&A home opened from the home tab's 痛风问答 entry, a
 * column's question list, the user's collection, refreshes, and the toolbar's change to a search
 * when scrolled. Where order or ids matter, the expected values come from the stub server through
 * QaTesting, so the tests follow what the server stores. The list helper waits for rows, and
 * questions picks question rows out of Screens.rows by their last text starting with 阅读. Tests
 * start screens either from an intent a tap recorded or from the screens' own intent factories.
 * The server is shared by the class, and all screens are closed after each test.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.search.SearchCommonActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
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
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Q&A: its home, a column, the collection; a question opens its feed; a guest is sent to login. */
@RunWith(RobolectricTestRunner.class)
// a screen as wide as the lists are laid out (Screens.rows: 1080 px), so the column grid is sized as on a phone
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QAHomeTest {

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
        Screens.closeAll();
    }

    /** The list, once it shows more than n rows. */
    static RecyclerView list(android.app.Activity screen, int id, int n) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        return list;
    }

    /** The question titles the list shows, top down. */
    static List<String> questions(RecyclerView list) {
        // A question row has more than three texts and ends with its read count (阅读 …). Its third
        // text is the title, after the asker and the day, as in the 张先生 row checked below.
        List<String> titles = new ArrayList<>();
        for (List<String> row : rows(list)) {
            if (row.size() > 3 && row.get(row.size() - 1).startsWith("阅读 ")) {
                titles.add(row.get(2));
            }
        }
        return titles;
    }

    @Test
    public void theQaHomeShowsColumnsAndTheLatestAnswersPageByPage() throws Exception {
        // the home tab's 痛风问答 entry opens it
        MainActivity main = HomeTesting.main();
        click(row(HomeTesting.list(main), "痛风问答"));
        // The tap's intent for QAHomeActivity is taken, and the screen is opened from it.
        QAHomeActivity screen = open(QAHomeActivity.class, started(main, QAHomeActivity.class));
        RecyclerView list = list(screen, R.id.rv_qa_home, 6);
        List<List<String>> rows = rows(list);
        // Row 1 is the columns' title, row 2 the six columns in order, and row 4 the
        // latest-answers title.
        assertEquals(Arrays.asList("问题分类"), rows.get(1));
        assertEquals(Arrays.asList("饮食控制", "用药指导", "急性发作", "运动生活", "化验指标", "并发症"), rows.get(2));
        assertEquals(Arrays.asList("最新回答"), rows.get(4));
        // the server's first page, in its order; 12000 reads show as 9999+; of the time only the day
        List<String> first = questions(list);
        // The first ten questions must be the server's page 1, in the same order.
        assertEquals(QaTesting.titles(server, 1), first.subList(0, 10));
        // Question rows are every second row from row 6, so the question at index i sits at row 6
        // + 2i. Its seven texts are asker, day, title, text, likes, comments and reads, with 12000
        // reads shown as 9999+.
        assertEquals(Arrays.asList("张先生", "2026-01-13", "啤酒和白酒哪个对尿酸影响大？", "应酬多，实在躲不开，选哪种酒伤害小一点？",
                "点赞 3", "评论 0", "阅读 9999+"), rows(list).get(6 + 2 * first.indexOf("啤酒和白酒哪个对尿酸影响大？")));
        // laying the list out reached its end: the next page is appended, then the list ends
        waitUntil(() -> questions(list).size() > 10);
        List<String> all = questions(list);
        assertEquals(first.subList(0, 10), all.subList(0, 10));
        assertTrue(all.contains("尿酸多少算正常？"));

        // a question opens its feed; a column opens its questions
        click(row(list, "每天喝多少水合适？"));
        Intent feed = started(screen, FeedDetailActivity.class);
        // The expected id is looked up on the server by title, so the test does not rest on how
        // ids are assigned.
        assertEquals(QaTesting.questionId(server, "每天喝多少水合适？"), feed.getStringExtra("id"));
        View detail = open(FeedDetailActivity.class, feed).getWindow().getDecorView();
        // The detail screen is ready once the question's answer text shows.
        waitUntil(() -> Screens.text(detail, "一般每天两升以上，分几次喝。") != null);
        // The columns sit in a nested RecyclerView inside the row holding 用药指导, and the click goes
        // to that grid's cell.
        RecyclerView columns = (RecyclerView) row(list, "用药指导").findViewById(R.id.rv_qa_column);
        click(row(columns, "用药指导"));
        Intent column = started(screen, QAcolumnActivity.class);
        // 用药指导 is passed on as column id 2 together with its title.
        assertEquals("2", column.getStringExtra("id"));
        assertEquals("用药指导", column.getStringExtra("title"));
    }

    @Test
    public void aColumnListsItsQuestionsAndAnEmptyColumnShowsItsEmptyView() throws Exception {
        // The column is opened straight from its intent factory with id 2 and title 用药指导, and the
        // toolbar shows the title.
        QAcolumnActivity screen = open(QAcolumnActivity.class, QAcolumnActivity.newIntent(app(), "2", "用药指导"));
        assertEquals("用药指导", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = list(screen, R.id.rv_qa_column, 0);
        // Column 2 is expected to hold exactly these three questions, in this order.
        waitUntil(() -> questions(list).size() == 3);
        assertEquals(Arrays.asList("降尿酸药能和感冒药一起吃吗？", "别嘌醇要吃多久？", "非布司他和别嘌醇怎么选？"), questions(list));
        click(row(list, "别嘌醇要吃多久？"));
        assertEquals(QaTesting.questionId(server, "别嘌醇要吃多久？"), started(screen, FeedDetailActivity.class).getStringExtra("id"));

        // Column 6 and an id of 99 both have no questions, so each must show the empty view and
        // hide the refresh layout.
        for (String column : new String[]{"6", "99"}) {
            QAcolumnActivity empty = open(QAcolumnActivity.class, QAcolumnActivity.newIntent(app(), column, "并发症"));
            waitUntil(() -> empty.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, empty.findViewById(R.id.srl_qa_column).getVisibility());
        }
    }

    @Test
    public void theCollectionSendsAGuestToLoginAndListsWhatTheUserCollected() throws Exception {
        QAHomeActivity guest = open(QAHomeActivity.class, QAHomeActivity.createIntent(app()));
        // With no user signed in, the collection button must start LoginActivity.
        click(guest.findViewById(R.id.toolbar_right_title));
        started(guest, LoginActivity.class);

        Store.Account account = signIn(server, "13900001101");
        // Before anything is collected, the signed-in user's collection shows its empty view.
        QACollectionActivity nothing = open(QACollectionActivity.class, QACollectionActivity.createIntent(app()));
        waitUntil(() -> nothing.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);

        // collected as the feed screen collects it
        String id = QaTesting.questionId(server, "火锅汤底嘌呤高吗？");
        // A JSON status of 200 means the collect was accepted.
        assertEquals("200", QaTesting.post(server, "bbs/feed/collect.json", "user_token", account.token, "feed_id", id).get("status").getAsString());
        QAHomeActivity home = open(QAHomeActivity.class, QAHomeActivity.createIntent(app()));
        click(home.findViewById(R.id.toolbar_right_title));
        QACollectionActivity screen = open(QACollectionActivity.class, started(home, QACollectionActivity.class));
        assertEquals("收藏的问答", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = list(screen, R.id.rv_qa_collection, 0);
        waitUntil(() -> questions(list).size() == 1);
        assertEquals(Arrays.asList("火锅汤底嘌呤高吗？"), questions(list));
        click(row(list, "火锅汤底嘌呤高吗？"));
        assertEquals(id, started(screen, FeedDetailActivity.class).getStringExtra("id"));

        // taken out of the collection (type 1), it is gone at the next refresh
        QaTesting.post(server, "bbs/feed/collect.json", "user_token", account.token, "feed_id", id, "type", "1");
        screen.onRefresh();
        waitUntil(() -> screen.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefreshShowsTheQuestionAnsweredLastFirstAndOneAskedInTheForum() throws Exception {
        QAHomeActivity screen = open(QAHomeActivity.class, QAHomeActivity.createIntent(app()));
        RecyclerView list = list(screen, R.id.rv_qa_home, 6);
        // Signing in only after the list has loaded means the first load was made as a guest.
        Store.Account account = signIn(server, "13900001102");
        String id = QaTesting.questionId(server, "尿酸多少算正常？");
        // A new comment makes this the question answered last, so the refresh must put it first.
        QaTesting.post(server, "bbs/comment/publish.json", "user_token", account.token, "feed_id", id, "content", "四百二以下。");
        // pulled down: page 1 again, in place of the list
        screen.onRefresh();
        waitUntil(() -> questions(list).get(0).equals("尿酸多少算正常？"));
        assertEquals(QaTesting.titles(server, 1), questions(list).subList(0, 10));
        // Row 6 holds the top question, which must now show 评论 2, the new comment included.
        assertTrue(rows(list).get(6).toString(), rows(list).get(6).contains("评论 2"));

        // a question asked in the forum's Q&A topic (求助问答) is listed too
        QaTesting.post(server, "bbs/feed/publish.json", "user_token", account.token, "uid", account.id, "topic_id", "1",
                "title", "喝苏打水能降尿酸吗？", "content", "听说小苏打能碱化尿液。");
        screen.onRefresh();
        waitUntil(() -> questions(list).contains("喝苏打水能降尿酸吗？"));
        // After the refresh the list's first ten still follow the server's page 1 order.
        assertEquals(QaTesting.titles(server, 1), questions(list).subList(0, 10));
    }

    @Test
    public void scrolledDownTheToolbarTurnsIntoTheSearch() throws Exception {
        QAHomeActivity screen = open(QAHomeActivity.class, QAHomeActivity.createIntent(app()));
        RecyclerView list = list(screen, R.id.rv_qa_home, 6);
        // This waits for laid-out child views, not just adapter rows, so the scroll has content to
        // move.
        waitUntil(() -> list.getChildCount() > 6);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar_title).getVisibility());
        // the list's search row gone under the toolbar: the toolbar shows the search in place of the title
        list.scrollBy(0, 3000);
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar_title).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_line).getVisibility());
        click(screen.findViewById(R.id.toolbar_search));
        assertFalse(open(SearchCommonActivity.class, started(screen, SearchCommonActivity.class)).isFinishing());
    }
}
