/*
 * Fifth step: restores the patient from JSON and sets its diagnose date to the current year and
 * month in yyyy-MM form. That date is updated as the date picker changes. The picker still shows a
 * day, but only the year and month reach the patient. onNext serializes the patient and opens
 * FileStep6Activity through its newIntent, and a RESULT_OK returned from there makes this step
 * report OK and finish.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Patient;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileStep5Activity extends FileBaseActivity {
  private static final String PATIENT_KEY = "patient";

  /**
   * Request code passed with the FileStep6Activity launch.
   */
  public static final int REQUEST_NEXT = 4;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.datepicker_file_step4)
  DatePicker mDatePicker;

  /**
   * Starts at the current time; each picker event overwrites its year, month and day.
   */
  private Calendar calendar = Calendar.getInstance();

  private SimpleDateFormat dateFormat;

  public static Intent createIntent(Context context, String patientJson) {
    Intent intent = new Intent(context, FileStep5Activity.class);
    intent.putExtra(PATIENT_KEY, patientJson);
    return intent;
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);
    initToolbar();
    String json = getIntent().getStringExtra(PATIENT_KEY);
    patient = PatientJson.fromJson(json, Patient.class);

    // The pattern drops the day, so any two picks in the same month store the same value, and
    // monthOfYear 5 from the picker formats as 06.
    dateFormat = new SimpleDateFormat("yyyy-MM");
    // Setting the default before the listener exists means an untouched picker still sends the
    // initial month.
    patient.setDiagnoseDate(dateFormat.format(calendar.getTime()));
    DateUtils.setDatePickerDividerColor(mDatePicker, "#00CE9A");
    mDatePicker.init(calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
        new DatePicker.OnDateChangedListener() {
          @Override
          public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The day is still set, so the Calendar holds the picked date, but the format ignores
            // it.
            calendar.set(year, monthOfYear, dayOfMonth);
            patient.setDiagnoseDate(dateFormat.format(calendar.getTime()));
          }
        });
  }

  @Override
  protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_file_step5, null, false);
  }

  /**
   * Serializing at tap time sends the latest picked month rather than the default from setup.
   */
  @OnClick(R.id.button_file_step4_next)
  public void onNext() {
    MobclickAgent.onEvent(this,"checkJiankangDiagnoseddate");
    startActivityForResult(FileStep6Activity.newIntent(this,
        PatientJson.toJson(patient)), REQUEST_NEXT);
  }

  /**
   * A RESULT_OK from step 6 makes this step report OK and close, continuing the unwind toward the
   * first step.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  /**
   * The back arrow finishes with no result, so the previous step stays open.
   */
  private void initToolbar() {
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
    textView.setText("填写基本信息");
  }
}
