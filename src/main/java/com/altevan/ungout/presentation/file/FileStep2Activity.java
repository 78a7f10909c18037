/*
 * Second step of the patient record flow. It reads a patient serialized as JSON from its starting
 * intent, lets the user type a name and tap one of two sex images, and enables the next button
 * once a sex is chosen and the name is non-empty. Each edit and tap writes straight into the
 * patient object, and onNext serializes it again for FileStep3Activity. When a later step returns
 * RESULT_OK, this screen passes the same result back and closes.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Patient;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class FileStep2Activity extends FileBaseActivity {
  /**
   * Intent extra name under which createIntent stores the patient JSON and setupActivityComponent
   * reads it.
   */
  private static final String PATIENT_KEY = "patient";

  /**
   * Values written to the patient's sex; they are stored as strings.
   */
  private static final String SEX_MALE = "0";
  private static final String SEX_FEMALE = "1";

  /**
   * Request code passed with the launch of FileStep3Activity.
   */
  public static final int REQUEST_NEXT = 2;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.edittext_file_two_input)
  AppCompatEditText mEditTextName;

  @BindView(R.id.imageview_file_step2_man)
  ImageView mImageMan;

  @BindView(R.id.imageview_file_step2_woman)
  ImageView mImageWoman;

  @BindView(R.id.button_file_step2_next)
  AppCompatButton mButtonNext;

  /**
   * Becomes true when either sex image is tapped and is never reset; the text watcher reads it
   * when deciding whether to enable next.
   */
  private boolean mSexChosen;

  /**
   * The patient travels as a JSON string, so each step works on its own parsed object.
   */
  public static Intent createIntent(Context context, String patientJson) {
    Intent intent = new Intent(context, FileStep2Activity.class);
    intent.putExtra(PATIENT_KEY, patientJson);
    return intent;
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);
    initToolbar();
    // The patient must be set before the subscription below, since its callback writes into it.
    String json = getIntent().getStringExtra(PATIENT_KEY);
    patient = PatientJson.fromJson(json, Patient.class);

    // textChanges emits the current text on subscribe and then on every edit, and bindToLifecycle
    // ends the subscription with the activity. Each emission recomputes the button state: with a
    // sex chosen and text "abc" the button is enabled, and clearing the text disables it again.
    // The first emission runs while mSexChosen is false, so the button starts disabled.
    RxTextView.textChanges(mEditTextName)
        .compose(bindToLifecycle())
        .subscribe(new Action1<CharSequence>() {
          @Override
          public void call(CharSequence charSequence) {
            RxView.enabled(mButtonNext)
                .call(mSexChosen && !StringUtils.isEmpty(charSequence.toString()));
            // The name is stored on every change, including an empty string, so patient always
            // holds the latest text.
            patient.setName(charSequence.toString());
          }
        });

    // hide the soft keyboard when Enter is pressed
    mEditTextName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for IME action buttons, so only an Enter key event hides the keyboard.
        // Returning false leaves any other action to default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
          return true;
        } else {
          return false;
        }
      }
    });
  }

  @Override
  protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_file_step2, null, false);
  }

  /**
   * Records the choice and swaps both images so only the tapped one shows its selected drawable.
   * Enabling here is needed because the text watcher reruns only on edits: if the name was typed
   * first, this is what turns next on. This method never disables the button.
   */
  @OnClick(R.id.imageview_file_step2_man)
  public void onManClick() {
    patient.setSex(SEX_MALE);
    mSexChosen = true;
    mImageMan.setImageResource(R.drawable.health_sex0_s);
    mImageWoman.setImageResource(R.drawable.health_sex1);

    if (!mEditTextName.getText().toString().isEmpty()) {
      mButtonNext.setEnabled(true);
    }
  }

  /**
   * Mirror of onManClick with the female value and the opposite image pair.
   */
  @OnClick(R.id.imageview_file_step2_woman)
  public void onWomanClick() {
    patient.setSex(SEX_FEMALE);
    mSexChosen = true;
    mImageMan.setImageResource(R.drawable.health_sex0);
    mImageWoman.setImageResource(R.drawable.health_sex1_s);

    if (!mEditTextName.getText().toString().isEmpty()) {
      mButtonNext.setEnabled(true);
    }
  }

  /**
   * Serializes the patient at tap time, so later edits on this screen do not change what step 3
   * already received.
   */
  @OnClick(R.id.button_file_step2_next)
  public void onNext() {
    MobclickAgent.onEvent(this, "checkJiankangNamesex");
    startActivityForResult(FileStep3Activity.
            createIntent(this, PatientJson.toJson(patient)), REQUEST_NEXT);
  }

  /**
   * Any RESULT_OK from the next step makes this step report OK and finish, so success passes back
   * through the steps. A cancel leaves this screen open for further edits.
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
   * The back arrow finishes without setting a result, so the caller sees RESULT_CANCELED.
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
