/*
 * Drives the gout self-check questionnaire page by page under Robolectric against a stub server.
 * Each test signs in, opens the check, answers through the helpers, and waits for the check to
 * finish before opening the result screen it started. The helpers share one flow: page idles the
 * main looper and finds the fragment the pager shows, title and option read from that fragment,
 * tick clicks one option, and answer asserts the title, ticks and presses next. Diagnosed answers
 * lead to InspectionResultActivity with a stage, and undiagnosed ones lead to
 * InspectionResultsActivity with a percentage.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.GoutSelfInspectionStartActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.InspectionResultActivity;
import com.altevan.ungout.presentation.healthcenter.GoutSelfInspection.InspectionResultsActivity;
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

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static com.altevan.ungout.Screens.open;
import static com.altevan.ungout.Screens.signIn;
import static com.altevan.ungout.Screens.started;
import static com.altevan.ungout.Screens.text;
import static com.altevan.ungout.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gout self-check: its questions, what is sent, and its two result screens. */
@RunWith(RobolectricTestRunner.class)
public class GoutSelfCheckTest {

    /**
     * Shared by all tests of the class; started once before the first test and stopped after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any screen opens, so the check's submission goes to this stub.
        System.setProperty("ungout.api", server.url());
    }

    @After
    public void closeScreens() {
        // Screens left open by a test, result screens included, are closed here.
        Screens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aDiagnosedPatientInAnAttackIsToldTheAcuteStage() throws Exception {
        // A separate number per test keeps each test's account apart on the shared server.
        signIn(server, "13900000062");
        GoutSelfInspectionStartActivity start = open(GoutSelfInspectionStartActivity.class,
                GoutSelfInspectionStartActivity.newIntent(app()));
        // The start button only asks for the check; started then takes the intent it sent, and
        // open creates the check from that intent.
        click(start.findViewById(R.id.btn_ungout_inspection_start));
        GoutSelfInspectionActivity check = open(GoutSelfInspectionActivity.class, started(start, GoutSelfInspectionActivity.class));

        answer(check, "您最近一次检测的尿酸水平？", "360umol/L - 480umol/L");
        answer(check, "您是否已确诊痛风？", "确诊");
        // The diagnosis answer has moved the pager to the date question, so the date is picked
        // here, before that question's next is pressed.
        pickDate(check);
        assertEquals("2020-05-06", ((TextView) page(check).findViewById(R.id.tv_question_date)).getText().toString());
        answer(check, "您的确诊时间是？");
        answer(check, "您目前的发作频率？", "一年两次以上");
        answer(check, "您目前发作关节是否出现痛风石？", "未出现");
        answer(check, "您有没有下列疾病？（多选）", "糖尿病", "肝指标异常");
        answer(check, "您目前是否在发作期？", "发作中");
        // The last answer's next submits the answers; the wait covers the round trip to the stub
        // before the check finishes and starts its result.
        waitUntil(check::isFinishing);

        InspectionResultActivity result = open(InspectionResultActivity.class, started(check, InspectionResultActivity.class));
        assertEquals("急性发作期", ((TextView) result.findViewById(R.id.tv_inspection_result_probability)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_inspection_result_suggest)).getText().toString()
                .startsWith("关节红肿热痛正在发作"));
        assertTrue(check.isFinishing());
        // The acute-stage result hides the good-health panel, which the intercritical case below
        // shows.
        assertEquals(View.GONE, result.findViewById(R.id.ll_health_good).getVisibility());

        // start again
        click(result.findViewById(R.id.tv_inspection_restart));
        // Restart starts a new check and finishes the result screen.
        started(result, GoutSelfInspectionActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aDiagnosedPatientAtTargetIsToldTheIntercriticalPeriodAndWhatToDo() throws Exception {
        signIn(server, "13900000068");
        // newCheck opens the questions directly, skipping the start screen the first test goes
        // through.
        GoutSelfInspectionActivity check = open(GoutSelfInspectionActivity.class, newCheck());
        answer(check, "您最近一次检测的尿酸水平？", "240umol/L - 360umol/L");
        answer(check, "您是否已确诊痛风？", "确诊");
        pickDate(check);
        answer(check, "您的确诊时间是？");
        answer(check, "您目前的发作频率？", "一年一次以下");
        answer(check, "您目前发作关节是否出现痛风石？", "未出现");
        answer(check, "您有没有下列疾病？（多选）", "没有并发疾病");
        answer(check, "您目前是否在发作期？", "未发作");
        waitUntil(check::isFinishing);

        InspectionResultActivity result = open(InspectionResultActivity.class, started(check, InspectionResultActivity.class));
        assertEquals("您现在处于", ((TextView) result.findViewById(R.id.tv_inspection_probability_title)).getText().toString());
        assertEquals("间歇期", ((TextView) result.findViewById(R.id.tv_inspection_result_probability)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_health_good).getVisibility());
        // At target the suggestion is hidden, and the advice moves to the need-to-do text.
        assertEquals(View.GONE, result.findViewById(R.id.tv_inspection_result_suggest).getVisibility());
        assertTrue(((TextView) result.findViewById(R.id.tv_inspection_result_need_todo)).getText().toString()
                .startsWith("保持尿酸低于360umol/L"));
        click(result.findViewById(R.id.btn_sure));
        assertTrue(result.isFinishing());
    }

    @Test
    public void anUndiagnosedUserIsToldTheLikelihoodOfGoutFromTheSignsOfThePain() throws Exception {
        signIn(server, "13900000063");
        GoutSelfInspectionActivity check = open(GoutSelfInspectionActivity.class, newCheck());
        answer(check, "您最近一次检测的尿酸水平？", "大于600umol/L");
        answer(check, "您是否已确诊痛风？", "未确诊");
        // the questions for diagnosed patients are skipped
        answer(check, "是否发生过关节疼痛？", "疼过");
        answer(check, "请选择您的疼痛部位(多选）？", "1.脚踝", "2.第一拓趾关节");
        // The two description pages share one title, so each is answered separately, with several
        // options ticked before its next.
        answer(check, "选择下方符合您发作时状况的描述？（多选）", "发作部位红肿", "发作部位不能忍受按压和触摸", "行走困难或活动受限");
        answer(check, "选择下方符合您发作时状况的描述？（多选）", "疼痛发作在24小时内达到高峰", "14天内疼痛缓解");
        waitUntil(check::isFinishing);
        InspectionResultsActivity likely = open(InspectionResultsActivity.class, started(check, InspectionResultsActivity.class));
        assertEquals("95%", ((TextView) likely.findViewById(R.id.tv_inspection_result_probability)).getText().toString());

        // A second check for the same signed-in account takes the shortest path: no pain ends the
        // questions at once.
        GoutSelfInspectionActivity noPain = open(GoutSelfInspectionActivity.class, newCheck());
        answer(noPain, "您最近一次检测的尿酸水平？", "小于240umol/L");
        answer(noPain, "您是否已确诊痛风？", "未确诊");
        // back from the pain question goes to the diagnosis question, past the skipped ones
        click(page(noPain).findViewById(R.id.tv_question_prev));
        // Answering with no options works because the earlier choice 未确诊 is still ticked on the
        // page returned to.
        answer(noPain, "您是否已确诊痛风？");
        answer(noPain, "是否发生过关节疼痛？", "没疼过");
        waitUntil(noPain::isFinishing);
        InspectionResultsActivity unlikely = open(InspectionResultsActivity.class, started(noPain, InspectionResultsActivity.class));
        assertEquals("5%", ((TextView) unlikely.findViewById(R.id.tv_inspection_result_probability)).getText().toString());
        assertTrue(((TextView) unlikely.findViewById(R.id.tv_inspection_result_suggest)).getText().toString()
                .contains("可能性较小"));
    }

    @Test
    public void aQuestionMustBeAnsweredAndItsOptionsExcludeEachOtherAsTheQuestionSays() throws Exception {
        signIn(server, "13900000064");
        GoutSelfInspectionActivity check = open(GoutSelfInspectionActivity.class, newCheck());
        // Pressing next with nothing ticked shows a toast and leaves the pager on the first
        // question.
        click(page(check).findViewById(R.id.tv_question_next));
        assertEquals("请先回答本题", ShadowToast.getTextOfLatestToast());
        assertEquals("您最近一次检测的尿酸水平？", title(check));

        // single choice keeps one option ticked
        tick(check, "小于240umol/L");
        tick(check, "不清楚尿酸值");
        assertFalse(option(check, "小于240umol/L").isChecked());
        // No options are passed: the remaining tick, 不清楚尿酸值, answers the question.
        answer(check, "您最近一次检测的尿酸水平？");
        answer(check, "您是否已确诊痛风？", "确诊");
        // no date picked yet
        click(page(check).findViewById(R.id.tv_question_next));
        // Without a date the date question stays on screen; a date picked afterwards lets next
        // move on.
        assertEquals("您的确诊时间是？", title(check));
        pickDate(check);
        answer(check, "您的确诊时间是？");
        answer(check, "您目前的发作频率？", "近期频繁发作");
        answer(check, "您目前发作关节是否出现痛风石？", "出现");

        // several diseases, but "none" unticks them, and a disease unticks "none"
        tick(check, "糖尿病");
        tick(check, "肠胃功能异常");
        assertTrue(option(check, "糖尿病").isChecked());
        tick(check, "没有并发疾病");
        assertFalse(option(check, "糖尿病").isChecked());
        assertFalse(option(check, "肠胃功能异常").isChecked());
        tick(check, "肝指标异常");
        assertFalse(option(check, "没有并发疾病").isChecked());
        assertTrue(option(check, "肝指标异常").isChecked());
    }

    @Test
    public void aSignInTheServerNoLongerKnowsGetsNoResult() throws Exception {
        Store.Account account = signIn(server, "13900000065");
        // Changing the stored account's token leaves the app holding a token the stub no longer
        // has.
        account.token = "expired";
        GoutSelfInspectionActivity check = open(GoutSelfInspectionActivity.class, newCheck());
        answer(check, "您最近一次检测的尿酸水平？", "小于240umol/L");
        answer(check, "您是否已确诊痛风？", "未确诊");
        answer(check, "是否发生过关节疼痛？", "没疼过");
        // The submission fails: the toast appears, the check stays open and no result screen is
        // started.
        waitUntil(() -> "网络异常，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        assertEquals(null, shadowOf(check).getNextStartedActivity());
    }

    /**
     * A plain intent for the question screen, built without the start screen's factory.
     */
    private static android.content.Intent newCheck() {
        return new android.content.Intent(app(), GoutSelfInspectionActivity.class);
    }

    /** The question page on screen. */
    private static View page(GoutSelfInspectionActivity check) {
        // Idles the main looper first, so a pending page change or fragment creation is applied
        // before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) check.findViewById(R.id.vp_gout_inspection);
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, and the pager's current item gives the position on screen.
        Fragment fragment = check.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_gout_inspection + ":" + pager.getCurrentItem());
        return fragment.getView();
    }

    /** Picks 2020-05-06 in the date question's picker. */
    private static void pickDate(GoutSelfInspectionActivity check) {
        click(page(check).findViewById(R.id.tv_question_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 here is the fifth month, as the asserted
        // text shows.
        picker.updateDate(2020, 4, 6);
        // Pressing the positive button delivers the date to the page, and the idle lets its text
        // update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(GoutSelfInspectionActivity check) {
        return ((TextView) page(check).findViewById(R.id.tv_question_title)).getText().toString();
    }

    private static CheckBox option(GoutSelfInspectionActivity check, String option) {
        // Finds the option by its text on the current page; the cast expects options to be check
        // boxes.
        return (CheckBox) text(page(check), option);
    }

    private static void tick(GoutSelfInspectionActivity check, String option) {
        option(check, option).performClick();
    }

    /** Checks the page is the question, ticks the options and goes on (the last page submits). */
    private static void answer(GoutSelfInspectionActivity check, String question, String... options) throws Exception {
        // Checking the title first makes a test fail on the question where the flow went astray,
        // not later.
        assertEquals(question, title(check));
        for (String option : options) {
            // Options are ticked in the order given, which matters where one option unticks
            // others.
            tick(check, option);
        }
        // With no options given, only next is pressed, for a page already answered or a date
        // question.
        click(page(check).findViewById(R.id.tv_question_next));
    }
}
