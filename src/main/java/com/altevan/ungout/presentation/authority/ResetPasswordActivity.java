/*
 * Two-step password reset screen. Step one shows the mobile-and-code panel: text-change streams
 * enable the verify and next buttons, and verify fetches a message, sends a code and runs a
 * 60-second resend countdown. Next checks the code off the main thread and, on success, swaps in
 * the new-password panel. Confirm sends the mobile, new password and code to the presenter.
 * onResetSuccess sets RESULT_OK and closes the screen. b() and c() show and hide a progress dialog
 * that is built once and reused.
 */
package com.altevan.ungout.presentation.authority;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Msg;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.d.k;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ResetPasswordActivity extends AuthBaseActivity {
    public static final int resetRequestCode = 1;
    private static final String resetType = "1";
    /**
     * Length of the resend countdown. Both the take() count and the remaining-seconds label read
     * this value, so they stay in step.
     */
    private static int countdownSeconds = 60;
    /**
     * Created on the first b() call and reused after that. It stays null until then, which c()
     * checks for.
     */
    private MaterialDialog loadingDialog;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.relativelayout_reset_password_code)
    RelativeLayout mVerifyCodeView;

    @BindView(R.id.relativelayout_reset_password)
    RelativeLayout mResetPasswordView;

    @BindView(R.id.edittext_reset_password_mobile)
    AppCompatEditText mEditTextMobile;

    @BindView(R.id.edittext_reset_password_code)
    AppCompatEditText mEditTextCode;

    @BindView(R.id.edittext_reset_password)
    AppCompatEditText mEditTextNewPassword;

    @BindView(R.id.edittext_reset_password_confirm)
    AppCompatEditText mEditTextPasswordConfirm;

    @BindView(R.id.button_reset_password_verify)
    AppCompatButton mButtonVerify;

    @BindView(R.id.button_reset_password_next)
    AppCompatButton mButtonNext;

    @BindView(R.id.button_reset_password_confirm)
    AppCompatButton mButtonConfirm;



    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent applicationComponent) {
        // super must come first so that the presenter and fields are injected. The bound views
        // must also already exist here, because bindInputValidation subscribes to them.
        super.setupActivityComponent(applicationComponent);
        setupToolbar();
        bindInputValidation();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reset_password, null, false);
    }

    private void bindInputValidation() {
        // textChanges emits the current text as soon as it is subscribed. Each button's enabled
        // state is therefore set right away, not only after the first edit. mobileChanged is
        // subscribed twice below, and each subscription adds its own listener.
        Observable<CharSequence> mobileChanged = RxTextView.textChanges(mEditTextMobile);
        Observable<CharSequence> codeChanged = RxTextView.textChanges(mEditTextCode);

        Observable<CharSequence> passwordChanged = RxTextView.textChanges(mEditTextNewPassword);
        Observable<CharSequence> passwordConfirmChanged = RxTextView.textChanges(mEditTextPasswordConfirm);

        // the verify button is only usable while the mobile number is valid
        mobileChanged.compose(bindToLifecycle()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence mobile) {
                RxView.enabled(mButtonVerify).call(StringUtils.isMobile(mobile.toString()));
            }
        });

        // Next is enabled only when the mobile passes isMobile and the code is non-empty. For
        // example, an empty code gives false no matter what the number is.
        Observable.combineLatest(mobileChanged, codeChanged, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence mobile, CharSequence code) {
                return StringUtils.isMobile(mobile.toString()) && !StringUtils.isEmpty(code.toString());
            }
        }).compose(bindToLifecycle()).subscribe(RxView.enabled(mButtonNext));


        Observable.combineLatest(passwordChanged, passwordConfirmChanged, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence password, CharSequence passwordConfirm) {
                // Both password fields must be non-empty and identical. For example, "abc" and
                // "abcd" give false, while "abc" and "abc" give true.
                return !StringUtils.isEmpty(password.toString()) && !StringUtils.isEmpty(passwordConfirm.toString()) && password.toString().equals(passwordConfirm.toString());
            }
        }).compose(bindToLifecycle()).subscribe(RxView.enabled(mButtonConfirm));
    }

    @OnClick(R.id.button_reset_password_verify)
    public void requestCode() {

        // No schedulers are applied here, so this call runs on whatever threads the presenter's
        // observable chooses.
        mPresenter.fetchVerifyMessage(mEditTextMobile.getText().toString()).subscribe(
                new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        // Verify is disabled before the countdown starts so a second code cannot
                        // be requested while it runs. sendCode uses the same "1" type that next()
                        // passes to verifyCode.
                        RxView.enabled(mButtonVerify).call(false);
                        mPresenter.sendCode("1", mEditTextMobile.getText().toString());
                        // count down once per second before the code can be requested again
                        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).take(ResetPasswordActivity.countdownSeconds).subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {
                                // When the countdown completes, the button gets its original label
                                // back and is re-enabled.
                                RxTextView.text(mButtonVerify).call(k.d(R.string.auth_register_verify_code_button));
                                RxView.enabled(mButtonVerify).call(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // interval emits 0, 1, 2 and so on, once a second. The label
                                // therefore reads 60 on the first tick and counts down to 1 on the
                                // 60th, after which take() completes.
                                RxTextView.text(mButtonVerify).call(String.format(k.d(R.string.auth_register_verify_code_time), (countdownSeconds - aLong)));
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        k.d(throwable.getMessage());
                    }
                }
        );
    }

    @OnClick(R.id.button_reset_password_next)
    public void next() {
        // Verification runs on the io scheduler, and the result is delivered on the main thread
        // because the success path changes view visibility.
        mPresenter.verifyCode(mEditTextMobile.getText().toString(), mEditTextCode.getText().toString(), "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Action1<Msg>() {
            @Override
            public void call(Msg msg) {
                // The code panel is hidden and the password panel is shown in its place. Nothing
                // in this class switches back to the first panel.
                mVerifyCodeView.setVisibility(View.GONE);
                mResetPasswordView.setVisibility(View.VISIBLE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // a wrong code keeps the code step open and shows the server's message
                k.d(throwable.getMessage());
            }
        });
    }

    @OnClick(R.id.button_reset_password_confirm)
    public void confirm() {
        // The code from step one is sent again together with the new password. Nothing is
        // subscribed here; closing the screen happens in onResetSuccess.
        mPresenter.resetPassword(mEditTextMobile.getText().toString(), mEditTextNewPassword.getText().toString(), mEditTextCode.getText().toString());

    }


    @Override
    public void b() {
        // progress(true, 0) makes the dialog an indeterminate spinner. It is built only once.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this).content(getString(R.string.auth_reset_password_loading)).progress(true, 0).build();
        }

        // The isShowing guard makes repeated b() calls harmless.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void c() {
        // Calling c() before any b() does nothing, because the dialog is still null.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResetSuccess() {
        // A caller that started this screen for a result receives RESULT_OK with an empty Intent,
        // and f() then finishes the activity.
        setResult(Activity.RESULT_OK, new Intent());
        f();
    }


    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The navigation icon calls finish() directly rather than going through f().
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("重置密码");
    }

}
