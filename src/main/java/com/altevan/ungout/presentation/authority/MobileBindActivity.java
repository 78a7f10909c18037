/*
 * Screen for binding a mobile number, in one of two modes chosen by the isUpdate extra. In update
 * mode only the phone and verification-code fields show, and submit calls bindMobile. Otherwise
 * the password and invite-code fields also show, the password must pass isValidPassword, and
 * submit calls verifyAndBindMobile. The code button depends only on the phone field. A click
 * disables it, waits for fetchMessage, then calls sendCode and runs a per-second countdown on the
 * button before enabling it again. isUpdate is read before bindInputs, which branches on it.
 */
package com.altevan.ungout.presentation.authority;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.component.AppComponent;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.d.k;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class MobileBindActivity extends AuthBaseActivity {
    /**
     * Key for the boolean extra that newIntent writes and setupActivityComponent reads. A missing
     * extra reads as false, which means the full form.
     */
    private static final String EXTRA_IS_UPDATE = "isUpdate";
    /**
     * Passed unchanged to both sendCode and verifyAndBindMobile.
     */
    private static final String bindType = "2";

    /**
     * Number of ticks in one countdown. The button shows countdownSeconds minus the tick index, so
     * it reads 60, 59 and so on down to 1.
     */
    private static int countdownSeconds = 60;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edittext_mobile_bind_phone)
    EditTextWithClear mEditTextMobile;
    @BindView(R.id.edittext_mobile_bind_code)
    EditTextWithClear mEditTextCode;
    @BindView(R.id.edittext_mobile_bind_password)
    EditTextWithClear mEditTextPassword;
    @BindView(R.id.edittext_mobile_bind_invitecode)
    EditTextWithClear mEditTextInviteCode;

    @BindView(R.id.button_mobile_bind_code)
    AppCompatButton mButtonVerify;
    @BindView(R.id.button_mobile_bind_submit)
    AppCompatButton mButtonSubmit;

    private MaterialDialog loadingDialog;
    private boolean isUpdate;


    public static Intent newIntent(final Context context, boolean isUpdate) {
        Intent intent = new Intent(context, MobileBindActivity.class);
        intent.putExtra(EXTRA_IS_UPDATE, isUpdate);
        return intent;
    }

    @Override
    protected void setupActivityComponent(final AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.mobile_bind_title));

        // Must be set before bindInputs below, which picks the visible fields and validators by
        // this flag.
        isUpdate = getIntent().getBooleanExtra(EXTRA_IS_UPDATE, false);

        bindInputs();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_mobile_bind, null, false);
    }

    private void bindInputs() {

        Observable<CharSequence> mobileObservable = RxTextView.textChanges(mEditTextMobile);
        Observable<CharSequence> codeObservable = RxTextView.textChanges(mEditTextCode);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(mEditTextPassword);

        // 验证按钮
        mobileObservable.compose(bindToLifecycle()).subscribe(this::applyVerifyState);

        // submit按钮
        if (isUpdate) {
            // The hidden fields are also left out of validation, so leftover password or
            // invite-code text cannot keep submit disabled in update mode.
            mEditTextInviteCode.setVisibility(View.GONE);
            mEditTextPassword.setVisibility(View.GONE);
            Observable.combineLatest(mobileObservable, codeObservable, (mobile, code) -> {
                return isFormValid(mobile, code);
            }).compose(bindToLifecycle()).subscribe(this::applyButtonState);
        } else {
            mEditTextInviteCode.setVisibility(View.VISIBLE);
            mEditTextPassword.setVisibility(View.VISIBLE);
            // Submit stays disabled until all three streams have emitted. textChanges emits the
            // current text on subscribe, so this happens at once.
            Observable.combineLatest(mobileObservable, codeObservable, passwordObservable, (mobile, code, password) -> {
                return isFormValid(mobile, code, password);
            }).compose(bindToLifecycle()).subscribe(this::applyButtonState);
        }

        // 弹出键盘
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs 100 ms later on the UI thread, focusing the phone field and then asking for the
        // soft keyboard with SHOW_IMPLICIT.
        mEditTextMobile.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTextMobile.requestFocus();
                inputMethodManager.showSoftInput(mEditTextMobile, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

    }


    /**
     * Check for update mode: the number must pass isMobile and the code must be non-empty. The
     * code's content is not validated.
     */
    private Boolean isFormValid(CharSequence mobile, CharSequence code) {
        if (StringUtils.isMobile(mobile.toString()) && !StringUtils.isEmpty(code.toString())) {
            return true;
        } else {
            return false;
        }
    }

    private void applyVerifyState(CharSequence mobile) {
        RxView.enabled(mButtonVerify).call(StringUtils.isMobile(mobile.toString()));
    }

    /**
     * Full-form check: it reuses the two-field check and adds the password rule, so all three must
     * hold.
     */
    private Boolean isFormValid(CharSequence mobile, CharSequence code, CharSequence password) {

        return isFormValid(mobile, code) && StringUtils.isValidPassword(password.toString());
    }

    private void applyButtonState(Boolean isNamesValid) {
        RxView.enabled(mButtonSubmit).call(isNamesValid);
    }

    @OnClick(R.id.button_mobile_bind_code)
    public void requestCode() {
        // Disabled before the request so repeated taps cannot start parallel requests or
        // countdowns. Either the error branch or the countdown's onCompleted enables it again.
        RxView.enabled(mButtonVerify).call(false);
        mPresenter.fetchMessage(mEditTextMobile.getText().toString()).compose(bindToLifecycle()).subscribe(msg -> {

            // sendCode runs only after fetchMessage emits, and its own outcome is not observed
            // here, so the countdown starts regardless.
            mPresenter.sendCode(bindType, mEditTextMobile.getText().toString());

            // interval emits 0, 1, 2 and so on, one per second on the main thread. take stops it
            // after countdownSeconds ticks, and then onCompleted restores the label and enables
            // the button.
            Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .take(countdownSeconds)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            RxTextView.text(mButtonVerify).call(k.d(R.string.auth_register_verify_code_button));
                            RxView.enabled(mButtonVerify).call(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long second) {
                            // At tick 0 the label reads 60 and at tick 59 it reads 1. The first
                            // change comes one second after fetchMessage succeeds.
                            RxTextView.text(mButtonVerify).call(String.format(k.d(R.string.auth_register_verify_code_time), countdownSeconds - second));
                        }
                    });
        }, error -> {
            // On a fetchMessage error no code is sent and no countdown runs. The button is enabled
            // again right away.
            RxView.enabled(mButtonVerify).call(true);
            k.d(error.getMessage());
        });

    }



    @OnClick(R.id.button_mobile_bind_submit)
    public void submit() {
        // isUpdate picks the presenter call. Update mode sends only the number and code, while the
        // full form also sends the password, bindType and the invite code, which may be empty.
        if (isUpdate) {
            mPresenter.bindMobile(mEditTextMobile.getText().toString(), mEditTextCode.getText().toString());
        } else {
            mPresenter.verifyAndBindMobile(mEditTextMobile.getText().toString(), mEditTextCode.getText().toString().toString(), mEditTextPassword.getText().toString(), bindType, mEditTextInviteCode.getText().toString());
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Built once with the mobile_bind_loading text and indeterminate progress, then reused
            // on later calls.
            loadingDialog = new MaterialDialog.Builder(this).content(getString(R.string.mobile_bind_loading)).progress(true, 0).build();
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
