/*
 * Wraps the account endpoints of getUserApi() as RxJava Observables: login by code, password or
 * third party, SMS codes, registration, password changes, profile edits, avatar upload, version
 * lookup, mobile binding and push tokens. Each one maps the raw response through a result function
 * into User, Msg or Version. getMoreItems and getUserInfoItems make no request; they build their
 * lists locally and emit them with Observable.just. The login, quick-login and register calls also
 * send the app version name, Build.VERSION.RELEASE and Build.MODEL. onDestroy clears application,
 * so getUserInfoItems and uploadAvatar, which read it, must not run after that.
 */
package com.altevan.ungout.model;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.AuthorityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultFunc1;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.Version;
import com.altevan.ungout.model.entity.user.ItemGeneral;
import com.altevan.ungout.model.entity.user.ItemInfo;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.presentation.authority.AuthorityContract;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.d.k;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import compress.image.util.FileCompressor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

@AuthorityScope
public class AccountModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements AuthorityContract.Model {
    private com.google.gson.Gson gson;
    private Application application;
    /**
     * Passed to AppUtils.getVersionName and used by getAppVersion for the package manager;
     * onDestroy leaves it set, unlike gson and application.
     */
    private com.jess.arms.base.f context;

    /**
     * Dagger calls this with all five dependencies; api and cache go to the base class, and the
     * other three are kept in fields.
     */
    @Inject
    public AccountModel(ApiManager api, CacheProvider cache, com.google.gson.Gson gson, Application application, com.jess.arms.base.f context) {
        super(api, cache);
        this.gson = gson;
        this.application = application;
        this.context = context;
    }

    /**
     * 账号登录
     */
    @Override
    public Observable<User> login(String mobile, String mobileCode) {
        // HttpResultFunc gets the exception_login text through k.d, the same text that
        // loginWithCode and loginByThirdParty pass; most other calls here pass an empty string.
        return mServiceManager.getUserApi().login(mobile, mobileCode,
                AppUtils.getVersionName(context), Build.VERSION.RELEASE, Build.MODEL)
                .map(new HttpResultFunc<User>(k.d(R.string.exception_login)));
    }

    /**
     * 快速登录
     */
    @Override
    public Observable<User> loginWithCode(String mobile, String mobileCode, String pwd) {
        // Uses the same device fields and mapper as login; pwd sits between mobileCode and the
        // version name in the API call.
        return mServiceManager.getUserApi().loginWithCode(mobile, mobileCode, pwd,
                AppUtils.getVersionName(context), Build.VERSION.RELEASE, Build.MODEL)
                .map(new HttpResultFunc<User>(k.d(R.string.exception_login)));
    }

    @Override
    public Observable<Msg> sendSmsCode(String mobile) {
        // An inline mapper replaces HttpResultFunc because the result depends on the status string
        // alone. For example, status "200" with data whose msg is "busy" throws
        // ApiException("busy"), and status "200" with null data throws with the
        // exception_check_mobile text. Any other status, such as "0", returns getData(), even when
        // it is null.
        return mServiceManager.getUserApi().sendSmsCode(mobile).map(new Func1<BaseJson2<Msg>, Msg>() {
            @Override
            public Msg call(BaseJson2<Msg> msg) {
                return extractMsg(msg);
            }

            public Msg extractMsg(BaseJson2<Msg> json) {
                // equals is called on getStatus(), so a null status raises NullPointerException
                // inside map, and RxJava delivers it to the subscriber's onError like the
                // ApiException cases.
                if (json.getStatus().equals("200")) {//返回200是错误
                    if (json.getData() != null) {
                        throw new ApiException(json.getData().getMsg());
                    } else {
                        throw new ApiException(k.d(R.string.exception_check_mobile));
                    }
                } else {
                    return json.getData();
                }
            }
        });
    }

    /**
     * 检测手机号码是否正确
     */
    @Override
    public Observable<Msg> checkMobile(String mobile) {
        // Calls the same sendSmsCode endpoint as sendSmsCode but maps it with HttpResultMsgFunc
        // and two empty strings, so the two methods can judge the same response differently.
        return mServiceManager.getUserApi().sendSmsCode(mobile).map(new HttpResultMsgFunc("", ""));
    }

    @Override
    public Observable<Msg> checkLoginStatus(String mobile, String smsCode) {
        return mServiceManager.getUserApi().checkLoginStatus(mobile, smsCode).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> checkRegister(String mobile, String smsCode, String token) {
        // Uses HttpResultFunc1, as do register, resetPassword and getLatestVersion; the other
        // remote calls use HttpResultFunc, HttpResultMsgFunc or an inline mapper.
        return mServiceManager.getUserApi().checkRegister(mobile, smsCode, token)
                .map(new HttpResultFunc1<Msg>(""));
    }

    @Override
    public Observable<User> register(String mobile, String pwd, String confirmPwd, String regToken, String referCode) {
        // The device fields go between regToken and referCode, matching the argument order of the
        // API method.
        return mServiceManager.getUserApi().register(mobile, pwd, confirmPwd, regToken,
                AppUtils.getVersionName(context), Build.VERSION.RELEASE, Build.MODEL, referCode)
                .map(new HttpResultFunc1<User>(""));
    }

    @Override
    public Observable<User> resetPassword(String mobile, String rePwd, String smsCode) {

        // The only call here that gives its mapper a hard-coded message instead of a resource
        // string; it reads "password reset failed, please try again later".
        return mServiceManager.getUserApi().resetPassword(mobile, rePwd, smsCode)
                .map(new HttpResultFunc1<User>("重置密码失败，请稍后重试"));
    }

    /**
     * 修改个人信息
     *
     * @param userId    用户id
     * @param userName  用户名称
     * @param userSex   用户性别
     * @param userBirth 用户生日
     * @param userPlace 用户地区
     */
    @Override
    public Observable<Msg> updateUserInfo(String userId, String userName, String userSex, String userBirth,
                                          String userPlace, String token) {
        // Sends the profile fields as plain arguments and returns Msg; modifyUserInfo covers the
        // same fields as a multipart map and returns User.
        return mServiceManager.getUserApi().updateUserInfo(userId, userName, userSex, userBirth, userPlace, token)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * 修改密码
     */
    @Override
    public Observable<Msg> changePassword(String token, String oldPwd, String newPwd, String userId) {
        // token comes first and userId last here, and the order must match the API method's
        // parameters.
        return mServiceManager.getUserApi().changePassword(token, oldPwd, newPwd, userId)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * 用户反馈
     */
    @Override
    public Observable<Msg> feedback(String userId, String content, String token) {
        return mServiceManager.getUserApi().feedback(userId, content, token)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * 更多
     */
    @Override
    public Observable<List<Object>> getMoreItems() {
        // Five fixed entries, each a k.d label paired with a drawable; Observable.just emits the
        // whole list once and then completes.
        List<Object> items = new ArrayList<>();
        items.add(new ItemGeneral(k.d(R.string.more_label_guide), R.drawable.my_guide));
        items.add(new ItemGeneral(k.d(R.string.more_label_clear_cache), R.drawable.my_clearcache));
        items.add(new ItemGeneral(k.d(R.string.more_label_font), R.drawable.ic_zihao));

        items.add(new ItemGeneral(k.d(R.string.more_label_about), R.drawable.ic_aboutme));
        items.add(new ItemGeneral(k.d(R.string.more_label_update), R.drawable.ic_gengxin));
        return Observable.just(items);
    }

    /**
     * 生成个人中心数据
     */
    @Override
    public Observable<List<ItemInfo>> getUserInfoItems() {
        List<ItemInfo> items = new ArrayList<>();
        // With no current user the list stays empty and is still emitted, so callers get an empty
        // list rather than an error. The cast throws ClassCastException if the injected
        // Application is not a WeApplication.
        if (((WeApplication) application).getCurrentUser() != null) {
            User user = ((WeApplication) application).getCurrentUser();
            // The header row uses the four-argument constructor, with two empty strings and the
            // avatar from getHeadimg.
            items.add(new ItemInfo(k.d(R.string.info_label_header), "", "", user.getHeadimg()));
            items.add(new ItemInfo(k.d(R.string.info_label_name), user.getUserName()));
            items.add(new ItemInfo(k.d(R.string.info_label_mobile), user.getUserMobilenum()));
            // getUserSex() is a boolean: true shows 女 (female) and false shows 男 (male).
            items.add(new ItemInfo(k.d(R.string.info_label_sex), user.getUserSex() ? "女" : "男"));
            items.add(new ItemInfo(k.d(R.string.info_label_birthday), user.getUserBirthday()));
            items.add(new ItemInfo(k.d(R.string.info_label_location), user.getUserLocation()));
        }
        return Observable.just(items);
    }

    @Override
    public Observable<User> modifyUserInfo(String userId, String userName, String gender, String birthday, String location, String token) {
        // Each optional field is added only when StringUtils.isEmpty is false for it. For example,
        // userName "Ann", gender "", birthday "" and location "Paris" produce the parts user_name,
        // user_location and user_token.
        Map<String, RequestBody> params = new HashMap<>();

        if (!StringUtils.isEmpty(userName)) {
            params.put("user_name", RequestBody.create(MediaType.parse("multipart/form-data"), userName));
        }
        if (!StringUtils.isEmpty(gender)) {
            params.put("user_sex", RequestBody.create(MediaType.parse("multipart/form-data"), gender));
        }
        if (!StringUtils.isEmpty(birthday)) {
            params.put("user_birthday", RequestBody.create(MediaType.parse("multipart/form-data"), birthday));
        }
        if (!StringUtils.isEmpty(location)) {
            params.put("user_location", RequestBody.create(MediaType.parse("multipart/form-data"), location));
        }
        // user_token is added without a check, so token is required; every part uses the
        // multipart/form-data media type.
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), token));
        return mServiceManager.getUserApi().modifyUserInfo(userId, params).map(new HttpResultFunc<User>(""));
    }

    @Override
    public Observable<User> uploadAvatar(String userId, String token, String photoUrl) {
        // This text part carries token; userId travels as its own argument to uploadAvatar.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        MultipartBody.Part[] photoArray = new MultipartBody.Part[1];
        // Compression runs as soon as uploadAvatar is called, on the caller's thread and before
        // anything subscribes. It reads application, so it fails after onDestroy.
        File compactFile = FileCompressor.with(application).compress(new File(photoUrl));
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), compactFile);
        photoArray[0] = MultipartBody.Part.createFormData("file", compactFile.getName(), requestBody);
        return mServiceManager.getUserApi().uploadAvatar(userId, userIdBody, photoArray)
                .map(new HttpResultFunc<User>(""));
    }

    /**
     * 验证身份
     *
     * @param mobile      手机号码
     * @param code        验证码
     * @param pillOrderId 订单id
     */
    @Override
    public Observable<Msg> verifyIdentity(String mobile, String code, String pillOrderId, String token) {
        return mServiceManager.getUserApi().verifyIdentity(mobile, code, pillOrderId, token)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * 获取最新的app版本
     */
    @Override
    public Observable<Version> getLatestVersion() {
        // Sends the installed versionName obtained from getAppVersion.
        String version = getAppVersion();
        return mServiceManager.getUserApi().getLatestVersion(version)
                .map(new HttpResultFunc1<Version>(""));
    }

    /**
     * Falls back to "1.0" only when the package lookup throws; versionName can still be null if
     * the manifest declares none, and that null is returned.
     */
    private String getAppVersion() {
        String version = "1.0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 第三方登录（qq / weixin）
     */
    @Override
    public Observable<User> loginByThirdParty(String openId, String nickname, String platform) {
        // Shares exception_login with the phone-based logins but sends no device fields.
        return mServiceManager.getUserApi().loginByThirdParty(openId, nickname, platform)
                .map(new HttpResultFunc<User>(k.d(R.string.exception_login)));
    }

    @Override
    public Observable<Msg> sendCode(String mobile, String type) {
        // type is passed through unchanged; unlike sendSmsCode, this call uses the standard
        // HttpResultFunc mapping.
        return mServiceManager.getUserApi().sendCode(mobile, type).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> bindMobile(String userId, String token, String mobile, String code) {
        return mServiceManager.getUserApi().bindMobile(userId, token, mobile, code).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> bindMobileWithPassword(String userId, String token, String mobile, String code, String password, String extra) {
        return mServiceManager.getUserApi().bindMobileWithPassword(userId, token, mobile, code, password, extra)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> fetchCurrentMessage(String userId, String token, String mobile) {
        return mServiceManager.getUserApi().fetchCurrentMessage(userId, token, mobile).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addPushToken(String token, String userId, String pushToken, String type) {
        // The argument order is token, userId, pushToken, type, matching the API call.
        return mServiceManager.getUserApi().addPushToken(token, userId, pushToken, type).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public void onDestroy() {
        // Clears gson and application after the base class cleanup; context stays set.
        super.onDestroy();
        gson = null;
        application = null;
    }
}
