/*
 * Shared request code for the account screens. sendCode queues a Volley GET whose answer either
 * starts the button's countdown or shows the server's msg. PostTask runs a blocking form POST in
 * the background; back on the main thread, it closes the subclass's loading dialog before handing
 * over the answer. post and upload return null on any failure, including an HTTP error status, and
 * the task reports that as a network failure.
 */
package com.altevan.ungout.activity.fmd;

import android.app.Dialog;
import android.os.AsyncTask;

import com.a.a.a.m;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.view.VerifyCallback;
import com.altevan.ungout.view.VerifyTextButton;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 账号界面（注册、找回密码、绑定手机号、资料）共用的请求：发验证码，以及它们的后台任务里的表单 POST 和头像上传。
 * 后台请求连不上服务器时得 null。
 */
final class AccountRequests {

    /** 验证码的用途，与服务器一致 */
    static final String CODE_REGISTER = "0";
    static final String CODE_RESET = "1";
    static final String CODE_BIND = "2";

    /** 验证码倒计时（秒） */
    static final int COUNTDOWN = 60;

    private AccountRequests() {
    }

    /** 服务器的回答成功时为 true（status 200） */
    static boolean ok(JSONObject response) {
        // A status given as the number 200 also passes, since optString turns numbers into text.
        return response != null && "200".equals(response.optString("status"));
    }

    static void dismiss(Dialog dialog) {
        // Null-safe, and it only dismisses a dialog that is still showing, so callers can call it
        // on every outcome.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** 给手机号发一条 type 用途的验证码；发出后按钮开始倒计时，否则说服务器的话 */
    static void sendCode(final BaseFragmentActivity activity, final VerifyTextButton button, String mobile,
                         String type, String tag) {
        // The mobile number and the purpose code fill the template in order. The built URL holds
        // the whole query, so the body-less GET constructor is used.
        m request = new m(String.format(ApiUrls.SEND_CODE, mobile, type), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The countdown starts only after the server confirms with status 200; any other
                // answer shows its msg instead.
                if (ok(response)) {
                    activity.showToast("验证码已发送");
                    button.startCountdown(COUNTDOWN);
                } else {
                    activity.showToast(response.optString("msg"));
                }
            }
        }, new NetErrorListener(activity), (byte) 0);
        MyApplication.getInstance().addToRequestQueue(request, tag);
    }

    /** 连不上服务器：先关掉 dialog() 给的加载框，再说网络不给力 */
    static class NetErrorListener implements Response.ErrorListener {
        final BaseFragmentActivity activity;

        NetErrorListener(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Null by default, so a plain listener only shows the toast; a subclass returns its
         * loading dialog to have it closed first.
         */
        Dialog dialog() {
            return null;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            dismiss(dialog());
            activity.showToast(activity.getString(R.string.error_net_failed));
        }
    }

    /** 点“获取验证码”：做界面的第 1 步（先查手机号） */
    static class VerifyStep implements VerifyCallback {
        private final Runnable step;

        VerifyStep(Runnable step) {
            this.step = step;
        }

        @Override
        public void onVerify(VerifyTextButton button) {
            // The button argument is ignored; the screen's first step decides whether a code is
            // sent.
            step.run();
        }
    }

    /** 后台的表单 POST（url、表单）：先关掉 dialog() 给的加载框，连不上说网络不给力，有回答交给 onAnswer */
    abstract static class PostTask extends AsyncTask<String, Void, JSONObject> {
        final BaseFragmentActivity activity;

        PostTask(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        abstract Dialog dialog();

        abstract void onAnswer(JSONObject response);

        @Override
        protected JSONObject doInBackground(String... args) {
            // execute must be given the URL first, then the already encoded body.
            return post(args[0], args[1]);
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // The dialog is closed first, whatever the outcome.
            dismiss(dialog());
            // Only a null answer counts as a network failure here. An answer with a non-200 status
            // still goes to onAnswer, which must check ok itself.
            if (response == null) {
                activity.showToast(activity.getString(R.string.error_net_failed));
            } else {
                onAnswer(response);
            }
        }
    }

    /** 表单 POST（body 已编码好） */
    static JSONObject post(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            return answer(connection);
        } catch (Exception e) {
            return null;
        }
    }

    /** multipart POST：表单字段加一个文件（字段名 file） */
    static JSONObject upload(String url, Map<String, String> form, File file) {
        String boundary = "----account" + System.currentTimeMillis();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            for (Map.Entry<String, String> field : form.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // After the form fields comes one file part, always named file and labelled
            // image/jpeg; the closing line starts with CRLF to end the file's bytes.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            return answer(connection);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject answer(HttpURLConnection connection) throws Exception {
        // Only the normal input stream is read. For an error status HttpURLConnection throws here,
        // so the caller returns null and the user sees the network message.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new JSONObject(bytes.toString("UTF-8"));
    }
}
