/*
 * Drives the blood uric acid screens end to end under Robolectric. Readings are added through the
 * add screen by picking a date and dragging its ruler. They are then checked on the server through
 * the API, on the chart screen, and in the list, where one is deleted. The open, tap, waitFor,
 * row, shown, started, api and account helpers come from FileScreens; waitFor lets server calls
 * finish before each assertion. Two dates are used, today and another day, so that a second
 * reading on today brings up the overwrite question.
 */
package com.altevan.ungout.presentation.file;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.Ruler.BooheeRuler;
import com.altevan.ungout.common.view.Ruler.NumberLayout;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.presentation.file.blooduricacid.BuaActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaAddActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaDelActivity;
import com.altevan.ungout.presentation.file.blooduricacid.BuaListActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blood uric acid values added on several dates, listed and charted, one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BuaTest extends FileScreens {

    /**
     * Computed once when the test instance is created, and other is derived from it, so every
     * check in one test uses the same day.
     */
    private final LocalDate today = LocalDate.now();
    /** A second day: the 1st of this month, or yesterday when today is the 1st. */
    private final LocalDate other = today.getDayOfMonth() > 1 ? today.withDayOfMonth(1) : today.minusDays(1);

    /**
     * Reads column "1" straight from the server rather than through the screens: page 1 with up to
     * 20 per page, grouped under date strings in the form today.toString() gives.
     * toBlocking().single() waits for the one response.
     */
    private Map<String, List<ColumnData>> storedValues() {
        return api().listColumnData(account.id, "1", 1, 20, account.token).toBlocking().single().getData();
    }

    /** Drags the ruler until the screen shows the value, as a finger would. */
    static void dragTo(View screen, int value) {
        BooheeRuler ruler = (BooheeRuler) screen.findViewById(R.id.bh_ruler);
        NumberLayout shown = (NumberLayout) screen.findViewById(R.id.number_layout);
        // One ruler mark is taken as 8 dp, turned into pixels by the display density. Going from
        // 400 to 380 at density 1, for example, gives a distance of (380 - 400) * 8 = -160 px.
        float step = 8 * ruler.getResources().getDisplayMetrics().density;
        float distance = (value - Integer.parseInt(shown.getValue())) * step;
        long now = SystemClock.uptimeMillis();
        // The finger starts at x = 2000 and ends at 2000 - distance, so a negative distance moves
        // it right and lowers nothing it doesn't need to: -160 ends at 2160. All three events
        // share one down time, as the events of one gesture must.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2000, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 2000 - distance, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 2000 - distance, 10, 0));
        // Fails if the ruler settled on another value, which happens if the 8 dp step no longer
        // matches the ruler's spacing.
        assertEquals(String.valueOf(value), shown.getValue());
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the app; it can be left over from an earlier step, so
        // callers wait until it is showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private BuaAddActivity add(int value, LocalDate date) {
        BuaAddActivity add = open(BuaAddActivity.class, BuaAddActivity.newIntent(app));
        // Today needs no picking because the add screen starts on today, as the date check below
        // requires.
        if (!date.equals(today)) {
            tap(add.findViewById(R.id.rl_choose_time));
            // The picker is found by the fragment tag the add screen gives it. Its month argument
            // is zero-based, hence getMonthValue() - 1.
            DatePickerDialog picker = (DatePickerDialog) add.getFragmentManager().findFragmentByTag("DateYearMonthPicker");
            picker.onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            // The OK button's id belongs to the picker library, so it is looked up by name in the
            // app's resources instead of through R.
            tap(picker.getDialog().findViewById(add.getResources().getIdentifier("mdtp_ok", "id", add.getPackageName())));
        }
        // The screen must show the chosen day in ISO form before the value is set.
        assertEquals(date.toString(), ((TextView) add.findViewById(R.id.tv_test_time)).getText().toString());
        dragTo(add.getWindow().getDecorView(), value);
        // Saving ends asynchronously; callers wait either for isFinishing or, when the day already
        // has a value, for the overwrite popup.
        tap(add.findViewById(R.id.btn_save));
        return add;
    }

    @Test
    public void theChartShowsTheReadingAddedSinceItWasOpened() {
        // The first reading goes on the other day, so the one added later on today is the latest.
        BuaAddActivity first = add(380, other);
        waitFor(() -> first.isFinishing());
        // Built with a controller rather than open, so the test can pause and resume the chart
        // itself, as a user leaving and coming back would.
        ActivityController<BuaActivity> chart = Robolectric.buildActivity(BuaActivity.class, BuaActivity.getStartIntent(app)).setup();
        try {
            TextView latest = (TextView) chart.get().findViewById(R.id.tv_bua_value);
            // The chart shows the value with two decimals: 380 is shown as "380.00".
            waitFor(() -> "380.00".equals(latest.getText().toString()));
            // The chart is paused while another screen adds 480 for today. It is then resumed, and
            // the new value must appear once it is back in front.
            chart.pause();
            BuaAddActivity second = add(480, today);
            waitFor(() -> second.isFinishing());
            chart.resume();
            waitFor(() -> "480.00".equals(latest.getText().toString()));
        } finally {
            // Finishes the lifecycle even when an assertion fails, so the chart activity is not
            // left running.
            chart.pause().stop().destroy();
        }
    }

    @Test
    public void valuesAreAddedListedChartedAndOneDeleted() {
        BuaAddActivity first = add(480, today);
        waitFor(() -> first.isFinishing());
        BuaAddActivity second = add(380, other);
        waitFor(() -> second.isFinishing());
        // the same day again: the screen asks before it overwrites
        BuaAddActivity third = add(520, today);
        // Today already holds 480, so saving 520 for today stops at a question instead of
        // finishing the screen.
        waitFor(() -> popup() != null && popup().isShowing());
        TextView question = (TextView) popup().getContentView().findViewById(R.id.tv_content);
        // The question gives the old and new values with two decimals and their unit; the full
        // text is also the failure message.
        assertTrue(question.getText().toString(), question.getText().toString().contains("从480.00μmol/L 修改为520.00μmol/L"));
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> third.isFinishing());

        Map<String, List<ColumnData>> stored = storedValues();
        // Only the new value is kept for today, carrying the "↑" mark in its isok field.
        assertEquals("520.00", stored.get(today.toString()).get(0).getData());
        assertEquals("↑", stored.get(today.toString()).get(0).getIsok());
        assertEquals("380.00", stored.get(other.toString()).get(0).getData());

        BuaActivity chart = open(BuaActivity.class, BuaActivity.getStartIntent(app));
        waitFor(() -> "520.00".equals(((TextView) chart.findViewById(R.id.tv_bua_value)).getText().toString()));
        // The month chart's first data set holds one entry per day with a reading in the current
        // month.
        List<Entry> month = ((LineChart) chart.findViewById(R.id.bua_line_chart)).getData().getDataSetByIndex(0).getValues();
        // other is the 1st of this month unless today is the 1st, when it is the last day of the
        // month before. The month chart therefore has 2 points when the two days share a month,
        // and 1 otherwise. A one-day gap means equal months also mean equal years.
        boolean sameMonth = other.getMonth() == today.getMonth();
        assertEquals(sameMonth ? 2 : 1, month.size());
        // The last entry must be today's: the value read through l() is compared with the
        // zero-based day of month (14 on the 15th), and c() with 520.
        assertEquals(today.getDayOfMonth() - 1, month.get(month.size() - 1).l(), 0f);
        assertEquals(520f, month.get(month.size() - 1).c(), 0f);
        List<Entry> year = ((LineChart) chart.findViewById(R.id.bua_line_chart_year)).getData().getDataSetByIndex(0).getValues();
        // The year chart counts months. It has 1 point when both days share a month, and also 1
        // when other is 31 December and today is 1 January, since that month falls in the previous
        // year. It has 2 when today is the 1st of any other month.
        assertEquals(sameMonth || other.getYear() != today.getYear() ? 1 : 2, year.size());

        BuaListActivity list = open(BuaListActivity.class, BuaListActivity.createIntent(app));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bua_list);
        // The list loads from the server, so it waits for both rows before reading any text.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        String shown = shown(list);
        // The newer reading, 520, is listed above the older one, 380.
        assertTrue(shown, shown.indexOf("520.00") < shown.indexOf("380.00"));

        // Given the order just checked, row 1 is the 380 reading.
        tap(row(rows, 1));
        BuaDelActivity delete = open(BuaDelActivity.class, started(list));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the screen sets its ruler a second later
        // The delete screen's ruler shows the stored value without decimals.
        assertEquals("380", ((NumberLayout) delete.findViewById(R.id.number_layout)).getValue());
        tap(delete.findViewById(R.id.btn_del));
        // Deleting also asks first, in a popup.
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> delete.isFinishing());
        // Only today's date is left on the server.
        assertEquals(1, storedValues().size());
        // The list is refreshed by hand so it loads again from the server before the check.
        list.onRefresh();
        waitFor(() -> !shown(list).contains("380.00"));
        assertTrue(shown(list).contains("520.00"));
    }
}
