package com.altevan.ungout.activity.fmd;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;

public class MyLoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText mobileInput, passwordInput;

    private TextView loginButton, registerButton, forgotPasswordView;

    private ImageView wechatLoginButton, qqLoginButton;

    private InputMethodManager inputMethodManager;

    public static String wechatTransaction = "wechat_login";

    private Tencent tencent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);

        mobileInput = (EditText) findViewById(R.id.amlet_login_mobile);
        passwordInput = (EditText) findViewById(R.id.amlet_login_password);
        loginButton = (TextView) findViewById(R.id.amlet_login);
        registerButton = (TextView) findViewById(R.id.amlet_regist);


        forgotPasswordView = (TextView) findViewById(R.id.amlet_forget_password);
        registerButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerButton.getPaint().setAntiAlias(true);
        wechatLoginButton = (ImageView) findViewById(R.id.amlet_login_wechat);
        qqLoginButton = (ImageView) findViewById(R.id.amlet_login_qq);

        loginButton.setOnClickListener(MyLoginActivity.this);
        registerButton.setOnClickListener(MyLoginActivity.this);
        forgotPasswordView.setOnClickListener(MyLoginActivity.this);
        wechatLoginButton.setOnClickListener(MyLoginActivity.this);
        qqLoginButton.setOnClickListener(MyLoginActivity.this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.altevan.ungout.weixin_login");
        // the app's own broadcast: not exported (targeting Android 14 it is refused otherwise)
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(wxLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxLoginReceiver, filter);
        }
    }


    BroadcastReceiver wxLoginReceiver = new WechatLoginReceiver(this);


    /**
     * 微信、QQ登陆
     *
     * @param openid     微信、QQ唯一标识
     * @param token      微信、QQ唯一令牌
     * @param login_type 登录类型
     */
    public final void thirdPartyLogin(final String openid,
                                      final String token, final String login_type) {
        try {
            String url = ApiUrls.THIRD_PARTY_LOGIN_URL;
            HashMap<String, String> prms = new HashMap<String, String>();
            prms.put("openid", openid);
            prms.put("token", token);
            prms.put("type", login_type);
            String params = AppUtils.buildParams(prms);
            com.a.a.a.m jsonRequest = new com.a.a.a.m(url,
                    new ThirdPartyLoginListener(this, login_type, openid, token),
                    new ThirdPartyLoginErrorListener(this), params);
            MyApplication.getInstance().addToRequestQueue(jsonRequest, "MyLoginActivity");
        } catch (Exception e) {

        }
    }

    AlertDialog loadingDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.amlet_regist) {// 注册
            launchActivityForResult(MyRegisterActivity.class, 10);
        } else if (id == R.id.amlet_forget_password) {
            AppUtils.startActivity(this, MyUpdPassStep1Activity.class);
        } else if (id == R.id.amlet_login) {//手机号登陆
            try {
                String mobile = mobileInput.getText().toString();
                String password = passwordInput.getText().toString();
                boolean flag = true;

                boolean flag2 = AppUtils.isMobileNo(mobile);
                if (!flag2) {
                    flag = false;
                    showToast("请输入正确的手机号");
                } else {
                    if (TextUtils.isEmpty(password) || password.length() < 6
                            || password.length() > 16) {
                        flag = false;
                        showToast("请输入6-16位密码");
                    }
                }

                if (flag) {
                    loadingDialog = DialogUtils.showLoadingDialog(MyLoginActivity.this,
                            "正在登录中，请稍等...");
                    String url = ApiUrls.PASSWORD_LOGIN_URL;
                    HashMap<String, String> prms = new HashMap<String, String>();
                    prms.put("user_mobilenum", mobile);
                    prms.put("password", EncryptUtils.encrypt(password));
                    String params = AppUtils.buildParams(prms);
                    com.a.a.a.m jsonRequest = new com.a.a.a.m(url,
                            new PasswordLoginListener(this, mobile, password),
                            new PasswordLoginErrorListener(this), params);
                    MyApplication.getInstance().addToRequestQueue(jsonRequest, "MyLoginActivity");
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.amlet_login_wechat) {//微信登陆
            MobclickAgent.onEvent(getApplicationContext(), "clickLoginByWechat");
            if (!AppUtils.isPackageInstalled(this, "com.tencent.mm")) {
                showToast("你还没有安装微信");
            } else {
                loadingDialog = DialogUtils.showLoadingDialog(MyLoginActivity.this,
                        "正在登录中，请稍等...");
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                        false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                wechatTransaction = wechatTransaction
                        + System.currentTimeMillis();
                SendAuth.Req req = new SendAuth.Req();
                req.transaction = wechatTransaction;
                req.scope = "snsapi_userinfo";
                req.state = "ungout";
                api.sendReq(req);
            }
        } else if (id == R.id.amlet_login_qq) {//QQ登陆
            MobclickAgent.onEvent(getApplicationContext(), "clickLoginByQQ");
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            if (tencent != null) {
                if (tencent.isSessionValid()) {
                    tencent.logout(this);
                }
            }
            if (tencent != null) {
                if (!tencent.isSessionValid()) {
                    IUiListener listener = new QQLoginListener(this);

                    MobclickAgent.onEvent(getApplicationContext(), "goQQPage");
                    tencent.login(this, "all", listener);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().cancelRequests("MyLoginActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        inputMethodManager.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxLoginReceiver != null) {
            unregisterReceiver(wxLoginReceiver);
            wxLoginReceiver = null;
        }
    }

    /** 登录成功的广播：打开着的旧界面（文章、菜谱、帖子）收到后按登录的用户重新读取 */
    static final String LOGIN_SUCCESS = "com.altevan.ungout.login_success";

    /** 登录请求的回答：服务器给了用户就登录成功（广播出去）、离开登录页，否则说服务器的话（如“密码错误”） */
    static void onLoginAnswer(MyLoginActivity activity, JSONObject response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (UserSession.signIn(activity, response)) {
            activity.sendBroadcast(new Intent(LOGIN_SUCCESS).setPackage(activity.getPackageName()));
            activity.showToast("登录成功");
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(response.optString("msg"));
        }
    }

    static void onLoginError(MyLoginActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.showToast(activity.getString(R.string.error_net_failed));
    }

    static final class PasswordLoginListener implements Response.Listener<JSONObject> {
        private final MyLoginActivity activity;

        PasswordLoginListener(MyLoginActivity activity, String mobile, String password) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            onLoginAnswer(activity, response);
        }
    }

    static final class PasswordLoginErrorListener implements Response.ErrorListener {
        private final MyLoginActivity activity;

        PasswordLoginErrorListener(MyLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            onLoginError(activity);
        }
    }

    static final class ThirdPartyLoginListener implements Response.Listener<JSONObject> {
        private final MyLoginActivity activity;

        ThirdPartyLoginListener(MyLoginActivity activity, String loginType, String openid, String token) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            onLoginAnswer(activity, response);
        }
    }

    static final class ThirdPartyLoginErrorListener implements Response.ErrorListener {
        private final MyLoginActivity activity;

        ThirdPartyLoginErrorListener(MyLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            onLoginError(activity);
        }
    }

    /** 微信授权的结果（广播里的 openid、token）：有就用它登录，没有（取消了）只关掉加载框 */
    static final class WechatLoginReceiver extends BroadcastReceiver {
        private final MyLoginActivity activity;

        WechatLoginReceiver(MyLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String openid = intent.getStringExtra("openid");
            String token = intent.getStringExtra("token");
            if (TextUtils.isEmpty(openid)) {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                return;
            }
            activity.thirdPartyLogin(openid, token, "wechat");
        }
    }

    /** QQ 授权的结果：回答里有 openid、access_token 就用它登录 */
    static final class QQLoginListener implements IUiListener {
        private final MyLoginActivity activity;

        QQLoginListener(MyLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                JSONObject answer = (JSONObject) response;
                activity.thirdPartyLogin(answer.optString("openid"), answer.optString("access_token"), "qq");
            }
        }

        @Override
        public void onError(UiError error) {
            activity.showToast("QQ登录失败");
        }

        @Override
        public void onCancel() {
            activity.showToast("QQ登录已取消");
        }
    }
}
