/*
 * Binds a mobile number to the signed-in account in three network steps. The code button runs
 * sendVerifyCode through BindVerifyListener, which checks the number with MOBILE_CHECK and asks
 * AccountRequests.sendCode for a bind code only when that check passes AccountRequests.ok. The
 * bind button validates the form, shows progressDialog and checks the typed code with VERIFY_CODE.
 * On success, BindSuccessListener calls bindMobile, which posts the bind form through BindTask.
 * progressDialog is shared state: onClick creates it, and BindSuccessListener, BindErrorListener
 * and BindTask read it. The flag from createIntent hides the password field and leaves the
 * password out of both validation and the form.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.EditTextWithClear;
import com.altevan.ungout.view.TitleLayout;
import com.altevan.ungout.view.VerifyCallback;
import com.altevan.ungout.view.VerifyTextButton;
import com.android.volley.Response;

import android.app.AlertDialog;
import android.app.Dialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class MyMobileBindActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    private EditTextWithClear mobileInput;
    private EditTextWithClear codeInput;
    private EditTextWithClear passwordInput;

    private TextView bindButton;
    VerifyTextButton sendCodeButton;
    AlertDialog progressDialog;
    /**
     * Built during field initialization with this activity and handed to sendCodeButton in
     * onCreate, so a tap on that button ends in sendVerifyCode.
     */
    private VerifyCallback verifyListener = new BindVerifyListener(this);
    /**
     * Holds the last bind post so bindMobile can tell whether one is still RUNNING; it is null
     * until the first successful code check.
     */
    BindTask bindTask;
    /**
     * Read from the intent in onCreate; MyMobileUpdateActivity opens this screen with true, and
     * when the extra is absent it defaults to false.
     */
    boolean skipPassword;

    /**
     * The flag goes under the key "MyMobileBindActivity", the same key onCreate reads back with a
     * default of false.
     */
    public static Intent createIntent(Context ctx, boolean skipPassword) {
        Intent intent = new Intent(ctx, MyMobileBindActivity.class);
        intent.putExtra("MyMobileBindActivity", skipPassword);
        return intent;
    }

    // 提交绑定请求，需要设置密码时一并提交密码
    static void bindMobile(MyMobileBindActivity activity, String mobile,
            String code, String password) {
        // A second call while a bind post is RUNNING is dropped silently; a task that is null or
        // has finished lets a new post start.
        if (activity.bindTask == null
                || activity.bindTask.getStatus() != AsyncTask.Status.RUNNING) {
            // The user id fills the placeholder in BIND_MOBILE, and the token goes into the form,
            // so UserSession.currentUser must be set on this path.
            String url = String.format(ApiUrls.BIND_MOBILE,
                    UserSession.currentUser.getUserId());
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_token", UserSession.currentUser.getUserToken());
            params.put("mobile", mobile);
            params.put("code", code);
            // The password is encrypted before it joins the form, and it is added only when
            // skipPassword is false; mobile and code are sent as typed.
            if (!activity.skipPassword) {
                params.put("password", EncryptUtils.encrypt(password));
            }
            activity.bindTask = new BindTask(activity);
            // THREAD_POOL_EXECUTOR lets this task run beside other AsyncTasks instead of waiting
            // in the serial queue; url and the encoded form are passed as its two parameters.
            activity.bindTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    url, AppUtils.buildParams(params));
        }
    }

    public final void sendVerifyCode() {
        String phoneNumber = mobileInput.getText().toString();
        // An invalid number gives a toast and no request; the server check and the code sending
        // happen only for a number that passes AppUtils.isMobileNo.
        if (!AppUtils.isMobileNo(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }
        try {
            String url = String.format(ApiUrls.MOBILE_CHECK, phoneNumber);
            SendCodeSuccessListener success = new SendCodeSuccessListener(this,
                    phoneNumber);
            SendCodeErrorListener error = new SendCodeErrorListener(this);
            // The request carries the two listeners: SendCodeSuccessListener keeps the checked
            // number so the code goes to exactly that number.
            com.a.a.a.m request = new com.a.a.a.m(url, success,
                    error, (byte) 0);
            MyApplication.getInstance().addToRequestQueue(request, "MyMobileBindActivity");
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        // Only the bind button is handled here; clicks from any other view that uses this listener
        // do nothing.
        if (viewId == R.id.common_button) {
            String phoneNo = mobileInput.getText().toString();
            String code = codeInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Checks run in the order number, code, password; the first failure toasts and
            // returns, so only one message shows per tap.
            if (!AppUtils.isMobileNo(phoneNo)) {
                showToast("请输入正确的手机号");
                return;
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }

            if (!skipPassword) {
                // The length must be 6 to 16 inclusive: a 5-character password is rejected and a
                // 16-character one passes. The check is skipped entirely when skipPassword is
                // true.
                if (TextUtils.isEmpty(password) || password.length() < 6
                        || password.length() > 16) {
                    showToast("请输入6-16位密码");
                    return;
                }
            }

            try {
                // The dialog opens before the request is queued so that BindErrorListener, or
                // BindSuccessListener on a rejected code, has a dialog to close.
                progressDialog = DialogUtils.showLoadingDialog(MyMobileBindActivity.this,
                        "正在绑定中，请稍等...");
                // Number, code and the literal "2" fill VERIFY_CODE in that order. The password is
                // not sent here; it travels in BindSuccessListener to bindMobile.
                String url = String.format(ApiUrls.VERIFY_CODE, phoneNo, code, "2");
                BindSuccessListener success = new BindSuccessListener(this,
                        phoneNo, code, password);
                BindErrorListener error = new BindErrorListener(this);
                com.a.a.a.m request = new com.a.a.a.m(url, success,
                        error, (byte) 0);
                MyApplication.getInstance().addToRequestQueue(request, "MyMobileBindActivity");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_mobile_bind_activity);
        // The flag is read before the views are looked up, because it decides whether the password
        // field is shown below.
        skipPassword = getIntent().getBooleanExtra("MyMobileBindActivity", false);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);

        mobileInput = (EditTextWithClear) findViewById(R.id.bind_mobile_input);
        codeInput = (EditTextWithClear) findViewById(R.id.bind_code_input);
        sendCodeButton = (VerifyTextButton) findViewById(R.id.send_verify_code_button);
        passwordInput = (EditTextWithClear) findViewById(R.id.password_input);
        bindButton = (TextView) findViewById(R.id.common_button);
        if (skipPassword) {
            passwordInput.setVisibility(View.GONE);
        } else {
            passwordInput.setVisibility(View.VISIBLE);
        }

        sendCodeButton.setVerifyListener(verifyListener);
        sendCodeButton.startCountdown(MyApplication.activeRequests);

        bindButton.setOnClickListener(this);

    }

    /** 点“获取验证码”：先查手机号 */
    static final class BindVerifyListener extends AccountRequests.VerifyStep {
        BindVerifyListener(final MyMobileBindActivity activity) {
            super(new Runnable() {
                @Override
                public void run() {
                    activity.sendVerifyCode();
                }
            });
        }
    }

    /** 手机号未被注册时发绑定验证码，否则说服务器的话 */
    static final class SendCodeSuccessListener implements Response.Listener<JSONObject> {
        private final MyMobileBindActivity activity;
        private final String mobile;

        SendCodeSuccessListener(MyMobileBindActivity activity, String mobile) {
            this.activity = activity;
            this.mobile = mobile;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Only a passing number check leads to sendCode with CODE_BIND; any other answer shows
            // the server's msg and sends nothing.
            if (AccountRequests.ok(response)) {
                AccountRequests.sendCode(activity, activity.sendCodeButton, mobile, AccountRequests.CODE_BIND,
                        "MyMobileBindActivity");
            } else {
                activity.showToast(response.optString("msg"));
            }
        }
    }

    static final class SendCodeErrorListener extends AccountRequests.NetErrorListener {
        SendCodeErrorListener(MyMobileBindActivity activity) {
            super(activity);
        }
    }

    /** 验证码核对的回答：对了就提交绑定，否则说服务器的话 */
    static final class BindSuccessListener implements Response.Listener<JSONObject> {
        private final MyMobileBindActivity activity;
        private final String mobile, code, password;

        BindSuccessListener(MyMobileBindActivity activity, String mobile, String code, String password) {
            this.activity = activity;
            this.mobile = mobile;
            this.code = code;
            this.password = password;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (AccountRequests.ok(response)) {
                // The dialog stays open here because BindTask reads it through dialog() and
                // carries on with the same dialog.
                bindMobile(activity, mobile, code, password);
            } else {
                // A rejected code ends the flow, so the dialog is closed here; no later step would
                // close it.
                AccountRequests.dismiss(activity.progressDialog);
                activity.showToast(response.optString("msg"));
            }
        }
    }

    static final class BindErrorListener extends AccountRequests.NetErrorListener {
        BindErrorListener(MyMobileBindActivity activity) {
            super(activity);
        }

        @Override
        Dialog dialog() {
            // Returning the activity's progressDialog lets the shared network-error handling reach
            // the dialog that onClick opened.
            return ((MyMobileBindActivity) activity).progressDialog;
        }
    }

    /** 提交绑定（url、表单）；成功后服务器给回的用户（带新手机号）成为登录用户，离开 */
    static final class BindTask extends AccountRequests.PostTask {
        BindTask(MyMobileBindActivity activity) {
            super(activity);
        }

        @Override
        Dialog dialog() {
            return ((MyMobileBindActivity) activity).progressDialog;
        }

        @Override
        void onAnswer(JSONObject response) {
            // The boolean from UserSession.signIn decides the outcome: true toasts success and
            // leaves the screen, and false shows the server's msg and keeps the form for another
            // try.
            if (UserSession.signIn(activity, response)) {
                activity.showToast("绑定成功");
                activity.finish();
            } else {
                activity.showToast(response.optString("msg"));
            }
        }
    }
}
