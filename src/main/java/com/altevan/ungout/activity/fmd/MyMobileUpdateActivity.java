/*
 * First step of changing the account's mobile number. A tap on the next button, or onPrepare,
 * calls verifyMobile with the field's text. verifyMobile validates the format, opens
 * progressDialog and posts the user token and number to UPDATE_MOBILE through MobileVerifyTask.
 * When the answer passes AccountRequests.ok, the task opens MyMobileBindActivity with skipPassword
 * true and finishes this screen. The task reaches the dialog through dialog().
 */
package com.altevan.ungout.activity.fmd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.EditTextWithClear;
import com.altevan.ungout.view.TitleLayout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的手机号管理
 */
public class MyMobileUpdateActivity extends BaseFragmentActivity {
    EditTextWithClear phoneInput;
    private TextView submitButton;
    AlertDialog progressDialog;
    /**
     * Kept so verifyMobile can refuse a second post while one is RUNNING; null before the first
     * valid submit.
     */
    private MobileVerifyTask verifyTask;
    public static Intent createIntent(Context ctx) {
        return new Intent(ctx, MyMobileUpdateActivity.class);
    }
    final void verifyMobile(String mobile) {
        if (!AppUtils.isMobileNo(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // A tap during a running post returns before a new dialog is created, so only one loading
        // dialog is opened per post.
        if (verifyTask != null
                && verifyTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        progressDialog = DialogUtils.showLoadingDialog(MyMobileUpdateActivity.this,
                "正在验证手机号，请稍等...");
        // The user id fills the placeholder in UPDATE_MOBILE, and the token goes into the form, so
        // this needs UserSession.currentUser to be set.
        String url = String.format(ApiUrls.UPDATE_MOBILE,
                UserSession.currentUser.getUserId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_token", UserSession.currentUser
                .getUserToken());
        // The form takes the field's current text, not the mobile argument.
        params.put("mobile", phoneInput.getText().toString());
        String content = AppUtils.buildParams(params);
        verifyTask = new MobileVerifyTask(MyMobileUpdateActivity.this);
        verifyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                url, content);
    }
    /**
     * Overrides a base-class hook and runs the same validation and post as the next button.
     */
    @Override
    public final void onPrepare() {
        verifyMobile(phoneInput.getText().toString());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_mobile_update_activity);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);

        phoneInput = (EditTextWithClear) findViewById(R.id.update_mobile_input);
        submitButton = (TextView) findViewById(R.id.next_step_button);
        submitButton.setOnClickListener(new UpdateNextClickListener(
                MyMobileUpdateActivity.this));
    }

    static final class UpdateNextClickListener implements View.OnClickListener {
        private final MyMobileUpdateActivity activity;

        UpdateNextClickListener(MyMobileUpdateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The field is read at tap time, so the number checked is whatever is typed when the
            // button is pressed.
            activity.verifyMobile(activity.phoneInput.getText().toString());
        }
    }

    /** 核对当前绑定的手机号（url、表单）：对了去绑定新手机号（不再设密码），否则说服务器的话 */
    static final class MobileVerifyTask extends AccountRequests.PostTask {
        MobileVerifyTask(MyMobileUpdateActivity activity) {
            super(activity);
        }

        @Override
        Dialog dialog() {
            return ((MyMobileUpdateActivity) activity).progressDialog;
        }

        @Override
        void onAnswer(JSONObject response) {
            if (AccountRequests.ok(response)) {
                // Passing true makes the bind screen hide its password field and post only the
                // number and code.
                activity.startActivity(MyMobileBindActivity.createIntent(activity, true));
                activity.finish();
            } else {
                // On a failed check the screen stays open so the user can correct the number and
                // tap again.
                activity.showToast(response.optString("msg"));
            }
        }
    }
}
