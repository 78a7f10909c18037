/*
 * Lets the user mark whether the patient being filed is themselves or a family member, records
 * that choice on a new Patient and hands it to the next step. Once either box changes, the two
 * check boxes stay a pair with exactly one checked. The self box's listener is the one place that
 * writes the relationship and enables Next. A success result from step two closes this screen with
 * success too.
 */
package com.altevan.ungout.presentation.file.FileStep;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.presentation.file.FileBaseActivity;
import com.altevan.ungout.presentation.file.FileStep2Activity;
import com.altevan.ungout.presentation.file.PatientJson;
import com.umeng.analytics.MobclickAgent;

public class FileStepOneActivity extends FileBaseActivity {

  public static final int REQUEST_CODE_NEXT = 1;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.cb_self)
  CheckBox cbSelf;
  @BindView(R.id.cb_family)
  CheckBox cbFamily;
  @BindView(R.id.button_file_step1_next)
  AppCompatButton mButtonNext;

  // 0: the user themself, 1: a family member
  private static final String RELATIONSHIP_SELF = "0";
  private static final String RELATIONSHIP_FAMILY = "1";

  public static Intent getStartIntent(Context context) {
    return new Intent(context, FileStepOneActivity.class);
  }

  @OnClick({R.id.iv_self, R.id.iv_family})
  public void onClick(View view) {
    // Tapping either image flips its box and sets the other box to the opposite state, so each tap
    // toggles the choice. The listeners below also react to these changes; setChecked calls a
    // listener only when the state really changes.
    switch (view.getId()) {
      case R.id.iv_self:
        if (cbSelf.isChecked()) {
          cbSelf.setChecked(false);
          cbFamily.setChecked(true);
        }
        else {
          cbSelf.setChecked(true);
          cbFamily.setChecked(false);
        }
        break;
      case R.id.iv_family:
        if (cbFamily.isChecked()) {
          cbFamily.setChecked(false);
          cbSelf.setChecked(true);
        }
        else {
          cbFamily.setChecked(true);
          cbSelf.setChecked(false);
        }
        break;
    }
  }

  @Override protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);

    setupToolbar();
    setupCheckBoxListeners();

    MobclickAgent.onEvent(this, "goJiankangYindao");
    // A fresh Patient is made each time the screen is set up, and this screen sets its
    // relationship only when the self box changes.
    patient = new Patient();
  }

  @Override protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_file_step_one, null, false);
  }

  private void setupCheckBoxListeners() {

    // Example: with both boxes clear, tapping the self image checks cbSelf. This listener clears
    // cbFamily, whose listener re-checks cbSelf, but cbSelf is already checked, so nothing repeats
    // and the relationship becomes 0.
    cbSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mButtonNext.setEnabled(true);
        if (isChecked) cbFamily.setChecked(false);
        else cbFamily.setChecked(true);
        // A change on the family box also reaches this line, because the family listener flips
        // cbSelf.
        patient.setRelationship(isChecked ? RELATIONSHIP_SELF : RELATIONSHIP_FAMILY);
      }
    });

    cbFamily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) cbSelf.setChecked(false);
        else cbSelf.setChecked(true);
      }
    });
  }

  @OnClick(R.id.button_file_step1_next)
  public void onNext() {
    MobclickAgent.onEvent(this, "checkJiankangRelation");
    // The patient travels as a JSON string built at click time, so later edits to patient do not
    // reach step two.
    startActivityForResult(FileStep2Activity.createIntent(this, PatientJson.toJson(patient)), REQUEST_CODE_NEXT);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked. Only success propagates; cancelling step two leaves this
    // screen open so the choice can be changed.
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  private void setupToolbar() {
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // Title
    TextView textView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
    textView.setText("个人资料");
  }
}
