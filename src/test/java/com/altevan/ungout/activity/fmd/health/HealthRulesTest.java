/*
 * Robolectric tests for the health record screens, run as the account inherited from HealthScreens
 * against its test server. They check what the screens refuse locally, what the server refuses,
 * and what ends up stored, read back through api() with blocking calls. Most tests open a screen
 * with Screens.open, press save through the inherited save helper, and then wait on a toast text,
 * on the screen finishing, or on stored data. Some tests change shared static state:
 * HealthInfo.newName and newGender, PictureSelection.pictures, the ungout.api system property, and
 * the app user.
 */
package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.model.entity.file.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the old health record screens rest on: what they refuse, what the server refuses, signed out. */
@RunWith(RobolectricTestRunner.class)
public class HealthRulesTest extends HealthScreens {

    @Test
    public void baseInfoEditsAreCheckedAndSavedToThePatient() throws Exception {
        // edit_type "1" selects the phone field. It starts empty, so the first save is refused at
        // once.
        Intent phone = new Intent().putExtra("edit_type", "1").putExtra("edit_value", "");
        BaseInfoEditNameActivity edit = Screens.open(BaseInfoEditNameActivity.class, phone);
        save(edit, R.id.title);
        assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("12345");
        save(edit, R.id.title);
        Screens.waitUntil(() -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // A five-digit number is refused and the screen stays open.
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13912345678");
        save(edit, R.id.title);
        Screens.waitUntil(edit::isFinishing);
        // The accepted number is returned to the caller in edit_value_back.
        assertEquals("13912345678", shadowOf(edit).getResultIntent().getStringExtra("edit_value_back"));

        // With no edit_type, the screen edits the name and prefills it from edit_value.
        BaseInfoEditNameActivity name = Screens.open(BaseInfoEditNameActivity.class, new Intent().putExtra("edit_value", "李"));
        assertEquals("李", ((EditText) name.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) name.findViewById(R.id.edit_name)).setText("李雷");
        save(name, R.id.title);
        Screens.waitUntil(name::isFinishing);
        // Saving the name updates the patient on the server, not just the returned result.
        Patient patient = api().getPatient(account.id, account.token).toBlocking().single().getData();
        assertEquals("李雷", patient.getName());

        // the record keeps the patient's own phone
        HealthRecordActivity record = Screens.open(HealthRecordActivity.class, new Intent());
        Screens.waitUntil(() -> ((TextView) record.findViewById(R.id.health_name_text)).getText().toString().equals("李雷"));
        Screens.click(record.findViewById(R.id.health_name_layout));
        BaseInfoActivity info = Screens.open(BaseInfoActivity.class, Screens.started(record, BaseInfoActivity.class));
        // The base info screen opened from the record shows the saved phone in its fourth value
        // row.
        assertEquals("13912345678", text(info, R.id.base_info_edit_value_4));
    }

    @Test
    public void baseInfoSheetsAndPickersSaveEachField() throws Exception {
        BaseInfoActivity empty = Screens.open(BaseInfoActivity.class, new Intent());
        Screens.click(empty.findViewById(R.id.base_info_gender));
        // Without health_obj, pressing gender opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        com.altevan.ungout.model.HealthInfo info = new com.altevan.ungout.model.HealthInfo();
        info.name = "赵敏";
        // Gender "0" and type "4" are stored codes. Type "4" is shown as the hyperuricemia label.
        info.gender = "0";
        info.goutType = "4";
        BaseInfoActivity screen = Screens.open(BaseInfoActivity.class, new Intent().putExtra("health_obj", info));
        assertEquals("高尿酸血症", text(screen, R.id.base_info_edit_value_5));
        // the name is edited on its own screen and comes back in edit_value_back
        Screens.click(screen.findViewById(R.id.base_info_edit_layout_1));
        Intent editName = Screens.started(screen, BaseInfoEditNameActivity.class);
        assertEquals("0", editName.getStringExtra("edit_type"));
        assertEquals("赵敏", editName.getStringExtra("edit_value"));
        // Simulates the name screen returning, so the new name shows without running that screen.
        shadowOf(screen).receiveResult(editName, Activity.RESULT_OK, new Intent().putExtra("edit_value_back", "赵小敏"));
        assertEquals("赵小敏", text(screen, R.id.base_info_edit_value_1));
        Screens.click(screen.findViewById(R.id.base_info_gender));
        Screens.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.base_info_dialog_item2));
        assertEquals("女", text(screen, R.id.base_info_edit_value_2));

        Screens.click(screen.findViewById(R.id.base_info_goutType));
        AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
        // Type "4" opens the wheel at index 1, and index 0 saves type "0". Wheel positions are
        // therefore not the stored codes.
        NumberPicker wheel = picker(type.getWindow().getDecorView());
        assertEquals(1, wheel.getValue());
        wheel.setValue(0);
        // The dialog's submit button applies the wheel value to the row.
        Screens.click(type.getWindow().findViewById(R.id.submit));
        assertEquals("痛风", text(screen, R.id.base_info_edit_value_5));

        Screens.click(screen.findViewById(R.id.base_info_edit_layout_2));
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = picker(date.getWindow().getDecorView());
        year.setValue(1970);
        Screens.click(date.getWindow().findViewById(R.id.submit));
        // Only the year is checked, because the month and day come from the picker's defaults.
        assertTrue(text(screen, R.id.base_info_edit_value_3).startsWith("1970-"));

        // Waits until all three edits reach the server: sex "1" from the second gender item, type
        // "0", and the picked year.
        Screens.waitUntil(() -> {
            Patient patient = api().getPatient(account.id, account.token).toBlocking().single().getData();
            return "1".equals(patient.getSex()) && "0".equals(patient.getType())
                    && patient.getBirthDay().startsWith("1970-");
        });
    }

    /** The first wheel under the view. */
    private static NumberPicker picker(android.view.View view) {
        // Searches depth-first in child order and returns the first NumberPicker found, or null if
        // there is none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wizardGoesOnOnlyWithANameAndAGender() {
        BaseInfoStep2Activity step2 = Screens.open(BaseInfoStep2Activity.class, new Intent());
        // The wizard keeps its answers in static fields. They are cleared so the checks below
        // start with no name and no gender.
        com.altevan.ungout.model.HealthInfo.newName = null;
        com.altevan.ungout.model.HealthInfo.newGender = null;
        TextView next = (TextView) step2.findViewById(R.id.next_step);
        Screens.click(step2.findViewById(R.id.skb_male_m));
        assertFalse(next.isClickable());
        ((EditText) step2.findViewById(R.id.edit_name)).setText("  ");
        assertFalse(next.isClickable());
        ((EditText) step2.findViewById(R.id.edit_name)).setText("张伟");
        assertTrue(next.isClickable());
        // The male option stores gender "0".
        assertEquals("0", com.altevan.ungout.model.HealthInfo.newGender);
    }

    @Test
    public void aSecondWizardRunAsksForTheNameAndTheGenderAgain() {
        BaseInfoStep2Activity first = Screens.open(BaseInfoStep2Activity.class, new Intent());
        Screens.click(first.findViewById(R.id.skb_female_m));
        ((EditText) first.findViewById(R.id.edit_name)).setText("李娜");
        assertTrue(((TextView) first.findViewById(R.id.next_step)).isClickable());

        // A new run must not inherit the first run's choice. A name alone leaves Next disabled
        // until a gender is picked again.
        BaseInfoStep2Activity second = Screens.open(BaseInfoStep2Activity.class, new Intent());
        TextView next = (TextView) second.findViewById(R.id.next_step);
        ((EditText) second.findViewById(R.id.edit_name)).setText("王强");
        assertFalse(next.isClickable());
        Screens.click(second.findViewById(R.id.skb_male_m));
        assertTrue(next.isClickable());
        assertEquals("0", com.altevan.ungout.model.HealthInfo.newGender);
    }

    @Test
    public void bmiFormIsCheckedHereAndOnTheServer() throws Exception {
        BmiAddInfoActivity add = Screens.open(BmiAddInfoActivity.class, new Intent());
        EditText height = (EditText) add.findViewById(R.id.bmi_add_record_height);
        EditText weight = (EditText) add.findViewById(R.id.bmi_add_record_weight);
        save(add, R.id.title);
        assertEquals("身高不能为空", ShadowToast.getTextOfLatestToast());
        height.setText("172.55");
        // The height field keeps at most one decimal, so the extra digit is dropped.
        assertEquals("172.5", height.getText().toString());
        save(add, R.id.title);
        assertEquals("体重不能为空", ShadowToast.getTextOfLatestToast());
        // A zero weight passes the local checks, but the server refuses it and the form stays
        // open.
        weight.setText("0");
        save(add, R.id.title);
        Screens.waitUntil(() -> "请填写正确的身高、体重和日期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aCheckWithoutPicturesIsRefusedAndAnEmptyValueNamesItsItem() throws Exception {
        CheckAddInfoActivity check = Screens.open(CheckAddInfoActivity.class, new Intent());
        save(check, R.id.common_title_layout);
        Screens.waitUntil(() -> "请选择体检报告图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());

        HealthAddInfoActivity add = Screens.open(HealthAddInfoActivity.class,
                new Intent().putExtra("column_id", "2").putExtra("column_title", "肾功能"));
        ListView form = (ListView) add.findViewById(R.id.common_list_view);
        Screens.waitUntil(() -> form.getChildCount() == 2);
        ((EditText) form.getChildAt(0).findViewById(R.id.health_item_value_text)).setText("90");
        save(add, R.id.common_title_layout);
        assertEquals("尿素氮不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void onAShortScreenAValueScrolledAwayIsSavedUnderItsOwnItem() throws Exception {
        HealthAddInfoActivity add = Screens.open(HealthAddInfoActivity.class,
                new Intent().putExtra("column_id", "2").putExtra("column_title", "肾功能"));
        ListView form = (ListView) add.findViewById(R.id.common_list_view);
        Screens.waitUntil(() -> form.getChildCount() == 1);
        ((EditText) form.getChildAt(0).findViewById(R.id.health_item_value_text)).setText("90");
        form.setSelection(1);
        Screens.waitUntil(() -> form.getFirstVisiblePosition() == 1);
        ((EditText) form.getChildAt(0).findViewById(R.id.health_item_value_text)).setText("5");
        save(add, R.id.common_title_layout);
        Screens.waitUntil(add::isFinishing);
        // Stored values come back in a map keyed by the form's date text, in item order, with two
        // decimals.
        List<ColumnData> saved = api().listColumnData(account.id, "2", 1, 20, account.token).toBlocking().single()
                .getData().get(text(add, R.id.common_date_text));
        assertEquals("90.00", saved.get(0).getData());
        assertEquals("5.00", saved.get(1).getData());
    }

    @Test
    public void listsPageByTwentyOneAndLoadTheNextPageFromTheFooter() throws Exception {
        // Posts 22 BMI records straight to the server as URL-encoded forms, each on a different
        // day.
        for (int day = 1; day <= 22; day++) {
            String form = "user_token=" + account.token + "&bimdate=2026-01-" + day + "&height=170&weight=" + (60 + day);
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                    server.url() + "health/bmi/add/" + account.id).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            post.getOutputStream().write(form.getBytes("UTF-8"));
            assertEquals(200, post.getResponseCode());
        }
        BmiListActivity list = Screens.open(BmiListActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.mycard_list_view);
        // The first page holds the 21 newest records, newest first. The "more" footer loads the
        // oldest and then hides because nothing is left.
        Screens.waitUntil(() -> Screens.rows(rows).size() == 21);
        assertEquals("2026-01-22", Screens.rows(rows).get(0).get(0));
        Screens.click(Screens.text(rows, "查看更多"));
        Screens.waitUntil(() -> Screens.rows(rows).size() == 22);
        assertEquals("2026-01-01", Screens.rows(rows).get(21).get(0));
        assertEquals(View.GONE, Screens.text(rows, "查看更多").getVisibility());
    }

    @Test
    public void anExpiredSignInAndNoNetworkAreShown() throws Exception {
        // After issueToken, the check list's request is answered as an expired sign-in.
        server.store().issueToken(account);
        Screens.open(CheckListActivity.class, new Intent());
        Screens.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        String api = System.getProperty("ungout.api");
        // Port 1 on loopback refuses connections, which gives the no-network toast. The finally
        // block restores the property so later tests reach the test server.
        System.setProperty("ungout.api", "http://127.0.0.1:1/appapi/api/");
        try {
            Screens.open(HealthRecordActivity.class, new Intent());
            Screens.waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("ungout.api", api);
        }
    }

    @Test
    public void aCheckIsUploadedOnceWhileItIsBeingSaved() throws Exception {
        CheckAddInfoActivity check = Screens.open(CheckAddInfoActivity.class, new Intent());
        java.io.File photo = new java.io.File(check.getCacheDir(), "once.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{7, 8});
        com.altevan.ungout.pic.Picture picture = new com.altevan.ungout.pic.Picture();
        picture.path = photo.getPath();
        // The photo is added to the shared static selection, which the check form uses as its
        // pictures.
        com.altevan.ungout.pic.PictureSelection.pictures.add(picture);
        // two taps before the first answer is handled
        View saveButton = check.findViewById(R.id.common_title_layout).findViewById(R.id.right_text);
        saveButton.performClick();
        saveButton.performClick();
        Screens.waitUntil(check::isFinishing);
        // Counts server log lines for the upload path. Two taps must produce a single upload.
        long uploads = server.log().stream().filter(line -> line.endsWith("userchecklist/add/" + account.id)).count();
        assertEquals(1, uploads);
    }

    @Test
    public void aValueIsSavedOnTheDayPickedAndTheWizardClosesAsOne() throws Exception {
        HealthAddInfoActivity add = Screens.open(HealthAddInfoActivity.class,
                new Intent().putExtra("column_id", "5").putExtra("column_title", "血糖"));
        ListView form = (ListView) add.findViewById(R.id.common_list_view);
        Screens.waitUntil(() -> form.getChildCount() == 1);
        Screens.click(add.findViewById(R.id.common_date_ll));
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        // Only the year wheel is set. The stored value is then looked up under the date shown on
        // the form.
        picker(date.getWindow().getDecorView()).setValue(2025);
        Screens.click(date.getWindow().findViewById(R.id.ok));
        String day = text(add, R.id.common_date_text);
        assertTrue(day.startsWith("2025-"));
        ((EditText) form.getChildAt(0).findViewById(R.id.health_item_value_text)).setText("5.6");
        save(add, R.id.common_title_layout);
        Screens.waitUntil(add::isFinishing);
        assertEquals(1, api().listColumnData(account.id, "5", 1, 20, account.token).toBlocking().single()
                .getData().get(day).size());

        // a later step's RESULT_OK closes the first step too; "use the record" leaves the wizard for the record
        BaseInfoStep1Activity step1 = Screens.open(BaseInfoStep1Activity.class, new Intent());
        Screens.click(step1.findViewById(R.id.skb_female));
        Screens.click(step1.findViewById(R.id.next_step));
        // A RESULT_OK from step 2 finishes step 1 with RESULT_OK as well, so the whole wizard
        // closes together.
        shadowOf(step1).receiveResult(Screens.started(step1, BaseInfoStep2Activity.class), Activity.RESULT_OK, null);
        assertTrue(step1.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
        BaseInfoStep1Activity again = Screens.open(BaseInfoStep1Activity.class, new Intent());
        // "Use record" starts the record screen and finishes the wizard step.
        Screens.click(again.findViewById(R.id.use_record));
        Screens.started(again, HealthRecordActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void signedOutNothingIsAskedOrShown() throws Exception {
        // Signs out before both screens open.
        Screens.app().setUser(null);
        BmiListActivity list = Screens.open(BmiListActivity.class, new Intent());
        HealthRecordActivity record = Screens.open(HealthRecordActivity.class, new Intent());
        int asked = server.log().size();
        Screens.waitUntil(() -> true);
        // The log size is compared after a short pause, so any request sent on open would show up
        // as a change.
        Thread.sleep(200);
        assertEquals(asked, server.log().size());
        assertEquals(0, Screens.rows((ListView) list.findViewById(R.id.mycard_list_view)).size());
        assertEquals("", text(record, R.id.health_name_text));
        // Signed out, the record screen shows an empty name and never loads healthObj.
        assertNull(record.healthObj);
    }
}
