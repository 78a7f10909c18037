/*
 * Defines the account screens' MVP contract. Model lists the data calls, each returning an rx
 * Observable, and AuthorityView lists what is called back on the screen. login, loginWithCode,
 * loginByThirdParty, register, resetPassword, modifyUserInfo and uploadAvatar yield a User,
 * getLatestVersion yields a Version, getMoreItems and getUserInfoItems yield row lists, and every
 * other call yields a Msg.
 */
package com.altevan.ungout.presentation.authority;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.Version;
import com.altevan.ungout.model.entity.user.ItemInfo;

import java.util.List;

import rx.Observable;

public interface AuthorityContract {

    interface Model extends com.jess.arms.mvp.IModel {

        Observable<User> login(String mobile, String mobileCode);

        Observable<User> loginWithCode(String mobile, String mobileCode, String pwd);

        Observable<Msg> sendSmsCode(String mobile);

        Observable<Msg> checkMobile(String mobile);

        Observable<Msg> checkLoginStatus(String mobile, String smsCode);

        Observable<Msg> checkRegister(String mobile, String smsCode, String token);

        /**
         * All parameters are Strings, so swapping two of them, such as pwd and confirmPwd or
         * regToken and referCode, still compiles; only the order tells them apart.
         */
        Observable<User> register(String mobile, String pwd, String confirmPwd, String regToken, String referCode);

        Observable<User> resetPassword(String mobile, String rePwd, String smsCode);

        /**
         * This takes the same kinds of profile values as modifyUserInfo, but yields a Msg where
         * modifyUserInfo yields the updated User.
         */
        Observable<Msg> updateUserInfo(String userId, String userName, String userSex, String userBirth, String userPlace, String token);

        Observable<Msg> changePassword(String token, String oldPwd, String newPwd, String userId);

        Observable<Msg> feedback(String userId, String content, String token);

        Observable<List<Object>> getMoreItems();

        Observable<List<ItemInfo>> getUserInfoItems();

        Observable<User> modifyUserInfo(String userId, String userName, String gender, String birthday, String location, String token);

        Observable<User> uploadAvatar(String userId, String token, String photoUrl);

        Observable<Msg> verifyIdentity(String mobile, String code, String pillOrderId, String token);

        Observable<Version> getLatestVersion();

        Observable<User> loginByThirdParty(String openId, String nickname, String platform);

        Observable<Msg> sendCode(String mobile, String type);

        Observable<Msg> bindMobile(String userId, String token, String mobile, String code);

        Observable<Msg> bindMobileWithPassword(String userId, String token, String mobile, String code, String password, String extra);

        Observable<Msg> fetchCurrentMessage(String userId, String token, String mobile);

        Observable<Msg> addPushToken(String token, String userId, String pushToken, String type);

    }

    interface AuthorityView extends com.jess.arms.c.c {


        /**
         * The rows are untyped, matching getMoreItems' List<Object>; the other two callbacks carry
         * no data.
         */
        void showItems(List<Object> items);

        void onLoadFinished();

        void onResetSuccess();


    }
}
