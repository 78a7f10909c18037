/*
 * First step of password reset, which proves the user has a registered number and a valid code.
 * The code button calls submitStep(1) and the next button calls submitStep(2); both validate the
 * input and check the number with MOBILE_CHECK. PassStep1SuccessListener treats status "10001" as
 * registered. In step 1 it requests a CODE_RESET code. In step 2 it verifies the code with
 * VERIFY_CODE, passes number and code to MyUpdPassStep2Activity as "mobile_no" and "mobile_code",
 * and finishes. Requests are tagged "MyUpdPassStep1Activity" and cancelled in onStop.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.view.TitleLayout;
import com.altevan.ungout.view.VerifyCallback;
import com.altevan.ungout.view.VerifyTextButton;
import com.umeng.analytics.MobclickAgent;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 找回密码/修改密码步骤1
 */
public class MyUpdPassStep1Activity extends BaseFragmentActivity implements
        View.OnClickListener {
    private EditText phoneInput;
    private EditText codeInput;

    VerifyTextButton sendCodeButton;
    private TextView nextButton;
    private InputMethodManager inputMethodManager;
    private VerifyCallback verifyListener = new PassStep1VerifyListener(this);

    /**
     * Step 1 needs only a valid number; step 2 also needs a non-empty code. Both send the same
     * number check, and the step decides what follows in the listener.
     */
    public final void submitStep(int step) {
        String phoneNo = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        if (!AppUtils.isMobileNo(phoneNo)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (step == 2) {
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
        }
        try {
            String url = String.format(ApiUrls.MOBILE_CHECK, phoneNo);
            // Number and code are captured at tap time and travel with the listener into the
            // verify request and the next screen.
            PassStep1SuccessListener success = new PassStep1SuccessListener(
                    this, step, phoneNo, code);
            PassStep1ErrorListener error = new PassStep1ErrorListener(this);
            com.a.a.a.m request = new com.a.a.a.m(url, success,
                    error, (byte) 0);
            MyApplication.getInstance().addToRequestQueue(request, "MyUpdPassStep1Activity");
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.next_step_button) {
            submitStep(2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_upd_pass_step1_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        phoneInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.mobile_code_input);
        sendCodeButton = (VerifyTextButton) findViewById(R.id.send_verify_code_button);
        sendCodeButton.setVerifyListener(verifyListener);
        // The listener is set before the countdown call, so the code button always routes to
        // submitStep(1).
        sendCodeButton.startCountdown(MyApplication.activeRequests);
        nextButton = (TextView) findViewById(R.id.next_step_button);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The keyboard is hidden on pause using the phone field's window token.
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
        // Requests queued under this screen's tag are cancelled when the screen stops.
        MyApplication.getInstance().cancelRequests("MyUpdPassStep1Activity");
    }

    /** 点“获取验证码”：先查手机号 */
    static final class PassStep1VerifyListener extends AccountRequests.VerifyStep {
        PassStep1VerifyListener(final MyUpdPassStep1Activity activity) {
            super(new Runnable() {
                @Override
                public void run() {
                    activity.submitStep(1);
                }
            });
        }
    }

    /**
     * 手机号查询的回答：已注册（服务器答“手机号已存在”）时，第 1 步发找回密码的验证码，第 2 步核对验证码，
     * 对了进入第 2 步设新密码；未注册时说“该手机号未注册”。
     */
    static final class PassStep1SuccessListener implements Response.Listener<JSONObject> {
        private final MyUpdPassStep1Activity activity;
        private final int step;
        private final String mobile, code;

        PassStep1SuccessListener(MyUpdPassStep1Activity activity, int step, String mobile, String code) {
            this.activity = activity;
            this.step = step;
            this.mobile = mobile;
            this.code = code;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Unlike registration, an ok answer to the number check means the number is free, so
            // there is nothing to reset and the flow stops with a toast.
            if (AccountRequests.ok(response)) {
                activity.showToast("该手机号未注册");
            } else if (!"10001".equals(response.optString("status"))) {
                activity.showToast(response.optString("msg"));
            } else if (step == 1) {
                AccountRequests.sendCode(activity, activity.sendCodeButton, mobile, AccountRequests.CODE_RESET,
                        "MyUpdPassStep1Activity");
            } else {
                // The same CODE_RESET value used to send the code in step 1 is given with number
                // and code to VERIFY_CODE.
                String url = String.format(ApiUrls.VERIFY_CODE, mobile, code, AccountRequests.CODE_RESET);
                com.a.a.a.m request = new com.a.a.a.m(url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject answer) {
                        if (AccountRequests.ok(answer)) {
                            Intent intent = new Intent(activity, MyUpdPassStep2Activity.class);
                            // These keys must match the ones MyUpdPassStep2Activity reads in
                            // onCreate, or step 2 posts nothing.
                            intent.putExtra("mobile_no", mobile);
                            intent.putExtra("mobile_code", code);
                            activity.startActivity(intent);
                            // This screen finishes, so back from step 2 does not return to the
                            // code form.
                            activity.finish();
                        } else {
                            activity.showToast(answer.optString("msg"));
                        }
                    }
                }, new PassStep1ErrorListener(activity), (byte) 0);
                MyApplication.getInstance().addToRequestQueue(request, "MyUpdPassStep1Activity");
            }
        }
    }

    static final class PassStep1ErrorListener extends AccountRequests.NetErrorListener {
        PassStep1ErrorListener(MyUpdPassStep1Activity activity) {
            super(activity);
        }
    }
}
