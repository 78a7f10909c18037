/*
 * Requests reach three service groups through mServiceManager: getUserService() for most calls,
 * getBbsApi() for the user's own comments, and getFoodForumService() for question collections.
 * Text fields are sent as multipart/form-data RequestBody parts in a map keyed by form name, and
 * optional fields are left out when empty. The WeApplication in application supplies the current
 * user's token and the app version. onDestroy clears application, so requests that read it must
 * come before teardown. Dagger creates instances through UserModelFactory.
 */
package com.altevan.ungout.model;

import android.app.Application;
import android.os.Build;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.UserScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.ItemGeneral;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.UserData;
import com.altevan.ungout.model.entity.user.UserDivider;
import com.altevan.ungout.model.entity.user.UserInbox;
import com.altevan.ungout.model.entity.user.UserInfo;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.user.UserContract;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model for the user screens. It builds the static menu list and wraps user, comment, feed and
 * feedback calls from the ApiManager held in mServiceManager. Each call's response is mapped through a result
 * function that unwraps the payload or fails the stream.
 */
@UserScope
public class UserModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements UserContract.UserModel {
    private Gson gson;
    /**
     * Typed as WeApplication by the constructor's cast. getMyComments and submitInvite read it,
     * and onDestroy clears it.
     */
    private WeApplication application;

    /**
     * Dagger calls this constructor from UserModelFactory.get(), with one value from each of that
     * factory's providers.
     */
    @Inject
    public UserModel(ApiManager service, CacheProvider cacheManager, Gson gson, Application application) {
        super(service, cacheManager);
        this.gson = gson;
        // Cast to WeApplication because getCurrentUser() and isLogin() are only on that subclass. Any
        // other Application type fails here with a ClassCastException.
        this.application = (WeApplication) application;
    }

    @Override
    public Observable<List<Object>> getUserItems() {
        // Builds a new list of 22 rows on each call, with no network access. The list holds one
        // empty-constructed UserInfo first, then three UserInbox entries, eight ItemGeneral
        // entries and ten UserDivider rows placed in pairs. Observable.just emits the list once
        // and completes. Labels come from string resources and icons from drawable or mipmap ids.
        List<Object> items = new ArrayList<>();
        items.add(new UserInfo());
        items.add(new UserInbox(com.jess.arms.d.k.d(R.string.user_inbox_my), R.drawable.my_info));
        items.add(new UserInbox(com.jess.arms.d.k.d(R.string.user_inbox_comment), R.drawable.my_info_comm));
        items.add(new UserInbox(com.jess.arms.d.k.d(R.string.user_inbox_zan), R.drawable.my_info_zan));
        items.add(new UserDivider());
        items.add(new UserDivider());
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_my_score), R.mipmap.ic_wodejifen));
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_friend_share), R.mipmap.ic_yaoqinghaoyou));
        items.add(new UserDivider());
        items.add(new UserDivider());
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_label_collect), R.drawable.my_collect));
        items.add(new UserDivider());
        items.add(new UserDivider());
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_label_advice), R.drawable.my_advice));
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_label_addfood), R.drawable.my_addfood));
        items.add(new UserDivider());
        items.add(new UserDivider());
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_label_zan), R.drawable.my_zan));
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_label_share), R.drawable.my_share));
        items.add(new UserDivider());
        items.add(new UserDivider());
        items.add(new ItemGeneral(com.jess.arms.d.k.d(R.string.user_label_set), R.drawable.my_set));
        return Observable.just(items);
    }

    @Override
    public Observable<Msg> bindAccount(String platform, String code) {
        // platform and code are forwarded as given. The reply goes through HttpResultFunc with an
        // empty string, as in most calls here.
        return mServiceManager.getUserService()
                .bindAccount(platform, code)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<UserComment>>> getMyComments(String userId, String type, int page, int size,
                                                              boolean update) {
        Map<String, String> userInfo = new HashMap<>();
        // Only "received" comments send the current user_token; other types send an empty map.
        // This reads getCurrentUser() without a login check, so getCurrentUser() must not be null when type is
        // "received". A null type throws here.
        if(type.equals("received")){
            userInfo.put("user_token", application.getCurrentUser().getUserToken());
        }
        // Same request as BbsModel.fetchMyComments. userId, type, page, size and the map go to the
        // BBS service, not the user service.
        return mServiceManager.getBbsApi()
                .fetchMyComments(userId, type, page, size, userInfo)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<UserComment>>> getUserComments(String userId, int page, int size, String action, boolean update) {
        // Paged comments for userId come from the user service's fetchUserComments, with action
        // passed as the fourth argument.
        return mServiceManager.getUserService()
                .fetchUserComments(userId, page, size, action)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<UserData> getUserData(String id, String userToken) {
        // Only user_token is sent as a multipart part. id travels as a separate argument to
        // signUser, and HttpResultFunc unwraps the reply into UserData.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token",
                RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        return mServiceManager.getUserService()
                .signUser(id, params)
                .map(new HttpResultFunc<>(""));

    }

    @Override
    public Observable<Msg> modifyProfile(String signature, String userToken, String gender, String dateOfBirth) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token",
                RequestBody.create(MediaType.parse("multipart/form-data"), userToken));

        params.put("option_id",
                RequestBody.create(MediaType.parse("multipart/form-data"), gender));
        params.put("date",
                RequestBody.create(MediaType.parse("multipart/form-data"), dateOfBirth));

        return mServiceManager.getUserService()
                .addSignHistory(signature, params)
                .map(new HttpResultMsgFunc(com.jess.arms.d.k.d(R.string.success_sign),
                        com.jess.arms.d.k.d(R.string.fail_sign)));
    }

    @Override
    public Observable<Msg> submitInvite(String note, String uid, String userToken, String inviteContact) {
        // content is always sent. uid, user_token and contact are added only when
        // StringUtils.isEmpty reports them non-empty, so the map ends up with four to seven parts:
        // seven when all three optional values are present.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("content",
                RequestBody.create(MediaType.parse("multipart/form-data"), note));
        if (!StringUtils.isEmpty(uid)) {
            params.put("uid",
                    RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        }
        if (!StringUtils.isEmpty(userToken)) {
            params.put("user_token",
                    RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        }
        if (!StringUtils.isEmpty(inviteContact)) {
            params.put("contact",
                    RequestBody.create(MediaType.parse("multipart/form-data"), inviteContact));
        }

        // The last three parts are sent on every call: the version name read from application
        // through AppUtils, the Android release string from Build.VERSION.RELEASE, and the device
        // model from Build.MODEL.
        params.put("app_version",
                RequestBody.create(MediaType.parse("multipart/form-data"), AppUtils.getVersionName(application)));
        params.put("system_version",
                RequestBody.create(MediaType.parse("multipart/form-data"), Build.VERSION.RELEASE));
        params.put("phone_type",
                RequestBody.create(MediaType.parse("multipart/form-data"), Build.MODEL));
        // All parts go to the user service's submitFeedback. HttpResultMsgFunc receives the
        // success_feedback and fail_feedback texts as its two messages.
        return mServiceManager.getUserService()
                .submitFeedback(params)
                .map(new HttpResultMsgFunc(com.jess.arms.d.k.d(R.string.success_feedback),
                        com.jess.arms.d.k.d(R.string.fail_feedback)));
    }

    @Override
    public Observable<Msg> resetPassword(String oldPwd, String newPwd, String uid) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("content",
                RequestBody.create(MediaType.parse("multipart/form-data"), oldPwd));
        if (!StringUtils.isEmpty(newPwd)) {
            params.put("uid",
                    RequestBody.create(MediaType.parse("multipart/form-data"), newPwd));
        }
        if (!StringUtils.isEmpty(uid)) {
            params.put("user_token",
                    RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        }

        return mServiceManager.getUserService()
                .submitFruitFeedback(params)
                .map(new HttpResultMsgFunc(com.jess.arms.d.k.d(R.string.success_fruit_feedback),
                        com.jess.arms.d.k.d(R.string.fail_fruit_feedback)));
    }

    @Override
    public Observable<PageWrapped2<List<Recipe>>> getUserRecipes(String userId, int page, int size, String action, boolean update) {
        // getUserRecipes, getUserArticles and getUserFeeds share one shape. userId, page, size and
        // a fourth filter argument go to the matching user-service collection endpoint, and the
        // paged reply goes through HttpResultPagingFunc.
        return mServiceManager.getUserService()
                .getRecipeCollection(userId, page, size, action)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Article>>> getUserArticles(String userId, int page, int size, String category, boolean update) {
        return mServiceManager.getUserService()
                .getArticleCollection(userId, page, size, category)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Feed>>> getUserFeeds(String userId, int page, int size, String action, boolean update) {
        return mServiceManager.getUserService()
                .getFeedCollection(userId, page, size, action)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<QACollection>>> getUserQuestions(String userId, int page, int size, String orderBy, boolean update) {
        // Questions come from getFoodForumService(), not the user service. The arguments are
        // reordered so that orderBy comes before page and size.
        return mServiceManager.getFoodForumService()
                .listQaCollections(userId, orderBy, page, size)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<Msg> reportComment(String userId, String uid, String commentId, String reason) {
        // reportComment and deleteComment pass userId, uid, commentId and reason through in that
        // order, each to its own user-service endpoint.
        return mServiceManager.getUserService()
                .reportComment(userId, uid, commentId, reason)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> deleteComment(String userId, String uid, String commentId, String reason) {
        return mServiceManager.getUserService()
                .deleteComment(userId, uid, commentId, reason)
                .map(new HttpResultFunc<>(""));
    }

    /**
     * sendMessage and followUser forward their four strings unchanged, in the order received, and
     * unwrap the reply with HttpResultFunc.
     */
    @Override
    public Observable<Msg> sendMessage(String token, String userId, String toUid, String content) {
        return mServiceManager.getUserService()
                .sendMessage(token, userId, toUid, content)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> followUser(String targetId, String userId, String token, String type) {
        return mServiceManager.getUserService()
                .followUser(targetId, userId, token, type)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<List<NotificationCenter>> getNotifications(String token, String userId) {
        // The service method is getNotificationTotal. Its unwrapped result is a list of
        // NotificationCenter entries.
        return mServiceManager.getUserService()
                .getNotificationTotal(token, userId)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<InviteInfo> getInviteInfo(String token, String imageSize, String sceneType) {
        // The token moves from the first parameter to the last argument, so the service receives
        // imageSize, sceneType, then token.
        return mServiceManager.getUserService()
                .getInviteInfo(imageSize, sceneType, token)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> addShareScore(String userId, String token) {
        // Calls the user service's shareScore with userId followed by token.
        return mServiceManager.getUserService()
                .shareScore(userId, token)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first. Afterwards application is null, so getMyComments with type
        // "received" throws NullPointerException and submitInvite passes null to
        // AppUtils.getVersionName.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
