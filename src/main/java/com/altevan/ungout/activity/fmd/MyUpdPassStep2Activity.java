/*
 * Second step of password reset. It sets a new password for the number and code carried from
 * MyUpdPassStep1Activity in the extras "mobile_no" and "mobile_code". onClick validates the two
 * password fields. It then posts number, code, the encrypted password and, when someone is signed
 * in, the user token to RESET_PASSWORD. PassStep2SuccessListener signs the user in with the answer
 * and finishes. No loading dialog is shown, and requests tagged "MyUpdPassStep2Activity" are
 * cancelled in onStop.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码/修改密码步骤2
 */
public class MyUpdPassStep2Activity extends BaseFragmentActivity implements
        View.OnClickListener {

    private EditText passwordInput;

    private EditText confirmPasswordInput;

    private TextView submitButton;

    private InputMethodManager inputMethodManager;
    /**
     * Number and code verified in step 1, read from the intent in onCreate; either may be null if
     * the extras are missing.
     */
    private String mobileNo;
    private String mobileCode;

    @Override
    public void onClick(final View view) {
        // Set only when every check passes; a failing check leaves it false and shows at most one
        // toast.
        boolean commit = false;
        try {
            int viewId = view.getId();
            if (viewId == R.id.submit_button) {
                String password = passwordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText()
                        .toString();
                // The length must be 6 to 16 inclusive: "abc123" passes and "abc12" gets the
                // toast.
                if (TextUtils.isEmpty(password) || password.length() < 6
                        || password.length() > 16) {
                    showToast("请输入6-16位密码");
                } else if (!password.equals(confirmPassword)) {
                    showToast("两次输入密码不一致");
                } else if (TextUtils.isEmpty(mobileNo)
                        || TextUtils.isEmpty(mobileCode)) {
                    // 缺少手机号或验证码时不提交
                } else {
                    commit = true;
                }

                if (commit) {
                    String url = ApiUrls.RESET_PASSWORD;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", mobileNo);
                    params.put("code", mobileCode);
                    String tempPass = EncryptUtils.encrypt(password);
                    params.put("password", tempPass);
                    // The token is optional: a signed-out user resetting a forgotten password
                    // posts without it.
                    if (UserSession.currentUser != null) {
                        params.put("user_token", UserSession.currentUser
                                .getUserToken());
                    }
                    String content = AppUtils.buildParams(params);
                    PassStep2SuccessListener success = new PassStep2SuccessListener(
                            this);
                    PassStep2ErrorListener error = new PassStep2ErrorListener(
                            this);
                    com.a.a.a.m request = new com.a.a.a.m(url,
                            success, error, content);
                    MyApplication.getInstance().addToRequestQueue(request, "MyUpdPassStep2Activity");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_upd_pass_step2_activity);
        mobileNo = getIntent().getStringExtra("mobile_no");
        mobileCode = getIntent().getStringExtra("mobile_code");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        passwordInput = (EditText) findViewById(R.id.password_input);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        inputMethodManager.hideSoftInputFromWindow(
                passwordInput.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests queued under this screen's tag are cancelled when the screen stops.
        MyApplication.getInstance().cancelRequests("MyUpdPassStep2Activity");
    }

    /** 新密码设好了：服务器给回的用户（新令牌）成为登录用户，离开；否则说服务器的话 */
    static final class PassStep2SuccessListener implements Response.Listener<JSONObject> {
        private final MyUpdPassStep2Activity activity;

        PassStep2SuccessListener(MyUpdPassStep2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            // A true result from signIn toasts success and closes the screen; otherwise the
            // server's msg is shown and the fields stay for another try.
            if (UserSession.signIn(activity, response)) {
                activity.showToast("密码设置成功");
                activity.finish();
            } else {
                activity.showToast(response.optString("msg"));
            }
        }
    }

    static final class PassStep2ErrorListener extends AccountRequests.NetErrorListener {
        PassStep2ErrorListener(MyUpdPassStep2Activity activity) {
            super(activity);
        }
    }
}
