/*
 * Login screen that takes a mobile number and password, or a WeChat or QQ sign-in, and passes each
 * attempt to mPresenter, which AuthBaseActivity supplies. setupActivityComponent wires the toolbar
 * and the reactive inputs. The login button is enabled only while both fields pass the StringUtils
 * checks, and its clicks are throttled before they reach loginByMobile. Third-party sign-in goes
 * through UMShareAPI: its callbacks land in authListener and are passed on to loginByThirdParty,
 * and onActivityResult forwards every result to UMShareAPI. An OK return from the register or
 * reset-password screen also closes this screen.
 */
package com.altevan.ungout.presentation.authority;

import android.app.Activity;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.altevan.ungout.component.AppComponent;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends AuthBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.edittext_login_account)
    EditTextWithClear mEditTextAccount;

    @BindView(R.id.edittext_login_password)
    EditTextWithClear mEditTextPassword;

    @BindView(R.id.button_login)
    AppCompatButton buttonLogin;

    @BindView(R.id.textview_login_password_forget)
    TextView mTextViewForget;
    @BindView(R.id.textview_login_register)
    TextView mTextViewRegister;
    @BindView(R.id.imageview_login_wechat)
    ImageView mImageWechat;
    @BindView(R.id.imageview_login_qq)
    ImageView mImageQQ;

    /**
     * Built on the first showLoading and reused afterwards, so repeated calls never stack dialogs.
     * It stays null until then, and hideLoading checks for that.
     */
    private MaterialDialog loadingDialog;

    /**
     * Carries no extras, because the screen needs no input from its caller.
     */
    public static Intent newIntent(final Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void setupActivityComponent(final AppComponent appComponent) {
        // The super call runs first. initToolbar and bindInputs dereference the bound view fields,
        // so those fields must already be set by this point.
        super.setupActivityComponent(appComponent);
        initToolbar();
        bindInputs();
        // Set before any finish, as a result set after it never reaches the caller.
        setResult(6066, new Intent());
    }

    @Override
    protected View createContentView() {
        // Inflated with a null parent and attachToRoot false, so attaching the returned view is
        // left to whoever calls createContentView.
        return LayoutInflater.from(this).inflate(R.layout.activity_login, null, false);
    }

    private void bindInputs() {
        Observable<CharSequence> accountObservable = RxTextView.textChanges(mEditTextAccount);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(mEditTextPassword);

        // combineLatest waits until both streams have emitted. textChanges emits the current text
        // on subscribe, so the button state is set at once (for example, disabled for two empty
        // fields) and is then recomputed on every keystroke in either field.
        Observable.combineLatest(accountObservable, passwordObservable, (account, password) -> {
            return isFormValid(account, password);
        }).compose(bindToLifecycle()).subscribe(this::applyButtonState);


        // throttleFirst passes the first click and drops any others in the following second, so a
        // double tap sends one login request. bindToLifecycle ends the subscription with the
        // screen.
        RxView.clicks(buttonLogin).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(this::onLoginClicked);
    }

    /**
     * Returns true only when the account passes isMobile and the password passes isValidPassword.
     * Both checks run on every emission from either field.
     */
    private Boolean isFormValid(CharSequence account, CharSequence password) {
        if (StringUtils.isMobile(account.toString()) && StringUtils.isValidPassword(password.toString())) {
            return true;
        } else {
            return false;
        }
    }

    private void applyButtonState(Boolean isAllValid) {
        // RxView.enabled returns an action that sets the button's enabled flag to the given value.
        RxView.enabled(buttonLogin).call(isAllValid);
    }

    private void onLoginClicked(Void aVoid) {
        // Reads the live text at click time, not the values last seen by the validator.
        mPresenter.loginByMobile(mEditTextAccount.getText().toString(), mEditTextPassword.getText().toString());
    }

    @OnClick(R.id.textview_login_register)
    public void register() {
        // Request code 0 marks a return from registration. onActivityResult closes this screen
        // when that return comes back RESULT_OK.
        this.startActivityForResult(RegisterActivity.getStartIntent(this), 0);
    }

    @OnClick(R.id.textview_login_password_forget)
    public void resetPassword() {
        // Request code 1 works the same way for a return from password reset.
        this.startActivityForResult(ResetPasswordActivity.newIntent(this), 1);
    }

    @OnClick(R.id.imageview_login_wechat)
    public void loginByWechat() {
        // The network check comes before any analytics event or UMShareAPI call, so an offline tap
        // records nothing and only passes a fixed message to k.e.
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            MobclickAgent.onEvent(this, "clickLoginByWechat");
            // The result arrives asynchronously in authListener.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            k.e("网络异常，请检查网络状况后重试！");
        }
    }

    @OnClick(R.id.imageview_login_qq)
    public void loginByQQ() {
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            MobclickAgent.onEvent(this, "clickLoginByQQ");
            // If the QQ app is not installed, no auth request is made and the auth_no_qq string
            // goes to k.e instead.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            } else {
                k.e(getString(R.string.auth_no_qq));
            }
        } else {
            k.e("网络异常，请检查网络状况后重试！");
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // progress(true, 0) builds an indeterminate progress dialog.
            loadingDialog = new MaterialDialog.Builder(this).content(getString(R.string.auth_login_loading)).progress(true, 0).build();
        }

        // The isShowing guard makes repeated calls, such as authListener.onStart firing again,
        // harmless.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI, which uses it to complete a pending WeChat or QQ
        // authorization and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only request codes 0 and 1, from register and resetPassword, close this screen. Any
        // other request code, or a cancelled result, leaves it open.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            killMyself();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * Links UMShareAPI callbacks to the loading dialog and the presenter. onStart opens the dialog
     * and onError and onCancel close it, while onComplete leaves it open for the presenter's login
     * call.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                MobclickAgent.onEvent(LoginActivity.this, "goWechatPage");
                // Reads the openid and accessToken entries from the platform data map. A missing
                // key gives null, which is passed on unchanged, and "weixin" or "qq" tags the
                // provider.
                mPresenter.loginByThirdParty(data.get("openid"), data.get("accessToken"), "weixin");
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                MobclickAgent.onEvent(LoginActivity.this, "goQQPage");
                mPresenter.loginByThirdParty(data.get("openid"), data.get("accessToken"), "qq");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            // Only the two platforms requested here get a message. For any other platform, only
            // hideLoading and the stack trace run.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                k.e(LoginActivity.this.getString(R.string.auth_no_weixin));
            }
            if (platform.equals(SHARE_MEDIA.QQ)) {
                k.e(LoginActivity.this.getString(R.string.auth_no_qq));
            }
            hideLoading();
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
        }
    };

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow finishes the screen, so the caller receives the result set in
        // setupActivityComponent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText("登录");
    }
}
