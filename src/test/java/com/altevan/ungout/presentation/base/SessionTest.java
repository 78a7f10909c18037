/*
 * Checks the app's session handling and request error reporting against a StubServer, using the
 * Robolectric application object itself. The first test saves a user to shared preferences and
 * waits for the write to land. It then runs onCreate again as a restart would and makes a share
 * request with the restored token, which raises the account's score on the server. The second test
 * sends a request with a token the server does not know. It then feeds the app's error handler one
 * exception of each kind and reads back the toast each one shows.
 */
package com.altevan.ungout.presentation.base;

import android.content.Context;

import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.server.Store;
import com.altevan.ungout.server.StubServer;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The session and the request pipeline every screen rests on, through the real Application and its
 * component graph, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("ungout.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a User from JSON using the server's field names, so Gson fills id, token and name
     * from the stub account.
     */
    private static User signedIn(Store.Account account) {
        return new Gson().fromJson("{\"user_id\":\"" + account.id + "\",\"user_token\":\"" + account.token
                + "\",\"user_name\":\"" + account.name + "\"}", User.class);
    }

    @Test
    public void aSavedUserIsSignedInAfterARestartAndRequestsCarryItsToken() throws Exception {
        WeApplication app = (WeApplication) RuntimeEnvironment.getApplication();
        // A fresh application has no saved user, so it starts signed out.
        assertFalse(app.isLogin());

        Store.Account account = server.store().register("13800000001", "secret1", "小明");
        User user = signedIn(account);
        // The user is both written to the preferences the app reads on start and set in memory;
        // the wait below covers a write that lands later.
        SharedPrefsUtil.saveObject(app, "user_db", "user_db", user);
        app.setUser(user);
        waitUntilSaved(app);

        // Calling onCreate again acts as a restart: the login must now come from the saved user.
        app.onCreate();
        assertTrue(app.isLogin());
        assertEquals(account.token, app.getCurrentUser().getUserToken());

        // The request goes through the app's own component graph; HttpResultMsgFunc turns the
        // answer into a Msg with the success or failure text, and toBlocking().single() waits for
        // that one result.
        Msg answer = app.getAppComponent().apiManager().getUserService()
                .shareScore(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken())
                .map(new HttpResultMsgFunc("分享成功", "分享失败"))
                .toBlocking().single();
        assertTrue(answer.isSuccess());
        // The share is credited to the account, taking its score from 0 to 3.
        assertEquals(3, account.score);
    }

    @Test
    public void aFailedRequestTellsTheUserWhy() {
        WeApplication app = (WeApplication) RuntimeEnvironment.getApplication();
        Store.Account account = server.store().register("13800000002", "secret2", "小红");

        // Only onNext is overridden, so a failure goes through the ErrorHandleSubscriber to the
        // app's error handler, whose toast is read below.
        app.getAppComponent().apiManager().getUserService()
                .shareScore(account.id, "expired-token")
                .map(new HttpResultMsgFunc("分享成功", "分享失败"))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(app.getAppComponent().errorHandler()) {
                    @Override
                    public void onNext(Msg msg) {
                    }
                });
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The rejected token earns nothing, so the score stays 0.
        assertEquals(0, account.score);

        // Each kind of failure maps to its own message: no host, a timeout, a server error,
        // another HTTP code, and unparsable JSON.
        me.jessyan.rxerrorhandler.core.RxErrorHandler handler = app.getAppComponent().errorHandler();
        handler.handleError(new UnknownHostException("api.app.example"));
        assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
        handler.handleError(new SocketTimeoutException());
        assertEquals("请求超时，请稍后再试", ShadowToast.getTextOfLatestToast());
        // 502 and 404 get different texts, and each text carries its code.
        handler.handleError(new HttpException(Response.error(502,
                ResponseBody.create(MediaType.parse("text/plain"), "bad gateway"))));
        assertEquals("服务器出错了（502）", ShadowToast.getTextOfLatestToast());
        handler.handleError(new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), "missing"))));
        assertEquals("请求失败（404）", ShadowToast.getTextOfLatestToast());
        handler.handleError(new com.google.gson.JsonSyntaxException("bad"));
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls every 10 ms up to 200 times, about two seconds, for the key to appear; when time runs
     * out it returns silently and leaves the later asserts to fail.
     */
    private static void waitUntilSaved(Context context) throws InterruptedException {
        for (int i = 0; i < 200 && !context.getSharedPreferences("user_db", Context.MODE_PRIVATE).contains("user_db"); i++) {
            Thread.sleep(10);
        }
    }
}
