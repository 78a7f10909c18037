/*
 * Sets up app-wide state when the process starts and hands it out to screens. onCreate builds the
 * AppComponent, giving its third module the parsed API base URL and an ErrorListener, then
 * restores the saved user from shared preferences. Login state lives in one mutable user field
 * that getCurrentUser, setUser and isLogin all share. The static context is assigned in onCreate,
 * so getContext returns null before that runs. ErrorListener maps a failed request's throwable to
 * one short toast message.
 */
package com.altevan.ungout.presentation.base;

import android.content.Context;
import android.widget.Toast;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.AppComponent2;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.User;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.rx_cache.RxCacheException;
import okhttp3.HttpUrl;
import retrofit2.HttpException;

/**
 * 应用：持有全局的 AppComponent 和登录用户；旧界面的 Volley 请求队列和推送由 MyApplication 负责
 */
public class WeApplication extends MyApplication {

    /** 服务器地址，可用系统属性 ungout.api 改成别的地址 */
    public static final String API_URL = "https://api.app.example/appapi/api/";

    /**
     * Static copy of the instance, assigned right after super.onCreate.
     */
    private static WeApplication context;

    private AppComponent appComponent;
    private User user;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        appComponent = AppComponent2.builder()
                .setAppModule(new com.jess.arms.a.b.a_2(this))
                .setClientModule(new com.jess.arms.a.b.d(this))
                .setImageModule(new com.jess.arms.a.b.n(HttpUrl.parse(apiUrl()), new ErrorListener()))
                .build();
        // toBlocking().single() waits on the calling thread for the stored value; single() expects
        // exactly one emission and throws on none or on more than one.
        user = SharedPrefsUtil.observeObject(this, SharedPrefsUtil.PreferenceKeys.USER_DB,
                SharedPrefsUtil.CacheKeys.USER_DB, User.class).toBlocking().single();
        // Treating a stored user with no id as absent keeps isLogin false after logout.
        if (user != null && user.getUserId() == null) {
            user = null; // 退出登录时存下的空用户
        }
    }

    /**
     * The system property is read on every call, so later callers see a changed value, while the
     * module built in onCreate kept the value it got then.
     */
    public static String apiUrl() {
        return System.getProperty("ungout.api", API_URL);
    }

    public static Context getContext() {
        return context;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** 当前登录的用户，未登录时为 null */
    public User getCurrentUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isLogin() {
        return user != null;
    }

    /** 请求失败时告诉用户原因 */
    static class ErrorListener implements me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener {
        @Override
        public void handleResponseError(Context context, Throwable t) {
            Toast.makeText(context, message(context, t), Toast.LENGTH_SHORT).show();
        }

        static String message(Context context, Throwable t) {
            // Only one level of RxCacheException is unwrapped, so the underlying network or parse
            // error picks the message; a cause-less cache exception is matched as it stands.
            if (t instanceof RxCacheException && t.getCause() != null) {
                t = t.getCause();
            }
            // ApiException's own message is shown as is, without a resource string.
            if (t instanceof ApiException) {
                return t.getMessage();
            }
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                return context.getString(R.string.error_network);
            }
            if (t instanceof SocketTimeoutException) {
                return context.getString(R.string.error_timeout);
            }
            if (t instanceof HttpException) {
                int code = ((HttpException) t).code();
                // Codes of 500 and above map to error_server and lower codes to error_request,
                // with the code as a format argument; for example, 503 picks error_server and 404
                // picks error_request.
                return context.getString(code >= 500 ? R.string.error_server : R.string.error_request, code);
            }
            if (t instanceof JsonParseException) {
                return context.getString(R.string.error_data);
            }
            return context.getString(R.string.error_unknown);
        }
    }
}
