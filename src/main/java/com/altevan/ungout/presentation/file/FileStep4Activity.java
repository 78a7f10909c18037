/*
 * Fourth step: restores the patient from JSON and lets the user pick one of two image options.
 * Each pick sets the patient's type to "0" or "4" and swaps which image shows as selected. The
 * button then serializes the patient for FileStep5Activity. A RESULT_OK from the later steps makes
 * this step report OK and finish as well.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Patient;

public class FileStep4Activity extends FileBaseActivity {
  private static final String PATIENT_KEY = "patient";

  public static final int REQUEST_NEXT = 4;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.iv_ungout)
  ImageView ivUngout;
  @BindView(R.id.iv_bua)
  ImageView ivBua;
  @BindView(R.id.button_file_step4_next)
  AppCompatButton button;

  public static Intent createIntent(Context context, String patientJson) {
    Intent intent = new Intent(context, FileStep4Activity.class);
    intent.putExtra(PATIENT_KEY, patientJson);
    return intent;
  }

  /**
   * One handler serves all three views and branches on the clicked view's id. Choosing either
   * image enables the button, and it then stays enabled; tapping the other image only changes the
   * type and the images. This class never disables the button, so its starting state comes from
   * the layout.
   */
  @OnClick({R.id.iv_ungout,R.id.iv_bua,R.id.button_file_step4_next})
  public void onClick(View view){
    switch (view.getId()) {
      case R.id.iv_ungout:
        ivUngout.setImageResource(R.mipmap.icon_basic_information_tongfeng);
        ivBua.setImageResource(R.mipmap.icon_basicinformation_gaoniaosuan2);
        patient.setType("0");
        button.setEnabled(true);
        break;
      case R.id.iv_bua:
        ivUngout.setImageResource(R.mipmap.icon_basicinformation_tongfeng2);
        ivBua.setImageResource(R.mipmap.icon_basic_information_gaoniaosuan);
        patient.setType("4");
        button.setEnabled(true);
        break;
      case R.id.button_file_step4_next:
        // The type set by the last image tap is part of the JSON sent. If no image was tapped,
        // patient carries whatever type it already had.
        startActivityForResult(FileStep5Activity.
                createIntent(this, PatientJson.toJson(patient)), REQUEST_NEXT);
        break;
    }

  }

  @Override
  protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_file_step4, null, false);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);
    initToolbar();
    String json = getIntent().getStringExtra(PATIENT_KEY);
    // Patient must be set here before any click, since onClick writes into it.
    patient = PatientJson.fromJson(json, Patient.class);
  }

  /**
   * Any RESULT_OK from the next step closes this step with the same result, passing success back
   * toward the start of the flow.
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
   * The back arrow finishes with no result set, which the previous step treats as a cancel.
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
