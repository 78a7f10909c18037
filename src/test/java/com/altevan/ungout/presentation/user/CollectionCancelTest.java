/*
 * Tests the 我的收藏 (collections) screen under Robolectric against a StubServer that is shared by
 * every test in the class. Each test signs in with its own phone number. It seeds collections over
 * HTTP through call and status, the way another client would, and then opens
 * UserCollectionActivity. From there it reads one tab's RecyclerView through the ViewPager and
 * checks both the rows and what the server answers afterwards. Screens are closed after each test,
 * and the server is stopped once after all of them.
 */
package com.altevan.ungout.presentation.user;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的收藏 per kind; a cancelled collection leaves the list and the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionCancelTest {

    /**
     * Started once before the tests and stopped once after them, so data seeded by one test stays
     * on the server for the rest.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The server's URL goes into the "ungout.api" system property before any test opens a
        // screen.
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

    /** Sends a request as another client would and gives the answer. */
    private static JsonObject call(String path, String... fields) throws IOException {
        // Without fields the request stays a GET; with fields it becomes a form POST to the same
        // URL.
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (fields.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            // Fields are name, value pairs, so {"a", "1", "b", "2"} adds a=1 and b=2. An odd count
            // fails on fields[i + 1] for the last name.
            for (int i = 0; i < fields.length; i += 2) {
                form.add(fields[i], fields[i + 1]);
            }
            request.post(form.build());
        }
        // try-with-resources closes the response. The body must parse as a JSON object, or
        // getAsJsonObject throws.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String status(String path, String... fields) throws IOException {
        // The code is compared as text: "200" means success, and the tests read "10002" from the
        // status endpoints for an item that is no longer collected.
        return call(path, fields).get("status").getAsString();
    }

    /** The list of one tab of 我的收藏 (0 posts, 1 articles, 2 recipes, 3 questions). */
    private static RecyclerView tab(UserCollectionActivity screen, int tab) {
        // The pager's children are taken by index in tab order, and each one holds its own list
        // under the same view id.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_user_collection);
        return (RecyclerView) pager.getChildAt(tab).findViewById(R.id.recyclerView_user_collection);
    }

    /** Long-presses the row's item, as the user does to take it out, and confirms. */
    private static void cancel(RecyclerView list, String text, int itemId) {
        // The long press goes to the item view inside the row, not to the row itself. The latest
        // dialog is then taken as the confirmation, and its positive button is pressed.
        row(list, text).findViewById(itemId).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aCancelledArticleOrRecipeLeavesItsTabAndTheServer() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001311");
        // Status "0" collects. Article 2 is collected before article 5, so 5 (痛风病人每天喝多少水) is the
        // latest and is expected on top.
        assertEquals("200", status("article/collect.json", "user_token", account.token, "article_id", "2", "status", "0"));
        assertEquals("200", status("article/collect.json", "user_token", account.token, "article_id", "5", "status", "0"));
        assertEquals("200", status("recipe/collect.json", "user_token", account.token, "recipe_id", "3", "status", "0"));

        // from the main screen's tab 我的, entry 我的收藏
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // meTab selects 我的 and gives its list. The click only starts the collection screen, which
        // open then builds from the intent that started returns.
        click(row(MeTabTest.meTab(main), "我的收藏"));
        UserCollectionActivity screen = open(UserCollectionActivity.class, started(main, UserCollectionActivity.class));
        RecyclerView articles = tab(screen, 1);
        RecyclerView recipes = tab(screen, 2);
        // Two articles and one recipe must all be listed before any row is read.
        waitUntil(() -> rows(articles).size() == 2 && rows(recipes).size() == 1);
        // the latest collected first; a tap opens the article
        assertTrue(rows(articles).get(0).contains("痛风病人每天喝多少水"));
        // The tap goes to the knowledge layout inside the row, and the article's id reaches
        // KnowledgeInfoActivity as the "id" extra.
        click(row(articles, "高尿酸血症一定会痛风吗").findViewById(R.id.relativelayout_item_knowledge));
        assertEquals("2", started(screen, KnowledgeInfoActivity.class).getStringExtra("id"));

        // Cancelling article 5 leaves article 2 alone in the tab.
        cancel(articles, "痛风病人每天喝多少水", R.id.relativelayout_item_knowledge);
        waitUntil(() -> rows(articles).size() == 1);
        assertTrue(rows(articles).get(0).contains("高尿酸血症一定会痛风吗"));
        // On the server, 5 now answers "10002" and 2 still answers "200", so exactly one article
        // was removed.
        assertEquals("10002", status("article/collect/status.json", "user_token", account.token, "article_id", "5"));
        assertEquals("200", status("article/collect/status.json", "user_token", account.token, "article_id", "2"));

        // Recipe rows take the long press on their own item layout id.
        cancel(recipes, "冬瓜炖豆腐", R.id.linearlayout_item_recipe_big);
        waitUntil(() -> rows(recipes).isEmpty());
        assertEquals("10002", status("recipe/collect/status.json", "user_token", account.token, "recipe_id", "3"));
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheRow() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001312");
        assertEquals("200", status("article/collect.json", "user_token", account.token, "article_id", "2", "status", "0"));
        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        RecyclerView articles = tab(screen, 1);
        waitUntil(() -> rows(articles).size() == 1);

        // taken out meanwhile on the article's own page
        assertEquals("200", status("article/collect.json", "user_token", account.token, "article_id", "2", "status", "1"));
        cancel(articles, "高尿酸血症一定会痛风吗", R.id.relativelayout_item_knowledge);
        // The refused cancel is told by the toast 没有收藏, and the row stays first in the list.
        waitUntil(() -> "没有收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(articles).get(0).contains("高尿酸血症一定会痛风吗"));
    }

    @Test
    public void aCollectedQuestionIsListedAndOpensTheQuestion() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001313");
        // Uses the first question the server already lists in that column instead of publishing
        // one.
        JsonObject question = call("bbsQa/column/1/1/15.json").getAsJsonArray("data").get(0).getAsJsonObject();
        String id = question.get("id").getAsString();
        String title = question.get("title").getAsString();
        // Questions are collected through the feed endpoint, which also takes the user's uid,
        // unlike articles and recipes.
        assertEquals("200", status("bbs/feed/collect.json", "user_token", account.token, "uid", account.id, "feed_id", id));

        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        RecyclerView questions = tab(screen, 3);
        // Waits for both the count and the title, so a row from other data cannot satisfy the
        // check.
        waitUntil(() -> rows(questions).size() == 1 && rows(questions).get(0).contains(title));
        click(row(questions, title));
        assertEquals(id, started(screen, FeedDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void collectionsPageByTwentyOne() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001314");
        // Publishes 22 posts, one more than the first page of 21.
        for (int i = 1; i <= 22; i++) {
            assertEquals("200", status("bbs/feed/publish.json", "user_token", account.token, "uid", account.id,
                    "topic_id", "2", "title", "打卡第" + i + "天", "content", "今天喝水两升"));
        }
        // Reads the user's own feeds back so each one can be collected by its id.
        JsonObject mine = call("bbs/user/feed/" + account.id + "/1/30.json");
        for (com.google.gson.JsonElement feed : mine.getAsJsonArray("data")) {
            assertEquals("200", status("bbs/feed/collect.json", "user_token", account.token, "uid", account.id,
                    "feed_id", feed.getAsJsonObject().get("id").getAsString()));
        }

        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        RecyclerView posts = tab(screen, 0);
        // the first page holds 21; reaching its end loads the 22nd
        waitUntil(() -> rows(posts).size() >= 21);
        // Seeing 打卡第1天, together with the logged POST for .../2/21.json, shows the second page was
        // requested and shown.
        waitUntil(() -> rows(posts).toString().contains("打卡第1天"));
        assertTrue(server.log().contains("POST /appapi/api/bbs/feed/usercollect/" + account.id + "/2/21.json"));
    }
}
