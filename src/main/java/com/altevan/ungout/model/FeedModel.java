/*
 * Builds the network requests behind a feed's detail screen. It loads the feed and its comment
 * pages, and it posts comments (optionally with compressed images), replies, reports, likes, hugs
 * and collects. Each method takes a service from the inherited mServiceManager, usually getBbsApi,
 * and issues one request. The raw response is then mapped to what the presenter consumes, mostly
 * through HttpResultFunc. The detail and comment reads attach a user_token entry only while
 * WeApplication reports a logged-in user. Several methods read application when they are called,
 * so none of them may run after onDestroy clears it.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.BbsScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.bbs.FeedDetailData;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailContract;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;

import compress.image.util.FileCompressor;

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

@BbsScope
public class FeedModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements FeedDetailContract.FeedDetailModel {
    private Gson gson;
    /**
     * Typed as WeApplication so that isLogin and getCurrentUser are reachable. It also supplies
     * string resources and the FileCompressor context.
     */
    private WeApplication application;

    @Inject
    public FeedModel(final ApiManager repositoryManager, final CacheProvider service, final Gson gson, final Application application) {
        super(repositoryManager, service);
        this.gson = gson;
        // The cast runs once, at construction. It throws ClassCastException if the injected
        // Application is not a WeApplication.
        this.application = (WeApplication) application;
    }

    @Override
    public Observable<FeedDetailData> fetchFeedDetail(final String id, final int offset) {
        // Starts empty, so an anonymous request carries no user_token entry at all rather than an
        // empty one.
        final Map<String, String> map = new HashMap<>();

        if (application.isLogin()) {
            final String userToken = application.getCurrentUser().getUserToken();
            map.put("user_token", userToken);
        }

        // The error text for HttpResultFunc is read from resources now, while the call is built,
        // not when the response arrives.
        return mServiceManager.getBbsApi().getFeedDetail(id, offset, map).map(new HttpResultFunc<>(application.getString(R.string.exception_feed_detail)));
    }

    @Override
    public Observable<PageWrapped2<List<Comment>>> fetchComments(final String feedId, final int page, final int pageSize,
                                                                 boolean filter, final String userId) {
        Map<String, String> filters = new HashMap<>();
        if (application.isLogin()) {
            final String userToken = application.getCurrentUser().getUserToken();
            filters.put("user_token", userToken);
        }
        // This check short-circuits. With filter false, userId is never examined. With filter true
        // and an empty userId, commentuserid is still left out, so (true, "") sends only the
        // token, if any.
        if (filter && !StringUtils.isEmpty(userId)) {
            filters.put("commentuserid", userId);
        }
        return mServiceManager
                .getBbsApi()
                .getComments(feedId, page, pageSize, filters)
                .map(new HttpResultFunc<>(application.getString(R.string.exception_feed_comment)));

    }

    @Override
    public Observable<PageWrapped2<List<Comment>>> fetchCommentsPage(String feedId, int offset, int count,
                                                                 boolean filter, String commentUid) {
        Map<String, String> filters = new HashMap<>();
        if (application.isLogin()) {
            String userToken = application.getCurrentUser().getUserToken();
            filters.put("user_token", userToken);
        }
        // Uses the same token and filter rules as fetchComments. This variant forwards offset and
        // count to getCommentsPage instead of page and pageSize.
        if (filter && !StringUtils.isEmpty(commentUid)) {
            filters.put("commentuserid", commentUid);
        }
        return mServiceManager.getBbsApi().getCommentsPage(feedId, offset, count, filters)
                .map(new HttpResultFunc<>(application.getString(R.string.exception_feed_comment)));
    }

    @Override
    public Observable<FeedComment> submitCommentWithImages(final String feedId,
                                                           final String uid,
                                                           final String parentId,
                                                           final String user_token,
                                                           final String content,
                                                           final List<Image> imageList) {
        // Each text field becomes its own multipart part typed multipart/form-data. feed_id, uid,
        // user_token and content are always sent, and parentid only when parentId is non-empty.
        final Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("feed_id", RequestBody.create(MediaType.parse("multipart/form-data"), feedId));
        requestBodyMap.put("uid", RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        if (!StringUtils.isEmpty(parentId)) {
            requestBodyMap.put("parentid", RequestBody.create(MediaType.parse("multipart/form-data"), parentId));
        }
        requestBodyMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), user_token));
        requestBodyMap.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));

        // Creates one part per image, all under the form name imgs. An empty imageList gives a
        // zero-length array, so only the text parts are posted. imageList must not be null, or
        // size() throws.
        MultipartBody.Part[] parts = new MultipartBody.Part[imageList.size()];
        for (int index = 0; index < imageList.size(); index++) {
            // Compression runs synchronously on the caller's thread while this method runs, before
            // anything subscribes to the returned Observable. Every image therefore costs time on
            // whichever thread calls submitCommentWithImages.
            File compressedFile = FileCompressor.with(application).compress(new File(imageList.get(index).c()));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), compressedFile);
            // The part's file name comes from the compressed file, not from the selected image.
            parts[index] = MultipartBody.Part.createFormData("imgs", compressedFile.getName(), requestFile);
        }
        // The write calls pass an empty string to HttpResultFunc instead of a resource message
        // like the one the reads use.
        return mServiceManager.getBbsApi()
                .postComment(requestBodyMap, parts)
                .map(new HttpResultFunc<FeedComment>(""));
    }

    @Override
    public Observable<Msg> submitComment(final String uid, final String userToken,
                                         final String feedId, final String contentVal) {
        return mServiceManager.getBbsApi().submitComment(uid, userToken, feedId, contentVal)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> submitReply(String uid, String userToken, String parendId, String repliedContent) {
        return mServiceManager.getBbsApi().submitReply(uid, userToken, parendId, repliedContent)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> submitReport(String uid, String userToken, String commentId) {
        return mServiceManager.getBbsApi().report(uid, userToken, commentId)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * The presenter's collect toggle: it passes the token, the feed id, the user id and "0" (collect) or "1"
     * (uncollect), in that order.
     */
    @Override
    public Observable<Msg> deleteComment(String uid, String userToken, String feedId, String commentId) {
        // The four strings are forwarded to collectFeedType purely by position, so the caller's
        // argument order decides what the server receives, whatever these parameter names say.
        return mServiceManager.getBbsApi().collectFeedType(uid, userToken, feedId, commentId)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> likeComment(String uid, String userToken, String feedId, String commentId) {
        // Forwards to the same likeComment API call that like() uses below, with four strings in
        // the same positions.
        return mServiceManager.getBbsApi().likeComment(uid, userToken, feedId, commentId).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<List<Comment>> fetchCommentReplies(String uid, String feedId) {
        // uid and feedId go to getCommentReplies in order, and the replies come back as a plain
        // list with no paging.
        return mServiceManager.getBbsApi().getCommentReplies(uid, feedId).map(new HttpResultFunc<List<Comment>>(""));
    }

    /**
     * The share reward (FeedDetailPresenter.rewardScore): the user id and token.
     */
    @Override
    public Observable<Msg> collectFeed(String uid, String feedId) {
        // This request goes to getUserService, not to the bbs API used by the rest of this class.
        return mServiceManager.getUserService().shareScore(uid, feedId).map(new HttpResultFunc<Msg>(""));
    }


    @Override
    public Observable<Msg> unlikeComment(String commentId, String commentUserId, String commentCount, String likeCount) {
        // This response is mapped by hand instead of through HttpResultFunc, so a failed status
        // becomes a Msg rather than an error.
        // The report (FeedDetailPresenter.submitFeedback): user id, token, "0" feed / "1" comment, and the reported
        // id; feeds and comments share one id sequence, so the id alone names what is reported.
        return mServiceManager.getBbsApi().report(commentId, commentUserId, likeCount).map(new Func1<BaseJson2<Msg>, Msg>() {
            @Override
            public Msg call(BaseJson2<Msg> bbsBaseModelBaseJson) {
                // The result is built from the response status, not from its data
                return new Msg(bbsBaseModelBaseJson.isSuccess(), bbsBaseModelBaseJson.getMsg());
            }
        });
    }

    @Override
    public Observable<Msg> hug(String token, String feedId, String userId) {
        return mServiceManager.getBbsApi().hugFeed(token, feedId, userId).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> like(String token, String feedId, String userId, String type) {
        // This is the same endpoint as likeComment above. type is forwarded as the fourth
        // positional string.
        return mServiceManager.getBbsApi().likeComment(token, feedId, userId, type).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> dislike(String token, String feedId, String userId, String type) {
        // Calls the API's unlikeComment, whereas this class's own unlikeComment method calls
        // report.
        return mServiceManager.getBbsApi().unlikeComment(token, feedId, userId, type).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<List<Comment>> fetchCommentList(String uid, String id) {
        // The list is unwrapped by HttpResultFunc without paging. uid and id go to getCommentList
        // in that order.
        return mServiceManager.getBbsApi().getCommentList(uid, id).map(new HttpResultFunc<List<Comment>>(""));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these references are dropped, any later call that reads application throws
        // NullPointerException. Requests must therefore stop before the model is destroyed.
        this.gson = null;
        this.application = null;
    }
}
