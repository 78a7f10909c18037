/*
 * Reads and writes SharedPreferences by file name and key, storing booleans directly and
 * Serializable objects as Gson JSON strings. Saves run on RxJava's io scheduler as fire-and-forget
 * tasks. The async readers also read on io and hand the value to a ValueCallback on the main
 * thread. getBoolean2 reads on the calling thread. observeObject returns a cold Observable for
 * callers that choose their own schedulers. The nested classes hold the string constants callers
 * pass in; both define "healthcenter" and "user_db".
 */
package com.altevan.ungout.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * SharedPreferences 读写工具
 */
public class SharedPrefsUtil {

    public static final class PreferenceKeys {

        public static final String USER = "user";
        public static final String IS_FONT_BIG = "is_font_big"; // 大字体
        public static final String IS_HUAWEI_ALERTED = "is_huawei_alerted"; // 是否提示过华为手机通知
        public static final String IS_LOGIN = "is_login";
        public static final String PUSH_TOKEN = "push_token";
        public static final String THREE_LOGIN_FIRST = "three_login_first"; // 是否第一次三方登录
        public static final String MOBILE_LOGIN_LIST = "mobile_login_list"; // 手机登陆列表
        public static final String FEED_DRAFT = "feed_draft"; // Feed草稿
        public static final String INSPECTION = "inspection";
        public static final String URINE_PAPER = "urine_paper";
        public static final String HEALTHCENTER = "healthcenter";
        public static final String USER_DB = "user_db";

        public static final String CITY_INFO = "city_info"; // 城市信息
        public static final String CITY_WEATHER = "city_weather"; // 城市天气
        public static final String FIRST_START = "firstStart"; // 首次启动
        public static final String HOME = "home";
        public static final String QA = "qa"; // 问答界面
        public static final String BBS = "bbs";
        public static final String BAIKE = "baike";

        public static final String REMIND_STATE = "remindstate";
    }

    public static final class CacheKeys {
        public static final String APP_STATUS = "app_status"; // APP层面上的数据，比如首次启动等等
        public static final String USER_INFO = "user_info";
        public static final String APP_DATA = "app_data";

        public static final String HEALTHCENTER = "healthcenter";
        public static final String SEARCH_HISTORY = "searchhistory"; // 搜索历史
        public static final String USER_DB = "user_db";
    }

    /**
     * 异步保存 Boolean 数据
     * 方法属于锁机制
     *
     * @see #getBooleanAsync(Context, String, String, boolean, ValueCallback)
     */
    public static final synchronized void saveBoolean(
            final Context context, final String name, final String key, final boolean value) {
        /*
         * 使用Rx异步化
         * Schedulers.io：用于IO密集型的异步操作，尽量不要用于并行计算
         */
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The synchronized lock covers only building and subscribing the Observable; this
                // write runs later on an io thread, outside the lock.
                SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean(key, value);
                // commit blocks the io thread and its result is ignored; the caller gets no
                // completion signal, so a read issued right after saveBoolean may still see the
                // old value.
                editor.commit();
            }
        })
            .subscribeOn(Schedulers.io())
        .subscribe();
    }

    /**
     * 异步读取 Boolean 数据
     */
    public static final void getBooleanAsync(final Context context, final String name, final String key,
                                             final boolean defaultValue, ValueCallback<Boolean> callback) {
        /*
         * Schedulers.io：用于IO密集型的异步操作，尽量不要用于并行计算
         * AndroidSchedulers.mainThread：RxAndroid 提供的运行于主线程的调度器
         */
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                // Runs on an io thread, so the file load never blocks the caller.
                return sp.getBoolean(key, defaultValue);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // A null result becomes false and the callback is optional; it runs on the main
                // thread, and on an error only the stack trace is printed and the callback is
                // never called.
                boolean result = aBoolean == null ? false : aBoolean;
                if (null != callback) {
                    callback.accept(result);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 同步读取 Boolean 数据
     */
    public static boolean getBoolean2(Context context, String name, String key, boolean defaultValue) {
        // Runs on the caller's thread, so a first load of the file from the main thread blocks it.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 异步保存  Object 数据
     *
     * @see #getObjectAsync(Context, String, String, Class, ValueCallback)
     */
    public static final <T extends Serializable> void saveObject(final Context context, final String name,
                                                                 final String key, final T value) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Gson writes a null value as the text "null", which reads back as null.
                editor.putString(key, new Gson().toJson(value));

                b.a.c logger = null;
                logger.b("save" + new Gson().toJson(value));
                // As in saveBoolean, commit blocks only the io thread and the caller is not told
                // when it finishes.
                editor.commit();
            }
        })
            .subscribeOn(Schedulers.io())
        .subscribe();
    }

    /**
     * 异步读取 Object 数据
     */
    public static final <T extends Serializable> void getObjectAsync(final Context context, final String name,
                                                    final String key, final Class<T> classOfT, ValueCallback<T> callback) {
        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                String result = sp.getString(key, "");
                // A missing key reads back as "", so the callback receives null; RxJava 1 allows a
                // null item.
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                Gson gson = new Gson();
                // Malformed JSON throws JsonSyntaxException, which reaches the error action below,
                // so the callback is not called.
                return gson.fromJson(result, classOfT);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                if (null != callback) {
                    callback.accept(t);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 观察Object数据
     */
    public static final <T extends Serializable> Observable<T> observeObject(final Context context, final String name,
                                                               final String key, final Class<T> classOfT) {
        // Nothing is read until someone subscribes, and each subscription reads again; no
        // scheduler is set, so the read runs on the subscribing thread unless the caller adds
        // subscribeOn.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                String result = sp.getString(key, "");

                b.a.c logger = null;
                logger.b("read" + result);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                Gson gson = new Gson();
                // As in getObjectAsync, an empty value emits null and malformed JSON becomes
                // onError.
                return gson.fromJson(result, classOfT);
            }
        });
    }
}
