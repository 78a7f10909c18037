/*
 * Drives the account screens: login by mobile or third-party id, registration, password reset,
 * mobile binding, profile edits, avatar upload and logout, each calling the injected model and
 * reporting to mRootView. Successful login, registration and reset share one sequence: make the
 * returned User current in weApplication, persist it under "user_db", persist a LoginInfo under
 * "mobile_login_list", and post AuthEvent(0) on RxBus. Profile and avatar changes persist the new
 * User and re-fetch the item list. Requests subscribe on the io scheduler, while showLoading and
 * hideLoading bracket them on the main thread. Methods that read weApplication.getCurrentUser()
 * expect a user to be set, and after onDestroy no method should be called.
 */
package com.altevan.ungout.presentation.authority;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.EncryptUtils;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.bbs.FeedDraft;
import com.altevan.ungout.model.entity.user.ItemInfo;
import com.altevan.ungout.model.entity.user.LoginInfo;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.d.j;
import com.jess.arms.d.k;
import com.jess.arms.mvp.BasePresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class AuthPresenter extends BasePresenter<AuthorityContract.Model, AuthorityContract.AuthorityView> {

    /**
     * Passed as the type argument of mModel.register in registerByMobile, its only use.
     */
    private static final String DEFAULT_TYPE = "1";

    /**
     * Handed to each ErrorHandleSubscriber so failed requests are reported through one shared
     * handler; nulled in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Holds the current User that request parameters read and success handlers replace, and serves
     * as the Context for every SharedPrefsUtil call.
     */
    private WeApplication weApplication;
    /**
     * Used only as the context for MobclickAgent analytics events in loginByThirdParty.
     */
    private com.jess.arms.base.f context;

    @Inject
    public AuthPresenter(AuthorityContract.Model model, AuthorityContract.AuthorityView rootView, me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application, com.jess.arms.base.f context) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // The cast throws ClassCastException if the injected Application is not a WeApplication.
        this.weApplication = (WeApplication) application;
        this.context = context;
    }

    /**
     * Sends the mobile number with the EncryptUtils-encrypted password rather than the plain one;
     * on success the user becomes current and is persisted before the push token is uploaded.
     */
    public void loginByMobile(String mobile, String password) {
        mModel.login(mobile, EncryptUtils.encrypt(password))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because the subscribeOn(mainThread) below this
                        // doOnSubscribe governs where it executes, while the earlier
                        // subscribeOn(io) still keeps the login request itself on the io
                        // scheduler.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after both success and error, so the loading state
                        // is cleared either way.
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<User>(errorHandler) {
                    @Override
                    public void onNext(User user) {
                        // Must come before uploadPushToken, which reads the user id and token from
                        // weApplication.getCurrentUser().
                        weApplication.setUser(user);
                        // Stores empty platform and nickname with the mobile; loginByThirdParty
                        // writes the same key, so it holds only the most recent login.
                        SharedPrefsUtil.saveObject(weApplication, "user_info", "mobile_login_list", new LoginInfo("", mobile, ""));
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", user);
                        // AuthEvent(0) is posted after each successful login, registration and
                        // password reset and on logout; AuthEvent(1) is used only for avatar
                        // changes.
                        RxBus.getDefault().post(new AuthEvent(0));
                        uploadPushToken();
                        k.d(k.d(R.string.auth_login_success));
                        mRootView.f();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError hands the failure to errorHandler first; the extra message
                        // is added only when no network is available.
                        super.onError(e);
                        if (!NetworkUtils.isNetworkAvailable(weApplication)) {
                            k.e("登录失败，请检查网络状况后重试");
                        }
                    }
                });
    }

    /**
     * Same flow as loginByMobile, with the third-party id and nickname sent instead of a password.
     * platform must be non-null because it is compared with equals, and only "weixin" and "qq"
     * record an analytics event.
     */
    public void loginByThirdParty(String openId, String nickname, String platform) {
        mModel.loginByThirdParty(openId, nickname, platform)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<User>(errorHandler) {
                    @Override
                    public void onNext(User user) {
                        weApplication.setUser(user);
                        // Stores platform, openId and nickname in that order, whereas
                        // loginByMobile puts the mobile in the middle slot with the other two
                        // empty.
                        SharedPrefsUtil.saveObject(weApplication, "user_info", "mobile_login_list", new LoginInfo(platform, openId, nickname));
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", user);
                        RxBus.getDefault().post(new AuthEvent(0));
                        uploadPushToken();
                        if (platform.equals("weixin")) {
                            MobclickAgent.onEvent(context, "LoginByWechatSuccess");
                        } else if (platform.equals("qq")) {
                            MobclickAgent.onEvent(context, "LoginByQQSuccess");
                        }
                        k.d(k.d(R.string.auth_login_success));
                        mRootView.f();
                    }
                });
    }

    /**
     * Returns the checkMobile request already set to run on io and deliver on the main thread;
     * nothing is sent until the caller subscribes.
     */
    public Observable<Msg> fetchMessage(String phone) {
        return mModel.checkMobile(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as fetchMessage, but for sendSmsCode; the caller must subscribe.
     */
    public Observable<Msg> fetchVerifyMessage(String phone) {
        return mModel.sendSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes type then phone but passes phone then type to mModel.sendCode. The returned Msg is
     * ignored; failures still reach errorHandler.
     */
    public void sendCode(String type, String phone) {
        mModel.sendCode(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                    }
                });
    }

    /**
     * checkRegister must emit before flatMap calls register, so a failed check skips registration
     * and its error reaches errorHandler. The check's Msg content is not inspected. On success it
     * follows the login sequence but ends with onLoadFinished instead of f().
     */
    public void registerByMobile(final String mobile, final String code, final String password, String verifyToken, String extra) {
        mModel.checkRegister(mobile, code, verifyToken)
                .flatMap(new Func1<Msg, Observable<User>>() {
                    @Override
                    public Observable<User> call(Msg msg) {
                        return mModel.register(mobile, code, EncryptUtils.encrypt(password), DEFAULT_TYPE, extra);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<User>(errorHandler) {
                    @Override
                    public void onNext(User user) {
                        weApplication.setUser(user);
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", user);
                        SharedPrefsUtil.saveObject(weApplication, "user_info", "mobile_login_list", new LoginInfo("", mobile, ""));
                        RxBus.getDefault().post(new AuthEvent(0));
                        uploadPushToken();
                        k.d(k.d(R.string.auth_register_success));
                        mRootView.onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * As in registerByMobile, checkRegister gates the second request. The current user's id and
     * token are read inside flatMap, so only after the check succeeds. Errors skip errorHandler
     * and go to the Throwable action below.
     */
    public void verifyAndBindMobile(final String mobile, String code, final String password, String verifyToken, String extra) {
        mModel.checkRegister(mobile, code, verifyToken)
                .flatMap(new Func1<Msg, Observable<Msg>>() {
                    @Override
                    public Observable<Msg> call(Msg msg) {
                        return mModel.bindMobileWithPassword(weApplication.getCurrentUser().getUserId(), weApplication.getCurrentUser().getUserToken(),
                                mobile, code, EncryptUtils.encrypt(password), extra);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        k.d(k.d(R.string.mobile_bind_seuccess));
                        // Updates the in-memory user before saving it, so the copy under "user_db"
                        // carries the new mobile.
                        weApplication.getCurrentUser().setUserMobilenum(mobile);
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", weApplication.getCurrentUser());
                        mRootView.f();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        b.a.c.b("Add Ument Token error");
                        // Passes the throwable's own message to k.e; getMessage() may return null.
                        k.e(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Binds without a password. The user id and token are read when the method is called, so a
     * current user must exist then. On success the local user gets the new mobile and is saved, as
     * in verifyAndBindMobile.
     */
    public void bindMobile(final String mobile, String code) {
        mModel.bindMobile(weApplication.getCurrentUser().getUserId(), weApplication.getCurrentUser().getUserToken(), mobile, code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        k.d(k.d(R.string.mobile_bind_seuccess));
                        weApplication.getCurrentUser().setUserMobilenum(mobile);
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", weApplication.getCurrentUser());
                        mRootView.f();
                    }
                });
    }

    /**
     * Runs getMoreItems on the computation scheduler and passes the list unchanged to showItems.
     */
    public void loadItemInfos() {
        mModel.getMoreItems()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<Object>>(errorHandler) {
                    @Override
                    public void onNext(List<Object> list) {
                        mRootView.showItems(list);
                    }
                });
    }

    public void loadItemInfoList() {
        mModel.getUserInfoItems()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<ItemInfo>>(errorHandler) {
                    @Override
                    public void onNext(List<ItemInfo> infoList) {
                        // Copies into a new List<Object> because a List<ItemInfo> is not a
                        // List<Object> under Java generics, and showItems takes the latter.
                        List<Object> list = new ArrayList<>();
                        list.addAll(infoList);
                        mRootView.showItems(list);
                    }
                });
    }

    /**
     * Unlike fetchMessage, no schedulers are applied, so the caller picks the threads; the current
     * user's id and token are read immediately.
     */
    public Observable<Msg> fetchCurrentMessage(String phone) {
        return mModel.fetchCurrentMessage(weApplication.getCurrentUser().getUserId(), weApplication.getCurrentUser().getUserToken(),
                phone);
    }

    /**
     * Exposes the same checkRegister call that gates registration and binding, without schedulers,
     * for callers that check the code on its own.
     */
    public Observable<Msg> verifyCode(String mobile, String code, String verifyToken) {
        return mModel.checkRegister(mobile, code, verifyToken);
    }

    /**
     * Sends the encrypted password and code. The returned User is handled like a fresh login: made
     * current, persisted, AuthEvent(0). Unlike login and registration, no push token is uploaded.
     */
    public void resetPassword(final String phone, final String password, String code) {
        mModel.resetPassword(phone, EncryptUtils.encrypt(password), code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<User>(errorHandler) {
                    @Override
                    public void onNext(User user) {
                        weApplication.setUser(user);
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", user);
                        SharedPrefsUtil.saveObject(weApplication, "user_info", "mobile_login_list", new LoginInfo("", phone, ""));
                        RxBus.getDefault().post(new AuthEvent(0));
                        k.d(k.d(R.string.auth_reset_password_success));
                        mRootView.onResetSuccess();
                    }
                });
    }

    /**
     * Works only locally: no model call is made. Stored entries are overwritten with empty values
     * rather than removed: a blank LoginInfo, an empty User, an empty FeedDraft and a false
     * "three_login_first" flag.
     */
    public void logout() {
        weApplication.setUser(null);

        SharedPrefsUtil.saveObject(weApplication, "user_info", "mobile_login_list", new LoginInfo("", "", ""));
        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", new User());

        FeedDraft feedDraft = new FeedDraft("", "", new ArrayList<>());
        SharedPrefsUtil.saveObject(weApplication, "app_status", "feed_draft", feedDraft);
        SharedPrefsUtil.saveBoolean(weApplication, "user_info", "three_login_first", false);
        RxBus.getDefault().post(new AuthEvent(0));
        mRootView.f();
    }

    /**
     * Each single-field wrapper passes empty strings for the other fields. Nickname, avatar,
     * signature and region go through updateUserInfo; sex and birthday go straight to
     * updateProfile.
     */
    public void updateNickname(String nickname) {
        updateUserInfo("", nickname, "", "");
    }

    public void updateAvatar(String avatar) {
        // The avatar string is not part of the modifyUserInfo request; being non-empty, it only
        // makes updateProfile post AuthEvent(1) after success.
        updateUserInfo(avatar, "", "", "");
    }

    public void updateSignature(String signature) {
        updateUserInfo("", "", "", signature);
    }

    public void updateRegion(String region) {
        updateUserInfo("", "", region, "");
    }

    public void updateSex(String sex) {
        updateProfile("", "", sex, "", "");
    }

    public void updateBirthday(String birthday) {
        // Example: updateBirthday(b) calls updateProfile("", "", "", b, ""), so modifyUserInfo
        // gets an empty nickname, sex and region, and no AuthEvent(1) is posted because avatar is
        // empty.
        updateProfile("", "", "", birthday, "");
    }

    private void updateUserInfo(final String avatar, final String nickname, final String region, final String signature) {
        // the profile has no signature field: only the name and the region go to the server
        updateProfile(avatar, nickname, "", "", region);
    }

    /**
     * Sends nickname, sex, birthday and region with the current user's id and token. The returned
     * User replaces both the stored and the in-memory user, then loadItemInfoList re-fetches the
     * items for the view.
     */
    private void updateProfile(final String avatar, final String nickname, final String sex, final String birthday, final String region) {
        mModel.modifyUserInfo(weApplication.getCurrentUser().getUserId(), nickname, sex, birthday, region, weApplication.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<User>(errorHandler) {
                    @Override
                    public void onNext(User user) {
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", user);
                        weApplication.setUser(user);
                        // avatar must be non-null here; an empty string means no AuthEvent(1).
                        if (!avatar.equals(""))
                            RxBus.getDefault().post(new AuthEvent(1));
                        loadItemInfoList();
                    }
                });
    }

    /**
     * Uploads the image at uri for the current user. The returned User is persisted and made
     * current, and the item list is reloaded. AuthEvent(1) is posted on every success, unlike in
     * updateProfile.
     */
    public void updateAvatarImage(String uri) {
        mModel.uploadAvatar(weApplication.getCurrentUser().getUserId(), weApplication.getCurrentUser().getUserToken(), uri)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<User>(errorHandler) {
                    @Override
                    public void onNext(User user) {
                        SharedPrefsUtil.saveObject(weApplication, "user_db", "user_db", user);
                        weApplication.setUser(user);
                        loadItemInfoList();
                        RxBus.getDefault().post(new AuthEvent(1));
                    }
                });
    }

    /**
     * Reads the saved PushToken from preferences and, if its token is non-empty, registers it for
     * the current user through addPushToken. An empty token throws inside flatMap, which Rx turns
     * into onError, so the error action runs and nothing is sent. Callers must set the current
     * user first.
     */
    private void uploadPushToken() {
        SharedPrefsUtil.observeObject(weApplication, "user_info", "push_token", PushToken.class)
                .flatMap(new Func1<PushToken, Observable<Msg>>() {
                    @Override
                    public Observable<Msg> call(PushToken pushToken) {
                        if (StringUtils.isEmpty(pushToken.getToken())) {
                            throw new RuntimeException();
                        } else {
                            return mModel.addPushToken(weApplication.getCurrentUser().getUserToken(), weApplication.getCurrentUser().getUserId(),
                                    pushToken.getToken(), pushToken.getType());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        b.a.c.b("Add Ument Token");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        b.a.c.b("Add Ument Token error");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once errorHandler and weApplication are null, any later call that reads weApplication
        // throws NullPointerException.
        this.errorHandler = null;
        this.weApplication = null;
    }

}
