/*
 * Drives the health-file wizard through its seven step screens against the stub server that
 * FileScreens starts. It then checks what the server stored, what the file index and the data
 * screen show, and edits made from the data screen. Each step is opened from the intent the
 * previous step started, so the patient built so far is handed along step by step. The server's
 * copy is read back through the app's own HealthRecordService with a blocking call, so assertions
 * see what was saved and not what a screen holds.
 */
package com.altevan.ungout.presentation.file;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.file.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The health file filled in step by step, seen in the file index and its data screen, and edited there.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthFileTest extends FileScreens {

    /**
     * Blocks until the single answer for the signed-in account comes, then unwraps the patient
     * from it.
     */
    private Patient storedPatient() {
        return api().getPatient(account.id, account.token).toBlocking().single().getData();
    }

    @Test
    public void stepTwoIsLeftOnlyWithANameAndASex() {
        // Step two is opened on its own, with a patient JSON that holds only the relationship, the
        // way step one would pass it.
        FileStep2Activity step2 = open(FileStep2Activity.class, FileStep2Activity.createIntent(app, "{\"relationship\":\"0\"}"));
        ((EditText) step2.findViewById(R.id.edittext_file_two_input)).setText("李芳");
        // a name alone: no sex picked yet
        assertFalse(step2.findViewById(R.id.button_file_step2_next).isEnabled());
        tap(step2.findViewById(R.id.imageview_file_step2_man));
        tap(step2.findViewById(R.id.button_file_step2_next));
        // The next step's intent carries the patient as JSON under "patient". Tapping the man
        // picture set sex "0"; the full run below shows the woman picture giving "1".
        Patient next = PatientJson.fromJson(started(step2).getStringExtra("patient"), Patient.class);
        assertEquals("李芳", next.getName());
        assertEquals("0", next.getSex());
    }

    @Test
    public void theFileIsFilledInStepByStepThenShownAndEdited() {
        FileStep1Activity step1 = open(FileStep1Activity.class, FileStep1Activity.createIntent(app));
        // Next stays disabled until a relationship is picked.
        assertFalse(step1.findViewById(R.id.button_file_step1_next).isEnabled());
        tap(step1.findViewById(R.id.imageview_file_step1_self));
        tap(step1.findViewById(R.id.button_file_step1_next));

        FileStep2Activity step2 = open(FileStep2Activity.class, started(step1));
        tap(step2.findViewById(R.id.imageview_file_step2_woman));
        // no name yet: the step can't be left
        assertFalse(step2.findViewById(R.id.button_file_step2_next).isEnabled());
        ((EditText) step2.findViewById(R.id.edittext_file_two_input)).setText("李芳");
        tap(step2.findViewById(R.id.button_file_step2_next));

        FileStep3Activity step3 = open(FileStep3Activity.class, started(step2));
        ((DatePicker) step3.findViewById(R.id.datepicker_file_step3)).updateDate(1970, 4, 1);
        // DatePicker months count from zero, so updateDate(1970, 4, 1) means 1 May 1970, stored as
        // "1970-05-01 00:00:00".
        tap(step3.findViewById(R.id.button_file_step3_next));

        FileStep4Activity step4 = open(FileStep4Activity.class, started(step3));
        tap(step4.findViewById(R.id.iv_ungout));
        tap(step4.findViewById(R.id.button_file_step4_next));

        FileStep5Activity step5 = open(FileStep5Activity.class, started(step4));
        ((DatePicker) step5.findViewById(R.id.datepicker_file_step4)).updateDate(2015, 9, 1);
        // Month 9 likewise means October, stored as "2015-10-01 00:00:00".
        tap(step5.findViewById(R.id.button_file_step4_next));

        FileStep6Activity step6 = open(FileStep6Activity.class, started(step5));
        RecyclerView sicknesses = (RecyclerView) step6.findViewById(R.id.rv_sickness_type);
        // Rows 1 and 6 come back from the server as complication codes "0,5", each one below its
        // row position.
        tap(row(sicknesses, 1));   // 高血压
        tap(row(sicknesses, 6));   // 肾结石
        tap(step6.findViewById(R.id.button_file_step6_next));

        FileStep7Activity step7 = open(FileStep7Activity.class, started(step6));
        tap(step7.findViewById(R.id.button_file_step5_done));
        // The save answers on another thread; the last step finishing shows that the answer came.
        waitFor(() -> step7.isFinishing());

        Patient saved = storedPatient();
        assertEquals("0", saved.getRelationship());
        assertEquals("李芳", saved.getName());
        assertEquals("1", saved.getSex());
        assertEquals("1970-05-01 00:00:00", saved.getBirthDay());
        assertEquals("0", saved.getType());
        assertEquals("2015-10-01 00:00:00", saved.getDiagnoseDate());
        assertEquals("0,5", saved.getComplication());
        assertEquals("1", saved.getIs_inheritance());

        Intent index = started(step7);
        assertEquals(FileIndexActivity.class.getName(), index.getComponent().getClassName());
        FileIndexActivity fileIndex = open(FileIndexActivity.class, index);
        // The index loads the patient from the server, so wait until the name is shown.
        waitFor(() -> shown(fileIndex).contains("李芳"));
        // the patient row: name, then sex and age
        String age = String.valueOf(java.time.Period.between(java.time.LocalDate.of(1970, 5, 1), java.time.LocalDate.now()).getYears());
        // The age is whole years from 1 May 1970 to today, put into the sex-and-age format string
        // together with the woman label.
        String patientRow = shown(fileIndex);
        assertTrue(patientRow, patientRow.contains(String.format(fileIndex.getString(R.string.file_index_sex_age),
                fileIndex.getString(R.string.file_step_two_woman), age)));

        tap(row((RecyclerView) fileIndex.findViewById(R.id.recyclerview_file_index), 0));
        FileDataActivity data = open(FileDataActivity.class, started(fileIndex));
        String rows = shown(data);
        assertTrue(rows, rows.contains("李芳"));
        assertTrue(rows, rows.contains("高血压、肾结石"));
        assertTrue(rows, rows.contains("1970-05-01"));
        assertTrue(rows, rows.contains("2015-10-01"));
        assertTrue(rows, rows.contains("有家人痛风"));

        // the name row: an input dialog
        RecyclerView dataRows = (RecyclerView) data.findViewById(R.id.recyclerview_file_data);
        // Row 3 is the name row. Its input dialog's positive button sends the new name, and the
        // server is polled until the new name is stored.
        tap(row(dataRows, 3));
        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        nameDialog.getInputEditText().setText("李芳芳");
        tap(nameDialog.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "李芳芳".equals(storedPatient().getName()));

        // the illness dialog: 高血压 off, 糖尿病 on
        tap(row(dataRows, dataRows.getAdapter().getItemCount() - 2));
        AlertDialog illnesses = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items 1 and 3 are toggled. The complications go from "0,5" to "2,5", so item 1 cleared
        // code 0 and item 3 added code 2.
        illnesses.getListView().performItemClick(null, 1, 1);
        illnesses.getListView().performItemClick(null, 3, 3);
        tap(illnesses.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "2,5".equals(storedPatient().getComplication()));
        waitFor(() -> shown(data).contains("糖尿病、肾结石"));
        // The first stored complication now carries its label as extra.
        assertEquals("糖尿病", storedPatient().getComplications().get(0).getExtra());
    }
}
