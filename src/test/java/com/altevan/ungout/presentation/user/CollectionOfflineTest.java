/*
 * Tests the collection screen while the stub server is down, and then after it comes back. The
 * first server's port is parsed from its URL, so the second server starts on the same address the
 * app was given. The account is registered again on the new server with the old id and token, so
 * the app's session still works. One tap on the posts tab's error row is then expected to bring
 * both the posts and the articles tabs back.
 */
package com.altevan.ungout.presentation.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的收藏 when the server can't be reached: each tab shows the network-error row, and a tap on it reloads. */
@RunWith(RobolectricTestRunner.class)
public class CollectionOfflineTest {

    private static StubServer server;
    /**
     * Port of the first server, kept so the second server can come up at the same URL.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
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

    @Test
    public void anUnreachableServerShowsTheNetworkErrorRowAndATapOnItReloads() throws Exception {
        Store.Account account = Screens.signIn(server, "13900001331");
        // Stopped after sign-in, so the app holds a session but every request from the screen
        // fails.
        server.stop();
        UserCollectionActivity screen = open(UserCollectionActivity.class, UserCollectionActivity.newIntent(app()));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_user_collection);
        RecyclerView posts = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView_user_collection);
        RecyclerView articles = (RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerView_user_collection);
        waitUntil(() -> rows(articles).size() == 1 && rows(articles).get(0).contains("网络异常"));
        // The error row holds exactly these two texts and nothing else.
        assertEquals(Arrays.asList("网络异常", "请检查网络后下拉刷新"), rows(articles).get(0));

        // the server is back, with the same account (and session) and an article collected meanwhile
        server = StubServer.start(port);
        // The account is registered again on the new server's store. The id must match, and the
        // old token is copied over so the app's token is accepted.
        Store.Account again = server.store().register("13900001331", "secret", "小明");
        assertEquals(account.id, again.id);
        again.token = account.token;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "article/collect.json")
                .post(new FormBody.Builder().add("user_token", account.token).add("article_id", "2").add("status", "0").build())
                .build()).execute()) {
            // The raw body must contain "200" quoted; the JSON is not parsed here.
            assertTrue(response.body().string().contains("\"200\""));
        }
        // The posts tab must also be showing its error row before the tap.
        waitUntil(() -> rows(posts).size() == 1 && rows(posts).get(0).contains("网络异常"));
        click(posts.getChildAt(0));
        // After that one tap, the articles tab shows the article collected meanwhile, and the
        // posts tab shows its empty text 还没有收藏帖子.
        waitUntil(() -> rows(articles).size() == 1 && rows(articles).get(0).contains("高尿酸血症一定会痛风吗"));
        waitUntil(() -> rows(posts).size() == 1 && rows(posts).get(0).contains("还没有收藏帖子"));
    }
}
