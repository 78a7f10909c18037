/*
 * Keeps two static fields in step with the user held by WeApplication, and writes sign-in,
 * sign-out and profile changes back there. signIn and signOut change the app's user and its stored
 * copy, then call sync so the fields follow. login and updateProfile send a request whose answer
 * goes through signIn. Code that reads current or currentUser should call sync first, as
 * updateProfile does.
 */
package com.altevan.ungout.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.a.a.a.m;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.bean.LoginInfo;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.base.WeApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧界面的登录状态：不是第二个会话，而是应用会话（WeApplication.getCurrentUser()）的一份视图。
 * 旧界面打开和回到前台时调用 sync 重新读取；未登录时 current、currentUser 为 null。
 * 旧界面登录、退出、改资料时经 signIn / signOut 写回应用会话（与新界面一样存到 user_db）。
 */
public class UserSession {

    public static LoginInfo current;
    /**
     * Every sync sets this to the same object as current, so the two never differ after a sync.
     */
    public static LoginInfo currentUser;

    public static void sync(Context context) {
        User user = ((WeApplication) context.getApplicationContext()).getCurrentUser();
        if (user == null) {
            current = null;
        } else if (current == null || current.getUser() != user) {
            current = new LoginInfo(user);
        }
        currentUser = current;
    }

    /**
     * 服务器的回答（status 200，data 为用户）成为应用的登录用户；不是这样的回答返回 false，会话不变。
     */
    public static boolean signIn(Context context, JSONObject response) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        // A null response fails the status check, since "200" never equals null, so the method
        // returns false without touching the session.
        if (!"200".equals(response == null ? null : response.optString("status")) || data == null
                || !data.has("user_id")) {
            return false;
        }
        // Gson fills the User from the whole data object. The copy saved under user_db and the
        // user set on the app are the same object.
        User user = new Gson().fromJson(data.toString(), User.class);
        WeApplication app = (WeApplication) context.getApplicationContext();
        SharedPrefsUtil.saveObject(app, "user_db", "user_db", user);
        app.setUser(user);
        sync(app);
        return true;
    }

    /** 退出登录：应用会话清空，存下的用户也清空（同设置页的退出） */
    public static void signOut(Context context) {
        WeApplication app = (WeApplication) context.getApplicationContext();
        app.setUser(null);
        // For the signed-out state an empty User is stored, rather than the stored user being
        // removed.
        SharedPrefsUtil.saveObject(app, "user_db", "user_db", new User());
        sync(app);
    }

    /** 存下的重登信息：应用的会话在启动时自己恢复，旧界面不另存，所以其中没有登录地址 */
    public static LoginInfo getLoginInfo(Context context) {
        return new LoginInfo(null);
    }

    /** 用存下的设备标识重登（地址为空时不会调用） */
    public static void login(String url, String udid, String uuid, final Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("udid", udid);
        params.put("uuid", uuid);
        m request = new m(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                signIn(context, response);
            }
        }, null, AppUtils.buildParams(params));
        MyApplication.getInstance().addToRequestQueue(request, "UserSession");
    }

    /**
     * 改当前用户的一项资料，apiType：1 昵称，2 性别（"0" 男、"1" 女），3 生日，4 所在地。
     * 成功后会话随服务器的回答更新，handler 收到 what 1、arg1 为 apiType、obj 为新值；
     * 失败 what 0、obj 为服务器的话或网络错误的提示。
     */
    public static void updateProfile(final Handler handler, final int apiType, final String value) {
        final Context context = WeApplication.getContext();
        // Syncing first means a sign-in or sign-out made elsewhere is seen before the token is
        // read.
        sync(context);
        if (currentUser == null) {
            handler.sendMessage(Message.obtain(handler, 0, "请先登录"));
            return;
        }
        // Index 0 is unused, so apiType must be 1 to 4. An apiType of 0 puts a null key, and any
        // value outside 0 to 4 throws ArrayIndexOutOfBoundsException. For example, apiType 2 with
        // value "1" sends user_sex=1.
        String[] fields = {null, "user_name", "user_sex", "user_birthday", "user_location"};
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_token", currentUser.getUserToken());
        params.put(fields[apiType], value);
        m request = new m(String.format(ApiUrls.UPDATE_USER_URL, currentUser.getUserId()),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On success the server's user replaces the session, and the handler gets
                        // the value that was sent, not one read back from the answer.
                        if (signIn(context, response)) {
                            handler.sendMessage(Message.obtain(handler, 1, apiType, 0, value));
                        } else {
                            handler.sendMessage(Message.obtain(handler, 0, response.optString("msg")));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendMessage(Message.obtain(handler, 0, "网络不给力，请稍后再试"));
                    }
                }, AppUtils.buildParams(params));
        MyApplication.getInstance().addToRequestQueue(request, "UserSession");
    }
}
