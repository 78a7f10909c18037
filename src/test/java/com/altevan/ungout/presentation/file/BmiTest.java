/*
 * Drives the BMI list and add screens under Robolectric, inherited from FileScreens, and checks
 * what the server stored and what the list and detail screens show. The add helper opens the add
 * screen from the list's first row. It can pick a date, then fills height and weight and saves.
 * Each test waits for the add screen to finish before reading the records back through the API, so
 * the stored values are checked apart from what the list has redrawn.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.Bmi;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Height and weight added on a date, the computed BMI seen in the list and in its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BmiTest extends FileScreens {

    private List<Bmi> storedBmis() {
        // Reads the account's records straight from the API with the arguments 1 and 20, blocking
        // until the single answer arrives.
        return api().listBmi(account.id, 1, 20, account.token).toBlocking().single().getData();
    }

    /**
     * Depth-first: the view itself if it is an EditText, otherwise the first EditText among its
     * descendants in child order, or null when there is none. This finds a form row's input
     * whatever layout wraps it.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a record on the add screen the list's "add" opens; a null date keeps the day the screen shows. */
    private BmiAddActivity add(BmiListActivity list, String height, String weight, int[] date) {
        // The header in the list's row 0 opens the add screen; started(list) is the intent that
        // tap fired.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView_bmi_list);
        tap(row(rows, 0).findViewById(R.id.textview_item_file_header));
        BmiAddActivity add = open(BmiAddActivity.class, started(list));
        // The form's rows are used as 0 for the date, 1 for height and 2 for weight.
        RecyclerView form = (RecyclerView) add.findViewById(R.id.recyclerview_bmi_add);
        if (date != null) {
            tap(row(form, 0));
            // date holds {year, zero-based month, day}, as the picker takes it, so {2026, 10, 1}
            // picks 1 November 2026. The OK button is a library view, so it is looked up by
            // resource name.
            DatePickerDialog picker = (DatePickerDialog) add.getFragmentManager().findFragmentByTag("DateYearMonthPicker");
            picker.onDayOfMonthSelected(date[0], date[1], date[2]);
            tap(picker.getDialog().findViewById(add.getResources().getIdentifier("mdtp_ok", "id", add.getPackageName())));
        }
        editText(row(form, 1)).setText(height);
        editText(row(form, 2)).setText(weight);
        // When the input is refused the screen stays open, so the caller can correct a field and
        // save again.
        tap(add.findViewById(R.id.toolbar_right_title));
        return add;
    }

    @Test
    public void recordsAreAddedListedWithTheirBmiAndShownInDetail() {
        BmiListActivity list = open(BmiListActivity.class, BmiListActivity.createIntent(app, ""));
        settle();

        BmiAddActivity first = add(list, "175", "", new int[]{2026, 10, 1});
        assertEquals("体重不能为空", ShadowToast.getTextOfLatestToast());
        // The refused screen is still open; filling the weight and saving again finishes it.
        editText(row((RecyclerView) first.findViewById(R.id.recyclerview_bmi_add), 2)).setText("70");
        tap(first.findViewById(R.id.toolbar_right_title));
        waitFor(() -> first.isFinishing());

        BmiAddActivity second = add(list, "175", "80", null);
        waitFor(() -> second.isFinishing());

        // Index 0 is the 80 kg record on the screen's default day and index 1 the 70 kg one dated
        // 2026-11-01. 80 / 1.75² ≈ 26.12 gives "26.1" and 70 / 1.75² ≈ 22.86 gives "22.9", one
        // decimal.
        List<Bmi> stored = storedBmis();
        assertEquals(2, stored.size());
        assertEquals("26.1", stored.get(0).getBim());
        assertEquals("2026-11-01", stored.get(1).getBimDate());
        assertEquals("22.9", stored.get(1).getBim());

        // The list shows the new records only after a refresh.
        list.onRefresh();
        waitFor(() -> shown(list).contains("2026-11-01"));
        String rows = shown(list);
        assertTrue(rows, rows.contains("体重70kg"));
        assertTrue(rows, rows.contains("22.9"));
        assertTrue(rows, rows.indexOf("26.1") < rows.indexOf("22.9"));

        RecyclerView listRows = (RecyclerView) list.findViewById(R.id.recyclerView_bmi_list);
        // The last row is the 2026-11-01 record, and tapping it starts the detail screen.
        tap(row(listRows, listRows.getAdapter().getItemCount() - 1));
        Intent detail = started(list);
        assertEquals(BmiInfoActivity.class.getName(), detail.getComponent().getClassName());
        BmiInfoActivity info = open(BmiInfoActivity.class, detail);
        String shown = shown(info);
        assertTrue(shown, shown.contains("2026-11-01"));
        assertTrue(shown, shown.contains("175"));
        assertTrue(shown, shown.contains("70"));
        assertTrue(shown, shown.contains("22.9"));
    }

    @Test
    public void aPickedDateIsKeptWhenItsRowIsBoundAgain() {
        BmiListActivity list = open(BmiListActivity.class, BmiListActivity.createIntent(app, ""));
        settle();
        LocalDate day = LocalDate.now().minusDays(3);
        // getMonthValue counts from 1 but the picker from 0, hence the minus one.
        BmiAddActivity add = add(list, "175", "", new int[]{day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()});
        RecyclerView form = (RecyclerView) add.findViewById(R.id.recyclerview_bmi_add);
        // the list binds the date row again, as it does when the row comes back into view or the list is refreshed
        form.getAdapter().notifyItemChanged(0);
        settle();
        editText(row(form, 2)).setText("70");
        tap(add.findViewById(R.id.toolbar_right_title));
        waitFor(() -> add.isFinishing());
        // The stored date is in ISO form, the same as LocalDate.toString.
        assertEquals(day.toString(), storedBmis().get(0).getBimDate());
    }
}
