/*
 * Declares the account endpoints that Retrofit turns into HTTP calls, each returning an Rx
 * Observable of a response envelope. Most are form posts: Retrofit sends each @Field value as a
 * url-encoded pair and leaves out fields whose value is null. Its @Path values are put into the
 * URL, and a null @Path value makes Retrofit throw instead of sending. The avatar and profile
 * endpoints send multipart bodies instead. Calls that act on one user carry the user id in the
 * path and the user_token as a field or part.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.BaseJson4;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.Version;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit 接口（ApiManager.getUserApi），方法随各功能的调用者加入：账号（登录、注册、验证码、找回密码、
 * 绑定手机、个人资料、头像、版本）
 */
public interface UserApi {

    /**
     * 密码登录，附带版本名、系统版本与机型
     */
    @POST("users/login.json")
    @FormUrlEncoded
    Observable<BaseJson2<User>> login(@Field("user_mobilenum") String mobile, @Field("user_pwd") String password,
                                      @Field("app_version") String version, @Field("os_version") String release,
                                      @Field("device_model") String model);

    /**
     * 验证码登录
     */
    @POST("users/loginbycode.json")
    @FormUrlEncoded
    Observable<BaseJson2<User>> loginWithCode(@Field("user_mobilenum") String mobile, @Field("sms_code") String code,
                                              @Field("user_pwd") String password, @Field("app_version") String version,
                                              @Field("os_version") String release, @Field("device_model") String model);

    /**
     * 检查手机号：未注册时 status 为 "200"，已注册时为其他值
     */
    @POST("users/checkmobile.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> sendSmsCode(@Field("user_mobilenum") String mobile);

    /**
     * Sends the mobile number and SMS code together, as one form post.
     */
    @POST("users/checklogin.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> checkLoginStatus(@Field("user_mobilenum") String mobile, @Field("sms_code") String smsCode);

    /**
     * 校验验证码，type 为发送验证码时的类型
     */
    @POST("sms/check.json")
    @FormUrlEncoded
    Observable<BaseJson4<Msg>> checkRegister(@Field("user_mobilenum") String mobile, @Field("sms_code") String smsCode,
                                             @Field("sms_type") String type);

    /**
     * The reply uses the BaseJson4 envelope, as do checkRegister, resetPassword and
     * getLatestVersion. The rest use BaseJson2. Any null optional value, such as invite_code, is
     * left out of the form.
     */
    @POST("users/register.json")
    @FormUrlEncoded
    Observable<BaseJson4<User>> register(@Field("user_mobilenum") String mobile, @Field("sms_code") String code,
                                         @Field("user_pwd") String password, @Field("register_type") String type,
                                         @Field("app_version") String version, @Field("os_version") String release,
                                         @Field("device_model") String model, @Field("invite_code") String inviteCode);

    /**
     * Only the mobile number, new password and SMS code are sent. No user token or user id is part
     * of this call.
     */
    @POST("users/resetpwd.json")
    @FormUrlEncoded
    Observable<BaseJson4<User>> resetPassword(@Field("user_mobilenum") String mobile, @Field("user_pwd") String password,
                                              @Field("sms_code") String smsCode);

    /**
     * The user id goes into the path, and the token and profile fields go in the form body.
     */
    @POST("users/update/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateUserInfo(@Path("userid") String userId, @Field("user_name") String userName,
                                              @Field("user_sex") String userSex, @Field("user_birthday") String userBirth,
                                              @Field("user_location") String userPlace, @Field("user_token") String token);

    @POST("users/changepwd/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> changePassword(@Field("user_token") String token, @Field("old_pwd") String oldPwd,
                                              @Field("new_pwd") String newPwd, @Path("userid") String userId);

    /**
     * The feedback text is sent as one form field, along with the token.
     */
    @POST("users/feedback/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> feedback(@Path("userid") String userId, @Field("content") String content,
                                        @Field("user_token") String token);

    /**
     * 修改个人资料：只传非空的字段
     */
    @POST("users/modify/{userid}.json")
    @Multipart
    Observable<BaseJson2<User>> modifyUserInfo(@Path("userid") String userId, @PartMap Map<String, RequestBody> params);

    /**
     * The token is a named multipart part. The file parts in the array carry their own form names,
     * which are set where each MultipartBody.Part is built.
     */
    @POST("users/avatar/{userid}.json")
    @Multipart
    Observable<BaseJson2<User>> uploadAvatar(@Path("userid") String userId, @Part("user_token") RequestBody token,
                                             @Part MultipartBody.Part[] file);

    /**
     * Sends the mobile number, SMS code, pill_order_id and token in one form post.
     */
    @POST("users/verify.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> verifyIdentity(@Field("user_mobilenum") String mobile, @Field("sms_code") String code,
                                              @Field("pill_order_id") String pillOrderId, @Field("user_token") String token);

    /**
     * 最新版本，传入当前版本名
     */
    @GET("version/latest.json")
    Observable<BaseJson4<Version>> getLatestVersion(@Query("version") String version);

    /**
     * Only openid, nickname and platform are sent. No password or token is part of the request.
     */
    @POST("users/thirdlogin.json")
    @FormUrlEncoded
    Observable<BaseJson2<User>> loginByThirdParty(@Field("openid") String openId, @Field("nickname") String nickname,
                                                  @Field("platform") String platform);

    /**
     * 发送验证码（短信由服务端发出），type：0 注册，1 找回密码，2 绑定手机
     */
    @POST("sms/send.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> sendCode(@Field("user_mobilenum") String mobile, @Field("sms_type") String type);

    /**
     * Binds a mobile number using only the SMS code. bindMobileWithPassword also sets a password
     * and an invite code.
     */
    @POST("users/bindmobile/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> bindMobile(@Path("userid") String userId, @Field("user_token") String token,
                                          @Field("user_mobilenum") String mobile, @Field("sms_code") String code);

    /**
     * Uses the same path pattern as bindMobile, with extra user_pwd and invite_code fields; a null
     * invite code is left out.
     */
    @POST("users/bindmobilepwd/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> bindMobileWithPassword(@Path("userid") String userId, @Field("user_token") String token,
                                                      @Field("user_mobilenum") String mobile, @Field("sms_code") String code,
                                                      @Field("user_pwd") String password, @Field("invite_code") String inviteCode);

    /**
     * 核对当前绑定的手机号
     */
    @POST("users/checkcurrentmobile/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> fetchCurrentMessage(@Path("userid") String userId, @Field("user_token") String token,
                                                   @Field("user_mobilenum") String mobile);

    /**
     * The push token and its push_type are sent for the user named in the path, with the session
     * token as a form field.
     */
    @POST("users/pushtoken/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addPushToken(@Field("user_token") String token, @Path("userid") String userId,
                                            @Field("push_token") String pushToken, @Field("push_type") String type);

    /**
     * 用户信息（本人）
     */
    @POST("users/info/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<User>> getUser(@Path("userid") String userId, @Field("user_token") String token,
                                        @Field("app_version") String version, @Field("os_version") String release,
                                        @Field("device_model") String model);

    /**
     * 用户信息（他人）
     */
    @POST("users/info/{userid}/other.json")
    @FormUrlEncoded
    Observable<BaseJson2<User>> getUserInfo(@Path("userid") String userId, @Field("user_token") String token,
                                            @Field("target_token") String targetToken, @Field("app_version") String version,
                                            @Field("os_version") String release, @Field("device_model") String model);
}
