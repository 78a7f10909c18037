/*
 * Walks the older health record screens against the StubServer from HealthScreens, with a new user
 * signed in for each test. The base-info wizard is driven step to step, each next screen opened
 * from the intent its predecessor launched. HealthRecordActivity and BaseInfoActivity are then
 * opened anew to show what the wizard saved. The BMI flow adds a height and weight, feeds the add
 * screen's result back to the list, and checks the list row, the server's stored items and the
 * info screen.
 */
package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.altevan.ungout.R;
import com.altevan.ungout.Screens;
import com.altevan.ungout.model.api.HealthRecordService;
import com.altevan.ungout.model.entity.file.Bmi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old health record screens, each started by its own intent: the base info in five steps, BMI add, list
 * and info, the record's first page; what they save is the current health file's (read back through the current
 * HealthRecordService).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTest extends HealthScreens {

    @Test
    public void baseInfoIsMadeInFiveStepsAndShownOnTheRecord() throws Exception {
        BaseInfoStep1Activity step1 = Screens.open(BaseInfoStep1Activity.class, new Intent());
        Screens.click(step1.findViewById(R.id.skb_male));
        Screens.click(step1.findViewById(R.id.next_step));
        BaseInfoStep2Activity step2 = Screens.open(BaseInfoStep2Activity.class, Screens.started(step1, BaseInfoStep2Activity.class));
        ((EditText) step2.findViewById(R.id.edit_name)).setText("王芳");
        // The sex picked on this step is the one the record later shows.
        Screens.click(step2.findViewById(R.id.skb_female_m));
        Screens.click(step2.findViewById(R.id.next_step));
        BaseInfoStep3Activity step3 = Screens.open(BaseInfoStep3Activity.class, Screens.started(step2, BaseInfoStep3Activity.class));
        // Steps 3 to 5 are passed with next only, so the birthday and disease the base info shows
        // afterwards are what those steps start with.
        Screens.click(step3.findViewById(R.id.next_step));
        BaseInfoStep4Activity step4 = Screens.open(BaseInfoStep4Activity.class, Screens.started(step3, BaseInfoStep4Activity.class));
        Screens.click(step4.findViewById(R.id.next_step));
        BaseInfoStep5Activity step5 = Screens.open(BaseInfoStep5Activity.class, Screens.started(step4, BaseInfoStep5Activity.class));
        Screens.click(step5.findViewById(R.id.next_step));
        Screens.waitUntil(step5::isFinishing);
        // The last step finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(step5).getResultCode());

        HealthRecordActivity record = Screens.open(HealthRecordActivity.class, new Intent());
        Screens.waitUntil(() -> text(record, R.id.health_name_text).equals("王芳"));
        // Period.between counts whole years, so the expected age rises only once the birthday has
        // passed in the current year.
        int age = java.time.Period.between(java.time.LocalDate.of(1985, 6, 15), java.time.LocalDate.now()).getYears();
        assertEquals("女 | " + age + "岁", text(record, R.id.health_gender_age_text));

        // the record opens the base info with what the wizard saved
        Screens.click(record.findViewById(R.id.health_name_layout));
        BaseInfoActivity info = Screens.open(BaseInfoActivity.class, Screens.started(record, BaseInfoActivity.class));
        assertEquals("本人", text(info, R.id.base_info_relation_value));
        assertEquals("1985-06-15", text(info, R.id.base_info_edit_value_3));
        assertEquals("痛风", text(info, R.id.base_info_edit_value_5));
        // The mobile shown is the signed-in account's, not something entered in the wizard.
        assertEquals(account.mobile, text(info, R.id.base_info_edit_value_4));
    }

    @Test
    public void bmiIsAddedListedAndShown() throws Exception {
        BmiListActivity list = Screens.open(BmiListActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.mycard_list_view);
        Screens.click(Screens.text(rows, "＋添加身高体重"));
        BmiAddInfoActivity add = Screens.open(BmiAddInfoActivity.class, Screens.started(list, BmiAddInfoActivity.class));
        ((EditText) add.findViewById(R.id.bmi_add_record_height)).setText("170");
        ((EditText) add.findViewById(R.id.bmi_add_record_weight)).setText("80");
        // The BMI add screen's title bar has the id title rather than common_title_layout, so save
        // is given that id.
        save(add, R.id.title);
        Screens.waitUntil(add::isFinishing);

        shadowOf(list).receiveResult(new Intent(list, BmiAddInfoActivity.class), Activity.RESULT_OK, null);
        String today = java.time.LocalDate.now().toString();
        Screens.waitUntil(() -> Screens.rows(rows).size() == 1);
        // 80 kg over 1.70 m squared is 80 / 2.89 ≈ 27.68, shown to one decimal as 27.7 with its
        // category word.
        assertEquals(Arrays.asList(today, "身高 170cm  体重 80kg", "BMI 27.7 超重"), Screens.rows(rows).get(0));
        // Page 1 of 20; the new user has exactly the one BMI just saved.
        List<Bmi> stored = api().listBmi(account.id, 1, 20, account.token).toBlocking().single().getData();
        assertEquals(1, stored.size());

        Screens.click(Screens.row(rows, today));
        BmiInfoActivity shown = Screens.open(BmiInfoActivity.class, Screens.started(list, BmiInfoActivity.class));
        assertEquals("27.7 超重", text(shown, R.id.bmi_record_bmi));
    }
}
