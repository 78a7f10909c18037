package com.altevan.ungout.presentation.authority;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.Version;
import com.altevan.ungout.model.entity.user.ItemInfo;

import java.util.List;

import rx.Observable;

/**
 * Pairs the network API used by the authority screens with the view callbacks their presenter
 * calls.
 */
public interface AuthContract {

    /**
     * Every call returns an rx Observable, and its result or error arrives through the subscriber.
     */
    interface AuthApi extends com.jess.arms.c.d {

        Observable<List<Object>> fetchSettingItems();

        Observable<Msg> checkAccount(String mobile);

        Observable<User> loginByPassword(String mobile, String password);

        Observable<User> loginByCode(String mobile, String password, String codeType);

        Observable<Msg> registerAccount(String mobile, String password, String confirm, String codeType);

        Observable<User> updateProfile(String type, String nickname, String industry, String company, String job);

        Observable<Msg> updateSecurity(String type, String contact, String oldPswd, String newPswd, String code, String captcha);

        Observable<List<ItemInfo>> fetchItemInfos();

        Observable<Msg> sendVerifyCode(String mobile);

        Observable<Msg> verifyCode(String mobile, String code);

        Observable<Msg> verifyResetCode(String mobile, String type, String code);

        /**
         * The parameter order is login name, password, code, type. This differs from both
         * resetPassword and submitVerification, so callers must match each signature exactly.
         */
        Observable<Msg> submitPasswordReset(String reqeustLoginName, String password, String code, String type);

        Observable<User> changePassword(String type, String msg, String auth, String captcha, String password, String confirmedPswd);

        Observable<Version> checkVersion();

        /**
         * Takes the password twice, as new and confirmed, plus the code. There is no mobile
         * parameter.
         */
        Observable<User> resetPassword(String pswd, String confirmedPswd, String code);

        Observable<Msg> submitVerification(String mobile, String code, String type);

        Observable<User> registerByCode(String mobile,String code,String codeType);

    }

    /**
     * View callbacks. The AuthBaseActivity versions do nothing unless a subclass overrides them.
     */
    interface AuthorityView extends com.jess.arms.c.c {


        void showItems(List<Object> items);

        void onLoadFinished();

        void onResetSuccess();


    }
}
