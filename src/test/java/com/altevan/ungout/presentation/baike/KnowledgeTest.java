/*
 * Checks the article class list, an article's web page and posting a comment, with
 * KnowledgeFragmentContainer hosted on its own through BaikeTesting.host rather than inside the
 * main screen. articles polls the container's child fragments for the class page whose id argument
 * matches and gives its list. The test signs in, opens an article from that list, reads the
 * article back from the stub server through page(), then posts through the comment bar and polls
 * the server page for the result. BaikeTesting.closeAll after each test tears down both the hosts
 * and the opened screens.
 */
package com.altevan.ungout.presentation.baike;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragment;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragmentContainer;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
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
import java.util.List;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static com.altevan.ungout.presentation.baike.BaikeTesting.comment;
import static com.altevan.ungout.presentation.baike.BaikeTesting.host;
import static com.altevan.ungout.presentation.baike.BaikeTesting.list;
import static com.altevan.ungout.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article list, an article's page and comments, add a comment. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // BaikeTesting.closeAll is used because this class also creates Host activities, which
        // Screens.closeAll alone would leave running.
        BaikeTesting.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The page of the article class (the recommended list is "-1"). */
    static RecyclerView articles(KnowledgeFragmentContainer container, String classId) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(() -> {
            // A page matches only when it is a KnowledgeFragment with the wanted id argument and a
            // created view; a page still without a view is skipped until a later poll.
            for (Fragment f : container.getChildFragmentManager().getFragments()) {
                if (f instanceof KnowledgeFragment && classId.equals(f.getArguments().getString("id"))
                        && f.getView() != null) {
                    found[0] = list(f, R.id.recyclerView_knowledge);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theListShowsTheClassesAndAnArticleTakesAComment() throws Exception {
        Store.Account account = signIn(server, "13900000301");
        // host() adds the fragment with commitNow inside a Host activity that is fully set up, so
        // its view exists when it returns.
        KnowledgeFragmentContainer container = host(new KnowledgeFragmentContainer());
        TabLayout tabs = (TabLayout) container.getView().findViewById(R.id.tablayout_knowledge_container);
        waitUntil(() -> tabs.getTabCount() == 6);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("饮食", tabs.getTabAt(2).getText().toString());

        // The diet page is found by its id argument "2", not by its tab position.
        RecyclerView diet = articles(container, "2");
        waitUntil(() -> rows(diet).size() >= 3);
        List<List<String>> shown = rows(diet);
        assertEquals("啤酒和痛风", shown.get(0).get(0));
        // Each row gives its texts in order: title, date, then read count.
        assertEquals(Arrays.asList("哪些食物嘌呤高", "2026-11-03", "211 阅读"), shown.get(2));

        click(row(diet, "啤酒和痛风"));
        KnowledgeInfoActivity info = open(KnowledgeInfoActivity.class,
                started(container.getActivity(), KnowledgeInfoActivity.class));
        WebView web = (WebView) info.findViewById(R.id.webview_knowledge_info);
        // The article is loaded with the signed-in account's token in the query, so the expected
        // url is built from the account signIn returned.
        String url = server.url() + "article/view/6.html?user_token=" + account.token;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(server, "article/view/6.html").contains("<h1>啤酒和痛风</h1>"));

        comment(info.findViewById(android.R.id.content), "我已经戒了啤酒");
        // Posting goes to the server asynchronously, so the server page is polled until the text
        // shows, then checked for the author markup and a comment count of one.
        waitUntil(() -> page(server, "article/view/6.html").contains("我已经戒了啤酒"));
        assertTrue(page(server, "article/view/6.html").contains("<b>小明</b>：我已经戒了啤酒"));
        assertTrue(page(server, "article/view/6.html").contains("<h2>评论（1）</h2>"));
        // the comment bar is back to its first state and the page is loaded again
        waitUntil(() -> info.findViewById(R.id.linearlayout_custom_comment_edit_text).getVisibility() == View.GONE);
        // The reload uses the same address, so the last loaded url is still the article url with
        // the token.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
