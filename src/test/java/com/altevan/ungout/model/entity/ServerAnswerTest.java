/*
 * Parses hand-written JSON answers with Gson into the app's wrapper types and passes them through
 * the app's result functions, which either return the data or throw ApiException. Each test pairs
 * one wrapper with its function: plain data, message answers, user answers, answers with their own
 * success status, and paged answers. assertApiError checks the thrown message, which is either the
 * server's msg or the default given to the function's constructor.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * How a server answer, read by Gson as the app reads it, becomes data or an error for the screens.
 */
public class ServerAnswerTest {

    private final Gson gson = new Gson();

    private <T> T read(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * TypeToken keeps the full generic type, so Gson builds the list or Msg inside the wrapper
     * instead of untyped maps.
     */
    private static final Type FEEDS = new TypeToken<BaseJson2<List<String>>>() {}.getType();
    private static final Type MSG = new TypeToken<BaseJson2<Msg>>() {}.getType();

    @Test
    public void successGivesTheDataAndFailureGivesTheServerMessageOrTheDefault() {
        HttpResultFunc<List<String>> func = new HttpResultFunc<>("加载失败");
        BaseJson2<List<String>> ok = read("{\"status\":\"200\",\"data\":[\"a\",\"b\"]}", FEEDS);
        // The status arrives as the string "200"; with it, the function returns the data list
        // itself, here two items.
        assertEquals(2, func.call(ok).size());

        assertApiError("帖子不存在", new HttpResultFunc<List<String>>("加载失败"),
                read("{\"status\":\"10002\",\"msg\":\"帖子不存在\"}", FEEDS));
        // With a failing status and no msg, the constructor's default becomes the exception
        // message.
        assertApiError("加载失败", new HttpResultFunc<List<String>>("加载失败"),
                read("{\"status\":\"500\"}", FEEDS));
    }

    @Test
    public void messageAnswerPrefersTheDataMessageThenTheTopMessageThenTheDefaults() {
        Msg fromData = new HttpResultMsgFunc("已发布", "发布失败").call(
                this.<BaseJson2<Msg>>read("{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"msg\":\"发帖成功\"}}", MSG));
        assertTrue(fromData.isSuccess());
        assertEquals("发帖成功", fromData.getMsg());

        // An empty data.msg falls through to the top-level msg.
        assertEquals("ok", new HttpResultMsgFunc("已发布", "发布失败").call(
                this.<BaseJson2<Msg>>read("{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"msg\":\"\"}}", MSG)).getMsg());
        // With neither message present, the first constructor argument, the success default, is
        // used.
        assertEquals("已发布", new HttpResultMsgFunc("已发布", "发布失败").call(
                this.<BaseJson2<Msg>>read("{\"status\":\"200\"}", MSG)).getMsg());

        // On failure, the second constructor argument is the default, and a top-level msg wins
        // over it, as the next case shows.
        assertApiError("发布失败", new HttpResultMsgFunc("已发布", "发布失败"),
                read("{\"status\":\"400\"}", MSG));
        assertApiError("内容违规", new HttpResultMsgFunc("已发布", "发布失败"),
                read("{\"status\":\"400\",\"msg\":\"内容违规\"}", MSG));
    }

    @Test
    public void userAnswerFallsBackToTheMessageInsideTheUser() {
        Type type = new TypeToken<BaseJson4<User>>() {}.getType();
        // This failed answer has no top-level msg, only one inside the user data, and that inner
        // message is the one thrown.
        BaseJson4<User> failed = read("{\"status\":\"401\",\"data\":{\"msg\":\"密码错误\"}}", type);
        assertApiError("密码错误", new HttpResultFunc1<User>("登录失败"), failed);
    }

    @Test
    public void json5AnswersSucceedOnlyWithTheirOwnCode() {
        Type type = new TypeToken<BaseJson5<String>>() {}.getType();
        // For this wrapper, 10001 is the success status, so the data is returned; 200 below counts
        // as a failure.
        assertEquals("x", new HttpResultFunc2<String>("失败").call(
                this.<BaseJson5<String>>read("{\"status\":\"10001\",\"data\":\"x\"}", type)));
        assertApiError("失败", new HttpResultFunc2<String>("失败"),
                read("{\"status\":\"200\",\"data\":\"x\"}", type));
    }

    @Test
    public void pagingTakesTheLastPageFromNextPageWhenTheServerLeavesItOut() {
        HttpResultPagingFunc<List<String>> func = new HttpResultPagingFunc<>("加载失败");
        PageWrapped2<List<String>> more = func.call(this.<BaseJson2<List<String>>>read(
                "{\"status\":\"200\",\"data\":[\"a\"],\"paging\":{\"nextPage\":true}}", FEEDS));
        assertFalse(more.getPaging().getLastPage());
        assertEquals(1, more.getData().size());

        PageWrapped2<List<String>> end = func.call(this.<BaseJson2<List<String>>>read(
                "{\"status\":\"200\",\"data\":[],\"pagingrand\":{\"nextPage\":false}}", FEEDS));
        assertTrue(end.getPaging().getLastPage());

        PageWrapped2<List<String>> given = func.call(this.<BaseJson2<List<String>>>read(
                "{\"status\":\"200\",\"paging\":{\"nextPage\":true,\"lastPage\":true}}", FEEDS));
        assertTrue(given.getPaging().getLastPage());
        assertNull(given.getData());

        assertApiError("加载失败", new HttpResultPagingFunc<List<String>>("加载失败"),
                read("{\"status\":\"500\"}", FEEDS));
    }

    @SuppressWarnings("unchecked")
    private static <R> void assertApiError(String message, rx.functions.Func1<R, ?> func, Object response) {
        // fail throws AssertionError, not ApiException, so it escapes the catch; any other
        // exception from call also fails the test.
        try {
            func.call((R) response);
            fail("expected ApiException");
        } catch (ApiException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
