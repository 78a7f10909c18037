/*
 * Checks the small screens reached from the user's pages: about us, the guide web page, advice,
 * and adding a food. Each screen is opened by Screens.open with an intent, then checked through
 * its views, the intents it starts, the latest toast and the stub server's request log. One
 * StubServer serves the whole class, and the "ungout.api" property points at it. One test points
 * the property at an address where nothing listens, to force a network failure. For that reason
 * the property is set back after every test, along with closing the screens.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.BuildConfig;
import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.activity.web.SimpleWebViewActivity;
import com.altevan.ungout.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My pages: about us, the guide, advice and a food to add (each started by its own intent). */
@RunWith(RobolectricTestRunner.class)
public class MyPagesMineTest {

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
        // Undoes the unreachable address the failing-advice test sets; without this, later tests
        // in the class could not reach the stub.
        System.setProperty("ungout.api", server.url());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensVersionAdviceAndAgreement() {
        MyAboutUsActivity about = open(MyAboutUsActivity.class, new Intent());
        // The label is the app name, V and the build's version name, so the check follows
        // BuildConfig instead of a fixed version.
        assertEquals("别痛风 V" + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.versionText)).getText().toString());

        click(about.findViewById(R.id.versionItem));
        // started checks the class of the next started activity and returns its intent, which is
        // why the SIMPLE_URL extra can be read from it below.
        started(about, MyVersionDetail.class);
        click(about.findViewById(R.id.adviceItem));
        started(about, MyAdviceActivity.class);
        click(about.findViewById(R.id.userAgreementView));
        Intent agreement = started(about, SimpleWebViewActivity.class);
        // Both agreement links are built from the API base, so they point at the stub's agreement
        // pages.
        assertEquals(server.url() + "agreement/service.html", agreement.getStringExtra("SIMPLE_URL"));
        click(about.findViewById(R.id.privacyPolicyView));
        assertEquals(server.url() + "agreement/privacy.html",
                started(about, SimpleWebViewActivity.class).getStringExtra("SIMPLE_URL"));
    }

    @Test
    public void theGuideLoadsTheServersGuidePageOrTheOneItIsGiven() throws Exception {
        MyGuideActivity guide = open(MyGuideActivity.class, new Intent());
        // Robolectric's WebView shadow records the URL but renders nothing, so the page is fetched
        // directly to check what it holds.
        String url = shadowOf((WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.url() + "help/guide.html", url);
        String page = MineHttp.get(url);
        assertTrue(page, page.contains("使用指南") && page.contains("查食物"));

        // A guide_url extra replaces the server's guide page; any URL works, here the privacy
        // page.
        MyGuideActivity other = open(MyGuideActivity.class,
                new Intent().putExtra("guide_url", server.url() + "agreement/privacy.html"));
        assertEquals(server.url() + "agreement/privacy.html",
                shadowOf((WebView) other.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void adviceIsSentWhenThereIsTextAndTheScreenCloses() throws Exception {
        final MyAdviceActivity advice = open(MyAdviceActivity.class, new Intent());
        TextView send = (TextView) advice.findViewById(R.id.adviceSubmitButton);
        EditText content = (EditText) advice.findViewById(R.id.adviceContentEdit);
        // With no text the send button is not clickable, and spaces alone count as no text.
        assertFalse(send.isClickable());
        content.setText("   ");
        assertFalse("blank advice can't be sent", send.isClickable());
        content.setText("希望加上饮水提醒");
        ((EditText) advice.findViewById(R.id.adviceContactEdit)).setText("13800000001");
        assertTrue(send.isClickable());

        click(send);
        // On success the screen finishes itself; waiting on isFinishing also means the answer is
        // back before the toast is read.
        waitUntil(advice::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The log entry shows the request really reached the feedback path, not only that the
        // toast appeared.
        assertTrue(server.log().contains("POST /appapi/api/appfeedback.json"));
    }

    @Test
    public void adviceWithoutAnAnswerStaysAndCanBeSentAgain() throws Exception {
        // Nothing listens on port 1, so the request cannot connect and the app shows its
        // network-failure toast.
        System.setProperty("ungout.api", "http://127.0.0.1:1/appapi/api/");
        final MyAdviceActivity advice = open(MyAdviceActivity.class, new Intent());
        final TextView send = (TextView) advice.findViewById(R.id.adviceSubmitButton);
        ((EditText) advice.findViewById(R.id.adviceContentEdit)).setText("希望加上饮水提醒");
        click(send);
        waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed send leaves the screen open and the button clickable again, so the user can
        // retry without retyping.
        assertFalse(advice.isFinishing());
        assertTrue(send.isClickable());
    }

    @Test
    public void aFoodToAddIsSentFromTheFeedbackPage() throws Exception {
        MyAdviceAddFoodActivity feedback = open(MyAdviceAddFoodActivity.class, new Intent());
        click(feedback.findViewById(R.id.addFoodItem));
        // The intent the feedback page started is the one the add-food screen is opened with, so
        // it runs with exactly what it was given.
        final MyAddFoodActivity addFood = open(MyAddFoodActivity.class, started(feedback, MyAddFoodActivity.class));

        click(addFood.findViewById(R.id.submitButton));
        // Checked right after the click with no wait: an empty name is stopped on the device and
        // never reaches the log.
        assertFalse("nothing is sent without a name", server.log().contains("POST /appapi/api/fruit/feedback.json"));

        ((EditText) addFood.findViewById(R.id.contentEdit)).setText("牛油果");
        click(addFood.findViewById(R.id.submitButton));
        waitUntil(addFood::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().contains("POST /appapi/api/fruit/feedback.json"));
    }

    @Test
    public void aBlankFoodNameGetsTheServersWordAndTheScreenStays() throws Exception {
        final MyAddFoodActivity addFood = open(MyAddFoodActivity.class, new Intent());
        ((EditText) addFood.findViewById(R.id.contentEdit)).setText("  ");
        click(addFood.findViewById(R.id.submitButton));
        waitUntil(() -> "请填写食物名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(addFood.isFinishing());
    }
}
