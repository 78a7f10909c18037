/*
 * Registers a new account from a phone number, an SMS code, a password and an optional invite
 * code. Setup configures the toolbar, logs an analytics event and wires text watchers: the verify
 * button follows the phone check alone, while the register button needs all three required fields
 * valid at once. Requesting a code first calls mPresenter.fetchMessage; only on success does it
 * ask for the SMS and run a 60-step countdown on the verify button. Registering hands every field
 * to mPresenter.registerByMobile. The overridden showLoading and hideLoading manage a progress
 * dialog, and onLoadFinished sets RESULT_OK.
 */
package com.altevan.ungout.presentation.authority;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import android.util.Log;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Msg;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

public class RegisterActivity extends AuthBaseActivity {
    public static final int TYPE_REGISTER = 0;
    /**
     * Passed to sendCode as the SMS type when a code is requested from this screen.
     */
    private static final String SMS_TYPE_REGISTER = "0";
    /**
     * Serves as both the number of one-second ticks and the first value shown. It is static, so it
     * is shared by every instance of this activity.
     */
    private static int countdownSeconds = 60;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edittext_register_mobile)
    EditTextWithClear mEditTextMobile;
    @BindView(R.id.edittext_register_code)
    EditTextWithClear mEditTextCode;
    @BindView(R.id.edittext_register_password)
    EditTextWithClear mEditTextPassword;
    @BindView(R.id.edittext_registe_invite_code)
    EditTextWithClear mEditTextInviteCode;

    @BindView(R.id.button_register_verify)
    AppCompatButton mButtonVerify;
    @BindView(R.id.button_register)
    AppCompatButton mButtonRegister;

    /**
     * Built lazily on the first showLoading() and reused after that.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        initToolbar();

        MobclickAgent.onEvent(this, "goRegisterpage");

        bindFormValidation();
    }


    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_register, null, false);
    }

    private void bindFormValidation() {

        //手机号码
        Observable<CharSequence> mobileChangeObservable = RxTextView.textChanges(mEditTextMobile);
        //验证码
        Observable<CharSequence> codeChangeObservable = RxTextView.textChanges(mEditTextCode);
        //密码
        Observable<CharSequence> passwordChangeObservable = RxTextView.textChanges(mEditTextPassword);

        //接收短信验证码 enabled状态
        mobileChangeObservable.compose(bindToLifecycle()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                RxView.enabled(mButtonVerify).call(StringUtils.isMobile(charSequence.toString()));
            }
        });

        //注册 enabled状态
        Observable.combineLatest(mobileChangeObservable, codeChangeObservable, passwordChangeObservable, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence mobile, CharSequence code, CharSequence password) {
                        // The password is trimmed only for this check; register() sends the
                        // untrimmed text.
                        if (!StringUtils.isMobile(mobile.toString())
                                || StringUtils.isEmpty(code.toString())
                                || !StringUtils.isValidPassword(password.toString().trim())) {
                            return false;
                        }
                        return true;
                    }
                }).compose(bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        RxView.enabled(mButtonRegister).call(b);
                    }
                });

    }

    @OnClick(R.id.button_register_verify)
    public void requestCode() { //获取验证码
        //埋点统计
        MobclickAgent.onEvent(this, "getValidateCode");


        // Disabled before the request so repeated taps cannot start parallel requests. It is
        // enabled again either when the countdown ends or on the error path.
        RxView.enabled(mButtonVerify).call(false);

        mPresenter.fetchMessage(mEditTextMobile.getText().toString())
                .compose(bindToLifecycle())
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        // The SMS is requested only after fetchMessage succeeds, and the countdown
                        // starts without using any result from sendCode.
                        mPresenter.sendCode(SMS_TYPE_REGISTER, mEditTextMobile.getText().toString());
                        // Ticks arrive on the main thread, so the button can be updated directly.
                        // take stops after countdownSeconds ticks, and then onCompleted restores
                        // the label and enables the button.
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
                                    public void onNext(Long t) {
                                        // t counts from 0, so with 60 seconds the label shows 60
                                        // on the first tick and 1 on the last, never 0.
                                        RxTextView.text(mButtonVerify).call(String.format(k.d(R.string.auth_register_verify_code_time),
                                                countdownSeconds - t));
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is compared by exact equality, so any other wording, network
                        // failures included, gets the generic network text. Messages from an
                        // ApiException are also logged.
                        if ("手机号已存在".equals(throwable.getMessage())) {
                            k.d("手机号已存在，请直接登录！");
                        } else {
                            k.d("网络异常，请检查网络状况后重试！");
                        }
                        if (throwable instanceof ApiException) {
                            Log.d("RegisterActivity", String.valueOf(throwable.getMessage()));
                        }
                        // Re-enabling here lets the user retry, since no countdown was started on
                        // this path.
                        RxView.enabled(mButtonVerify).call(true);
                    }
                });
    }

    @OnClick(R.id.button_register)
    public void register() {
        //埋点统计
        MobclickAgent.onEvent(this, "clickRegisterButton");

        // The fourth argument is always "0". The invite code is sent as typed and may be empty,
        // because the button's enabled state ignores that field.
        mPresenter.registerByMobile(mEditTextMobile.getText().toString(),
                mEditTextCode.getText().toString(),
                mEditTextPassword.getText().toString(), "0", mEditTextInviteCode.getText().toString());
    }

    @OnClick(R.id.textview_register_have_Login)
    public void login() {
        f();
    }

    @Override
    public void showLoading() {
        // Only one dialog is ever built, and the isShowing check keeps repeated calls from showing
        // it again.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.auth_register_loading))
                    .progress(true, 0).build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadFinished() {
        MobclickAgent.onEvent(this, "RegisterSuccessfully");
        // The caller receives RESULT_OK with an empty Intent, set before f() runs.
        setResult(RESULT_OK, new Intent());
        f();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    /**
     * 初始化 toolbar
     */
    private void initToolbar(){
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The navigation icon finishes the activity directly. Unlike MobileUpdateActivity, the
        // toolbar is not installed as the support action bar, so the title goes into the
        // toolbar_title view.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置 toolbar 标题
        TextView textTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        textTitle.setText("注册");
    }

}
