/*
 * Turns forum requests into RxJava Observables built on the BbsApi from mServiceManager, and each
 * response passes through a mapping function before it reaches the subscriber. Login state comes
 * from the WeApplication held in application: several requests add a user_token entry only when
 * isLogin() is true, so a logged-out user sends an empty map. fetchHome and fetchFeedList hand the
 * network Observable to a CacheProvider call and unwrap the cache's result with flatMap.
 * publishFeed builds a multipart body with compressed images. Dagger builds instances through
 * BbsModelFactory, and onDestroy clears application, so methods that read it fail after teardown.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.BbsScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.BbsData;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedListData;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.BbsContract;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for the forum screens. The home page and feed list go through RxCache; the other calls go
 * straight to the services in mServiceManager.
 */
@BbsScope
public class BbsModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements BbsContract.Model {
    private Gson gson;
    /**
     * Supplies login state, the user token, string resources and the compressor's context. It is
     * typed as WeApplication by the constructor's cast and set to null by onDestroy.
     */
    private WeApplication application;

    /**
     * Dagger calls this constructor from BbsModelFactory.get(), supplying each argument from one
     * of that factory's providers.
     */
    @Inject
    public BbsModel(ApiManager service, CacheProvider cacheManager, Gson gson, Application application) {
        super(service, cacheManager);
        this.gson = gson;
        // The cast requires the Application to be a WeApplication, for isLogin() and getCurrentUser().
        this.application = (WeApplication) application;
    }

    @Override
    public Observable<BbsData> fetchHome(int page, int size, boolean update) {
        Map<String, String> userInfo = new HashMap<>();
        // isLogin() is checked first because getCurrentUser() is read only for a logged-in user. A
        // logged-out request still passes a map, just an empty one.
        if(application.isLogin()){
            userInfo.put("user_token", application.getCurrentUser().getUserToken());
        }
        // The network Observable is not subscribed here. It is passed into getBbsData, already
        // mapped through HttpResultFunc with the exception_bbs text, together with the constant
        // "bbs" and the caller's update flag. Only the Observable that getBbsData returns reaches
        // the caller.
        return mCacheManager.getCache()
                .getBbsData(
                        mServiceManager.getBbsApi()
                                .fetchHome(page, size, userInfo)
                                .map(new HttpResultFunc<>(application.getString(R.string.exception_bbs))),
                        new io.rx_cache.d("bbs"),
                        new io.rx_cache.h(update))
                .flatMap(new Func1<io.rx_cache.o<BbsData>, Observable<BbsData>>() {
                    @Override
                    public Observable<BbsData> call(io.rx_cache.o<BbsData> bbsDataWrapped) {
                        // Both b() and a() are turned into strings before anything is emitted. A
                        // null in either one throws NullPointerException inside flatMap, so the
                        // subscriber gets onError instead of data.
                        b.a.c.b(bbsDataWrapped.b().toString());
                        b.a.c.b(bbsDataWrapped.a().toString());
                        // Only a() of the cache wrapper is emitted, as a single item, so callers
                        // receive plain BbsData.
                        return Observable.just(bbsDataWrapped.a());
                    }
                });
    }

    @Override
    public Observable<FeedListData> fetchFeedList(int nextPage, int size) {
        // Same login rule as fetchHome: user_token is added only for a logged-in user.
        Map<String, String> userInfo = new HashMap<>();
        if(application.isLogin()){
            userInfo.put("user_token", application.getCurrentUser().getUserToken());
        }
        // Compared with fetchHome, the feed list passes nextPage where fetchHome passes "bbs", and
        // a fixed false where fetchHome passes the caller's update flag. This method has no update
        // parameter.
        return mCacheManager.getCache()
                .getFeedList(mServiceManager.getBbsApi()
                                .fetchFeedList(nextPage, size, userInfo)
                                .map(new Func1<FeedListData, FeedListData>() {
                                    @Override
                                    public FeedListData call(FeedListData feedListData) {
                                        // Status is compared as a string, so only exactly "200"
                                        // passes the body through unchanged. A null status throws
                                        // NullPointerException, and any other value, such as
                                        // "500", becomes an ApiException.
                                        if (feedListData.getStatus().equals("200")) {
                                            return feedListData;
                                        } else {
                                            // The server's message is preferred: status "404" with
                                            // msg "not found" fails with "not found". When
                                            // StringUtils.isEmpty reports the message empty, the
                                            // text from R.string.exception_bbs is used instead.
                                            if (!StringUtils.isEmpty(feedListData.getMsg())) {
                                                throw new ApiException(feedListData.getMsg());
                                            } else {
                                                throw new ApiException(com.jess.arms.d.k.d(R.string.exception_bbs));
                                            }
                                        }
                                    }
                                }),
                        new io.rx_cache.d(nextPage),
                        new io.rx_cache.h(false))
                .flatMap(new Func1<io.rx_cache.o<FeedListData>, Observable<FeedListData>>() {
                    @Override
                    public Observable<FeedListData> call(io.rx_cache.o<FeedListData> feedBean) {
                        // b() is stringified before a() is emitted, so a null b() fails the
                        // stream. a() itself is emitted with no null check.
                        b.a.c.b(feedBean.b().toString());
                        return Observable.just(feedBean.a());
                    }
                });
    }

    @Override
    public Observable<ScoreRequired> publishFeed(String userToken, String topicId, String title,
                                                 String content, String uid, List<Image> imgUris) {
        // Each text field becomes its own RequestBody with a multipart/form-data media type, keyed
        // by the form field name the service receives.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token",
                RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        params.put("topic_id",
                RequestBody.create(MediaType.parse("multipart/form-data"), topicId));
        params.put("title",
                RequestBody.create(MediaType.parse("multipart/form-data"), title));
        params.put("content",
                RequestBody.create(MediaType.parse("multipart/form-data"), content));
        params.put("uid",
                RequestBody.create(MediaType.parse("multipart/form-data"), uid));

        // 把多个图片放到一个MultipartBody.Part数组里面
        MultipartBody.Part[] imgs = new MultipartBody.Part[imgUris.size()];
        // The array length equals imgUris.size(), so an empty list yields a zero-length part array
        // and a null list throws on size(). imgs[i] keeps the images in list order.
        for (int i = 0; i < imgUris.size(); i++) {
            // Each image is compressed (FileCompressor) before upload. The returned file's name
            // becomes the part filename. Every part uses the field name "imgs", so the server
            // receives them as a repeated field.
            File file = compress.image.util.FileCompressor.with(application).compress(new File(imgUris.get(i).c()));
            RequestBody imgBody =
                    RequestBody.create(MediaType.parse("image/*"), file);

            MultipartBody.Part imgPart =
                    MultipartBody.Part.createFormData("imgs", file.getName(), imgBody);
            imgs[i] = imgPart;
        }

        // Text fields and image parts go out together in one publishFeed call. The reply is mapped
        // through HttpResultFunc with an empty string, not the exception_bbs text that fetchHome
        // supplies.
        return mServiceManager.getBbsApi()
                .publishFeed(params, imgs)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Feed>>> fetchFeedPage(String userId, int nextPage,
                                                                int size, String topicId, boolean update) {
        // Goes straight to the service with no cache step, unlike fetchFeedList. userId, nextPage,
        // size and topicId are passed in the order received, and the paged reply goes through
        // HttpResultPagingFunc.
        return mServiceManager.getBbsApi()
                .fetchFeedPage(userId, nextPage, size, topicId)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Feed>>> fetchMyFeeds(String topicId, int nextPage,
                                                               int size, boolean update) {
        Map<String, String> userInfo = new HashMap<>();
        if(application.isLogin()){
            userInfo.put("user_token", application.getCurrentUser().getUserToken());
        }
        // The login-gated user_token map, built as in fetchHome, is the only extra argument.
        // Unlike fetchFeedPage, no user id is passed.
        return mServiceManager.getBbsApi()
                .fetchMyFeeds(topicId, nextPage, size, userInfo)
                .map(new HttpResultPagingFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<UserComment>>> fetchMyComments(String userToken, String type,
                                                                       int nextPage, int size, boolean update) {
        Map<String, String> userInfo = new HashMap<>();
        // Mirrors UserModel.getMyComments: only "received" adds the current user's token, read
        // without an isLogin() check. The userToken argument is passed on separately, exactly as
        // given.
        if(type.equals("received")){
            userInfo.put("user_token", application.getCurrentUser().getUserToken());
        }
        return mServiceManager.getBbsApi()
                .fetchMyComments(userToken, type, nextPage, size, userInfo)
                .map(new HttpResultPagingFunc<>(""));
    }

    /**
     * likeComment and unlikeComment differ only in the service method they call. Both forward the
     * token, comment id, uid and nonce unchanged.
     */
    @Override
    public Observable<Msg> likeComment(String userToken, String commentId, String uid, String nonce) {
        return mServiceManager.getBbsApi()
                .likeComment(userToken, commentId, uid, nonce)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> unlikeComment(String userToken, String commentId, String uid, String nonce) {
        return mServiceManager.getBbsApi()
                .unlikeComment(userToken, commentId, uid, nonce)
                .map(new HttpResultFunc<>(""));
    }

    /**
     * likeFeed through deleteFeed each forward the token, feed id and uid, in that order, to the
     * BbsApi method of the same name. Each maps the reply through HttpResultFunc with an empty
     * string.
     */
    @Override
    public Observable<Msg> likeFeed(String userToken, String feedId, String uid) {
        return mServiceManager.getBbsApi()
                .likeFeed(userToken, feedId, uid)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> unlikeFeed(String userToken, String feedId, String uid) {
        return mServiceManager.getBbsApi()
                .unlikeFeed(userToken, feedId, uid)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> collectFeed(String userToken, String feedId, String uid) {
        return mServiceManager.getBbsApi()
                .collectFeed(userToken, feedId, uid)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> hugFeed(String userToken, String feedId, String uid) {
        return mServiceManager.getBbsApi()
                .hugFeed(userToken, feedId, uid)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> deleteFeed(String userToken, String feedId, String uid) {
        return mServiceManager.getBbsApi()
                .deleteFeed(userToken, feedId, uid)
                .map(new HttpResultFunc<>(""));
    }

    /**
     * fetchAllTopics and fetchTopicList call separate service endpoints and take no arguments, so
     * neither adds a user token.
     */
    @Override
    public Observable<List<BbsTopic>> fetchAllTopics() {
        return mServiceManager.getBbsApi()
                .fetchAllTopics()
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<List<BbsTopic>> fetchTopicList() {
        return mServiceManager.getBbsApi()
                .fetchTopicList()
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> sendComment(String userToken, String topicId,
                                       String uid, String content) {
        return mServiceManager.getBbsApi()
                .sendComment(userToken, topicId, uid, content)
                .map(new Func1<BaseJson2<Msg>, Msg>() {
                    @Override
                    public Msg call(BaseJson2<Msg> msgBaseJson) {
                        return new Msg(msgBaseJson.isSuccess(), msgBaseJson.getMsg());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first, while the fields are still set. Afterwards application is
        // null, so fetchHome, fetchFeedList, fetchMyFeeds, publishFeed and fetchMyComments with
        // "received" throw NullPointerException.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
