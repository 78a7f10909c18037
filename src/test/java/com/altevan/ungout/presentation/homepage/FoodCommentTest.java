/*
 * Exercises the food details screen's comments and votes against one StubServer, started for the
 * whole class, whose state carries over from test to test. Each test signs in its own phone number
 * or runs as a guest, opens the screen through Screens.open, and acts through clicks and text
 * input. It then waits with waitUntil for the list or the server's request log to show the result.
 * Opening a second screen for the same food checks that a change was stored on the server, not
 * only shown on screen.
 */
package com.altevan.ungout.presentation.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.row;
import static com.altevan.ungout.Screens.rows;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A food's comments: the vote tab of FoodDetailsActivity lists them, the comment bar adds one or a
 * reply, a comment is liked, and the vote on how much of the food one may eat is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodCommentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port. Its URL, set as ungout.api, is also the base
        // that post() writes to.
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

    /**
     * Runs before each test because the static field outlives both the screen and the test that
     * set it.
     */
    @Before
    public void topLevelComment() {
        // the screen keeps the reply target in a static field (see FoodDetailsActivity.parentId)
        FoodDetailsActivity.parentId = "0";
    }

    /**
     * Flattens every row's strings into one list in row order. contains() then searches the whole
     * list, and indexOf() gives a text's first position, which the order checks compare.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            texts.addAll(row);
        }
        return texts;
    }

    private static String voteTab(FoodDetailsActivity screen) {
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tablayout_food_details);
        // The second tab's title holds a count in parentheses, "(0)" while the food has no
        // comments.
        return String.valueOf(tabs.getTabAt(1).getText());
    }

    /** Writes a comment through the comment bar (signed in) and waits until the list shows it. */
    private static void comment(FoodDetailsActivity screen, RecyclerView list, String content) throws Exception {
        // Opens the input, fills it and submits it, and returns only once the list shows the text.
        click(screen.findViewById(R.id.rl_comment_commentView));
        ((EditText) screen.findViewById(R.id.edittext_custom_comment)).setText(content);
        click(screen.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> texts(list).contains(content));
    }

    /** A vote button of the list's header (a radio button takes the click itself, it has no listener). */
    private static void vote(FoodDetailsActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Runs the main looper's queued tasks, so the vote has been handled before the test checks
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignedInUserCommentsOnAFoodAndRepliesToAComment() throws Exception {
        signIn(server, "13900000501");
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        // The test starts from the empty state: no comments and a count of zero.
        waitUntil(() -> texts(list).contains("暂无评论") && voteTab(screen).equals("投票(0)"));

        comment(screen, list, "少吃一点没问题");
        assertFalse(texts(list).contains("暂无评论"));

        // the reply names the comment it answers
        click(text(row(list, "少吃一点没问题"), "回复"));
        EditText input = (EditText) screen.findViewById(R.id.edittext_custom_comment);
        assertEquals("回复小明", String.valueOf(input.getHint()));
        input.setText("同意");
        click(screen.findViewById(R.id.textview_custom_comment_submit));
        // The reply's row quotes the comment it answers, with its floor number and author.
        waitUntil(() -> texts(list).contains("回复第1楼 小明: 少吃一点没问题"));

        // both stand on the server: a new screen lists them, newest first
        FoodDetailsActivity again = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        RecyclerView listAgain = (RecyclerView) again.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(listAgain).contains("同意"));
        List<String> texts = texts(listAgain);
        // Newest first means the reply comes before the comment it answers.
        assertTrue(texts.indexOf("同意") < texts.indexOf("少吃一点没问题"));

        // the sort switch lists them oldest first (after its one second turn)
        click(again.findViewById(R.id.ll_time_sort));
        // Advances the main looper's clock past the one-second delay before the reload is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Oldest-first loads use the comments path, whereas the default newest-first list uses
        // commentDesc.
        waitUntil(() -> server.log().contains("GET /appapi/api/fruit/comment/comments/103/1/20.json"));
        waitUntil(() -> texts(listAgain).indexOf("少吃一点没问题") < texts(listAgain).indexOf("同意"));
    }

    @Test
    public void aCommentWrittenAfterAReplyAnswersNoOne() throws Exception {
        signIn(server, "13900000508");
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "105"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(list).contains("暂无评论"));
        comment(screen, list, "冬瓜可以放心吃");
        // The reply sets the screen's reply target, which the next comment from the bar must not
        // reuse.
        click(text(row(list, "冬瓜可以放心吃"), "回复"));
        ((EditText) screen.findViewById(R.id.edittext_custom_comment)).setText("煮汤最好");
        click(screen.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> texts(list).contains("回复第1楼 小明: 冬瓜可以放心吃"));

        // the comment bar writes a comment of its own again, not a second reply
        comment(screen, list, "晚饭也能吃");
        FoodDetailsActivity again = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "105"));
        RecyclerView listAgain = (RecyclerView) again.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(listAgain).contains("晚饭也能吃"));
        // The row holding the new comment must carry no reply quote.
        List<String> shown = rows(listAgain).get(index(listAgain, "晚饭也能吃"));
        assertFalse(shown.toString(), shown.toString().contains("回复第"));
    }

    /**
     * Returns the position of the first row containing the text, or -1 when none does. The caller
     * waits for the text first, so the row is found.
     */
    private static int index(RecyclerView list, String text) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a comment the way the app's multipart form sends its fields (here as a plain form). */
    private static void post(Store.Account account, String foodId, String content) throws IOException {
        // Posts a top-level comment (parentid 0) straight to the add endpoint with the account's
        // id and token, so comments can be set up without going through the screen.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "fruit/comment/add.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "uid=" + account.id + "&user_token=" + account.token + "&parentid=0&fruit_id=" + foodId
                + "&content=" + URLEncoder.encode(content, "UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test here, before the screen is opened.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    @Test
    public void commentsComeTwentyToAPageNewestFirst() throws Exception {
        Store.Account account = signIn(server, "13900000506");
        // Posts 21 comments, one more than a page of 20. Page 1 holds 第21条 down to 第2条, and 第1条 is
        // left for page 2.
        for (int i = 1; i <= 21; i++) {
            post(account, "104", "第" + i + "条");
        }
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "104"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(list).contains("第21条"));
        assertTrue(texts(list).contains("第2条"));
        assertFalse(texts(list).contains("第1条"));

        // reaching the end of the list asks for the next page
        list.scrollBy(0, 10);
        waitUntil(() -> server.log().contains("GET /appapi/api/fruit/comment/commentDesc/104/2/20.json"));
        waitUntil(() -> texts(list).contains("第1条"));
        List<String> texts = texts(list);
        assertTrue(texts.indexOf("第21条") < texts.indexOf("第1条"));
    }

    @Test
    public void aCommentCarriesThePhotoPickedForIt() throws Exception {
        signIn(server, "13900000507");
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "104"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        // A signed-in screen loads its list with POST, where a guest's uses GET; the wait means
        // the first page has been requested.
        waitUntil(() -> server.log().contains("POST /appapi/api/fruit/comment/commentDesc/104/1/20.json"));

        click(screen.findViewById(R.id.rl_comment_commentView));
        // Opens the comment bar's photo grid.
        click(screen.findViewById(R.id.imageview_custom_comment_add));
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recyclerview_custom_comment);
        rows(grid);
        // the grid's one tile, "add a photo"
        click(grid.getChildAt(0));
        // The tile opens a MaterialDialog whose list is a RecyclerView. Its album choice must
        // start the image selector for a result.
        RecyclerView choices = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        click(row(choices, "从相册选择"));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // Writes a 40 × 30 PNG to the cache dir, so the picked path points at a real image file.
        File photo = new File(app().getCacheDir(), "fish.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(photo.getPath()));
        // Hands the picked image back to the screen as the selector's result, under the selector
        // library's result key.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT, picked));
        ((EditText) screen.findViewById(R.id.edittext_custom_comment)).setText("带鱼这样煎");
        click(screen.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> texts(list).contains("带鱼这样煎"));
        LinearLayout images = (LinearLayout) row(list, "带鱼这样煎")
                .findViewById(R.id.linearlayout_feed_detail_comment_images);
        // The comment's row shows exactly one image, the one picked.
        assertEquals(1, images.getChildCount());
    }

    @Test
    public void anEmptyCommentIsRefusedByTheServer() throws Exception {
        signIn(server, "13900000502");
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "101"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(list).contains("暂无评论"));

        click(screen.findViewById(R.id.rl_comment_commentView));
        // Submits with the input left empty.
        click(screen.findViewById(R.id.textview_custom_comment_submit));
        waitUntil(() -> server.log().contains("POST /appapi/api/fruit/comment/add.json"));
        // The request reaches the server and fails, and the screen shows its failure toast.
        // Neither the count nor the list changes.
        waitUntil(() -> "评论失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("投票(0)", voteTab(screen));
        assertTrue(texts(list).contains("暂无评论"));
    }

    @Test
    public void aCommentIsLikedAndTheLikeIsKept() throws Exception {
        Store.Account account = signIn(server, "13900000503");
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "102"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(list).contains("暂无评论"));
        comment(screen, list, "发作期一口都不能吃");

        TextView likes = (TextView) row(list, "发作期一口都不能吃").findViewById(R.id.textview_feed_detail_comment_zan);
        // A new comment starts with zero likes.
        assertEquals("0", likes.getText().toString());
        click(likes);
        waitUntil(() -> server.log().contains("POST /appapi/api/fruit/comment/like.json"));
        // The row is looked up again on each check rather than reused, so the count read is the
        // one shown at that moment.
        waitUntil(() -> "1".equals(((TextView) row(list, "发作期一口都不能吃")
                .findViewById(R.id.textview_feed_detail_comment_zan)).getText().toString()));

        // A fresh screen reads the count from the server, so 1 here means the like was stored.
        FoodDetailsActivity again = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "102"));
        RecyclerView listAgain = (RecyclerView) again.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(listAgain).contains("发作期一口都不能吃"));
        assertEquals("1", ((TextView) row(listAgain, "发作期一口都不能吃")
                .findViewById(R.id.textview_feed_detail_comment_zan)).getText().toString());
        // The reloaded list also shows the account's name.
        assertTrue(row(listAgain, "发作期一口都不能吃") != null && rows(listAgain).toString().contains(account.name));
    }

    @Test
    public void votesAreCountedAndTheirShareIsShown() throws Exception {
        signIn(server, "13900000504");
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "101"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        TextView suggest = (TextView) screen.findViewById(R.id.tv_food_suggest);
        // Food 101 starts with no votes: each option shows (0), and the suggestion line shows its
        // no-votes text.
        waitUntil(() -> texts(list).contains("放心吃(0)") && "还没有人投票".equals(suggest.getText().toString()));

        // One vote out of one gives 100% to the second option.
        vote(screen, R.id.rb_food_comment2);
        waitUntil(() -> texts(list).contains("少量吃(1)"));
        waitUntil(() -> "100%的人认为少量吃".equals(suggest.getText().toString()));

        // a second user votes otherwise; a vote changed replaces the user's earlier one
        signIn(server, "13900000505");
        FoodDetailsActivity second = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "101"));
        RecyclerView secondList = (RecyclerView) second.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(secondList).contains("少量吃(1)"));
        vote(second, R.id.rb_food_comment1);
        waitUntil(() -> texts(secondList).contains("放心吃(1)"));
        vote(second, R.id.rb_food_comment3);
        waitUntil(() -> texts(secondList).contains("谨慎吃(1)") && texts(secondList).contains("放心吃(0)"));
        assertTrue(texts(secondList).contains("少量吃(1)"));

        // the user's own vote comes back checked when the food is opened again
        FoodDetailsActivity again = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "101"));
        RecyclerView againList = (RecyclerView) again.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(againList).contains("谨慎吃(1)"));
        // The checked state comes with the loaded data, so the test waits for it; the first user's
        // option stays unchecked for this user.
        waitUntil(() -> ((RadioButton) again.findViewById(R.id.rb_food_comment3)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rb_food_comment2)).isChecked());
    }

    @Test
    public void aGuestIsAskedToSignInToVote() throws Exception {
        app().setUser(null);
        FoodDetailsActivity screen = open(FoodDetailsActivity.class, FoodDetailsActivity.createIntent(app(), "103"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_food_comment);
        waitUntil(() -> texts(list).contains("放心吃(0)"));

        // Records the log's size before the vote, so only the requests made after it are checked.
        int served = server.log().size();
        vote(screen, R.id.rb_food_comment1);
        // A guest's vote opens a dialog and sends no vote update.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.log().subList(served, server.log().size()).contains("POST /appapi/api/fruitvote/update"));
        // the guest's list came without a vote of his own (GET, no token)
        assertTrue(server.log().contains("GET /appapi/api/fruit/comment/commentDesc/103/1/20.json"));

        // nor does the comment bar open its input for him
        ShadowDialog.getLatestDialog().dismiss();
        // The comment bar also opens a dialog for a guest, and the input area stays hidden.
        click(screen.findViewById(R.id.rl_comment_commentView));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.linearlayout_custom_comment_edit).getVisibility());
    }
}
