/*
 * Third step: restores the patient from the intent's JSON and sets its birth day to the current
 * date in yyyy-MM-dd form. The birth day is then kept in step with every date picker change.
 * onNext serializes the patient for FileStep4Activity, and a RESULT_OK coming back makes this step
 * report OK and finish too.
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

public class FileStep3Activity extends FileBaseActivity {
  private static final String PATIENT_KEY = "patient";

  public static final int REQUEST_NEXT = 3;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.datepicker_file_step3)
  DatePicker mDatePicker;

  /**
   * Starts at the current time and is changed by each picker event; only its date part is
   * formatted.
   */
  private Calendar calendar = Calendar.getInstance();

  private SimpleDateFormat dateFormat;

  public static Intent createIntent(Context context, String patientJson) {
    Intent intent = new Intent(context, FileStep3Activity.class);
    intent.putExtra(PATIENT_KEY, patientJson);
    return intent;
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);
    initToolbar();
    String json = getIntent().getStringExtra(PATIENT_KEY);
    patient = PatientJson.fromJson(json, Patient.class);

    // The pattern gives a four-digit year and a zero-padded month and day joined by hyphens,
    // formatted in the default locale.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // Setting the default before the listener exists means a user who never moves the picker still
    // sends the initial date.
    patient.setBirthDay(dateFormat.format(calendar.getTime()));
    DateUtils.setDatePickerDividerColor(mDatePicker, "#00CE9A");
    // Calendar.MONTH is zero-based and DatePicker expects the same, so the values pass straight
    // through. The listener also receives a zero-based monthOfYear.
    mDatePicker.init(calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
        new DatePicker.OnDateChangedListener() {
          @Override
          public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // calendar.set takes the zero-based month, and the format prints it one-based, so
            // monthOfYear 2 is stored as 03. The time-of-day fields keep their values from
            // creation.
            calendar.set(year, monthOfYear, dayOfMonth);
            patient.setBirthDay(dateFormat.format(calendar.getTime()));
          }
        });
  }

  @Override
  protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_file_step3, null, false);
  }

  /**
   * Serializing at tap time sends the latest picked date, not only the default from setup.
   */
  @OnClick(R.id.button_file_step3_next)
  public void onNext() {
    MobclickAgent.onEvent(this,"checkJiankangBirthdate");
    startActivityForResult(FileStep4Activity.
        createIntent(this, PatientJson.toJson(patient)), REQUEST_NEXT);
  }

  /**
   * A RESULT_OK from the following step makes this step report OK and close as well; any other
   * result keeps it open.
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
   * The back arrow finishes with no result set, which the previous step reads as a cancel.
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
    textView.setText("病历");
  }
}
