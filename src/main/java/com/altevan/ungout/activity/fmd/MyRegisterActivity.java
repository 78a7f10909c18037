package com.altevan.ungout.activity.fmd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.activity.web.SimpleWebViewActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.view.TitleLayout;
import com.altevan.ungout.view.VerifyCallback;
import com.altevan.ungout.view.VerifyTextButton;
import com.umeng.analytics.MobclickAgent;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.util.UserSession;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册
 */
public class MyRegisterActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    private EditText phoneInput;
    private EditText codeInput;

    private EditText passwordInput;
    private TextView registerButton;
    private TextView backButton;
    private TextView serviceTermsLink;
    private TextView privacyLink;

    VerifyTextButton sendCodeButton;
    AlertDialog progressDialog;
    private InputMethodManager inputMethodManager;
    private VerifyCallback verifyListener = new RegisterVerifyListener(this);
    private String sourceTag;

    public final void register(int step) {
        String phoneNo = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (!AppUtils.isMobileNo(phoneNo)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (step == 2) {
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(password) || password.length() < 6
                    || password.length() > 16) {
                showToast("请输入6-16位密码");
                return;
            }
            progressDialog = DialogUtils.showLoadingDialog(MyRegisterActivity.this,
                    "正在登录中，请稍等...");
        }
        try {
            String url = String.format(ApiUrls.MOBILE_CHECK, phoneNo);
            RegisterSuccessListener success = new RegisterSuccessListener(this,
                    step, phoneNo, code, password);
            RegisterErrorListener error = new RegisterErrorListener(this);
            com.a.a.a.m request = new com.a.a.a.m(url, success,
                    error, (byte) 0);
            MyApplication.getInstance().addToRequestQueue(request, "MyRegisterActivity");
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.register_button) {
            MobclickAgent.onEvent(getApplicationContext(), "clickRegisterButton");
            register(2);
        } else if (viewId == R.id.title_back) {
            if ("1".equals(sourceTag)) {
                AppUtils.startActivity(MyRegisterActivity.this, MyLoginActivity.class);
                MyRegisterActivity.this.finish();
            } else {
                MyRegisterActivity.this.onBackPressed();
            }
        } else if (viewId == R.id.agree_protocol) {
            Intent intent = new Intent(MyRegisterActivity.this,
                    SimpleWebViewActivity.class);
            intent.putExtra("SIMPLE_TITLE", "服务条款");
            intent.putExtra("SIMPLE_URL",
                    ApiUrls.USER_AGREEMENT_URL);
            startActivity(intent);
        } else if (viewId == R.id.agree_privacy) {
            Intent intent = new Intent(MyRegisterActivity.this,
                    SimpleWebViewActivity.class);
            intent.putExtra("SIMPLE_TITLE", "隐私条款");
            intent.putExtra("SIMPLE_URL",
                    ApiUrls.PRIVACY_POLICY_URL);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_register_activity);
        MobclickAgent.onEvent(getApplicationContext(), "goRegisterpage");
        sourceTag = getIntent().getStringExtra("isfrom_quickly");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        phoneInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.mobile_code_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        sendCodeButton = (VerifyTextButton) findViewById(R.id.send_verify_code_button);
        sendCodeButton.setVerifyListener(verifyListener);
        sendCodeButton.startCountdown(MyApplication.activeRequests);
        registerButton = (TextView) findViewById(R.id.register_button);

        backButton = (TextView) findViewById(R.id.title_back);
        serviceTermsLink = (TextView) findViewById(R.id.agree_protocol);
        privacyLink = (TextView) findViewById(R.id.agree_privacy);
        serviceTermsLink.setOnClickListener(this);
        privacyLink.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(),
                0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().cancelRequests("MyRegisterActivity");
    }

    /** 点“获取验证码”：先查手机号 */
    static final class RegisterVerifyListener implements VerifyCallback {
        private final MyRegisterActivity activity;

        RegisterVerifyListener(MyRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onVerify(VerifyTextButton button) {
            activity.register(1);
        }
    }

    /**
     * 手机号查询的回答：未注册时，第 1 步发注册验证码，第 2 步用验证码和密码注册，注册成功即登录、离开；
     * 已注册或出错时说服务器的话。
     */
    static final class RegisterSuccessListener implements Response.Listener<JSONObject> {
        private final MyRegisterActivity activity;
        private final int step;
        private final String mobile, code, password;

        RegisterSuccessListener(MyRegisterActivity activity, int step, String mobile, String code, String password) {
            this.activity = activity;
            this.step = step;
            this.mobile = mobile;
            this.code = code;
            this.password = password;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (!AccountRequests.ok(response)) {
                AccountRequests.dismiss(activity.progressDialog);
                activity.showToast(response.optString("msg"));
            } else if (step == 1) {
                AccountRequests.sendCode(activity, activity.sendCodeButton, mobile, AccountRequests.CODE_REGISTER,
                        "MyRegisterActivity");
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                params.put("code", code);
                params.put("password", EncryptUtils.encrypt(password));
                com.a.a.a.m request = new com.a.a.a.m(ApiUrls.REGISTER_URL, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject answer) {
                        AccountRequests.dismiss(activity.progressDialog);
                        if (UserSession.signIn(activity, answer)) {
                            activity.sendBroadcast(new Intent(MyLoginActivity.LOGIN_SUCCESS)
                                    .setPackage(activity.getPackageName()));
                            activity.showToast("注册成功");
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        } else {
                            activity.showToast(answer.optString("msg"));
                        }
                    }
                }, new RegisterErrorListener(activity), AppUtils.buildParams(params));
                MyApplication.getInstance().addToRequestQueue(request, "MyRegisterActivity");
            }
        }
    }

    static final class RegisterErrorListener implements Response.ErrorListener {
        private final MyRegisterActivity activity;

        RegisterErrorListener(MyRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            AccountRequests.dismiss(activity.progressDialog);
            activity.showToast(activity.getString(R.string.error_net_failed));
        }
    }
}
