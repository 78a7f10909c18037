/*
 * Loads and posts food data over the app's remote services for the food details screen. Each
 * method turns the raw response into a result by mapping it through HttpResultFunc, or
 * HttpResultMsgFunc for feedback. loadPurineDetail is the only method that sends its request
 * through the cache provider. The two image-upload methods build multipart requests, and they
 * compress every selected image right away, on the calling thread, before the Observable is
 * returned. The injected Application supplies string resources and the compressor context, and
 * onDestroy clears it to null, so every method that reads it must run before teardown.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.FoodScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.DataWrapped;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.homepage.FoodComment;
import com.altevan.ungout.model.entity.purine.PurineDetail;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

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

@FoodScope
public class FoodDetailsModel extends BaseModel<ApiManager, CacheProvider> implements FoodDetailsContract.FoodDetailsModel {
    private Gson gson;
    /**
     * Used for resource strings in loadPurineDetail and as the compressor context in both upload
     * methods.
     */
    private Application application;

    /**
     * The repository and cache provider are handed to BaseModel, which serves the mServiceManager
     * and mCacheManager calls below; gson and application are kept here.
     */
    @Inject
    public FoodDetailsModel(ApiManager repository, CacheProvider cacheProvider, Gson gson, Application application) {
        super(repository, cacheProvider);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Lifecycle teardown: after super.onDestroy() the gson and application fields are null, so no method
     * that reads application may run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Builds the network Observable first and then lets the cache provider wrap it.
     * application.getString runs when this method is called, not on subscription, so calling it
     * after onDestroy fails at once.
     */
    @Override
    public Observable<PurineDetail> loadPurineDetail(String purineId) {
        Observable origin = mServiceManager.getFoodForumService().getPurineDetail(purineId).map(new HttpResultFunc<PurineDetail>
                (application.getString(R.string.exception_purine)));

        // The cache call receives the network Observable together with values built from purineId
        // and false. Its wrapped emission is then mapped back to a plain PurineDetail, so callers
        // never see the cache wrapper type.
        return mCacheManager.getCache().loadPurineDetail(origin, new io.rx_cache.d(purineId), new io.rx_cache.j(false)).map(new Func1<io.rx_cache.o<PurineDetail>, PurineDetail>() {
            @Override
            public PurineDetail call(io.rx_cache.o<PurineDetail> data) {
                return data.a();
            }
        });
    }

    /**
     * Passes an empty message to HttpResultFunc, while loadPurineDetail passes a resource string;
     * most other forwarding methods here do the same.
     */
    @Override
    public Observable<FoodComment> loadFoodComments(String fruitId, String uid, String userToken) {
        return mServiceManager.getFoodForumService().getFoodComments(fruitId, uid, userToken).map(new HttpResultFunc<FoodComment>(""));
    }

    @Override
    public Observable<FoodComment> loadFoodRelatedComments(String fruitId, String uid, String userToken) {
        return mServiceManager.getFoodForumService().listFoodComments(fruitId, uid, userToken).map(new HttpResultFunc<FoodComment>(""));
    }

    @Override
    public Observable<Msg> likeFoodComment(String commentId, String fruitId, String uid, String userToken) {
        return mServiceManager.getFoodForumService().updateFruitVote(commentId, fruitId, uid, userToken).map(new HttpResultFunc<Msg>(""));
    }

    /**
     * page and pageSize go to the service unchanged as strings, so callers format them, for
     * example "1" and "20".
     */
    @Override
    public Observable<FoodComment> loadFoodCommentsByRange(String fruitId, String uid, String userToken, String page, String pageSize) {
        return mServiceManager.getFoodForumService().getFoodCommentsForUser(fruitId, uid, userToken, page, pageSize).map(new HttpResultFunc<FoodComment>(""));
    }

    /**
     * Every text field becomes its own multipart body, so uid, userToken, fruitId and content must
     * be non-null strings. parentid is optional and is added only when it is non-empty.
     */
    @Override
    public Observable<DataWrapped<Comment>> publishCommentWithImages(String uid, String userToken, String fruitId, String parentid, String content, List<Image> images) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        // When parentid is empty the key is left out entirely, rather than sent as an empty value.
        if (!StringUtils.isEmpty(parentid)) {
            params.put("parentid", RequestBody.create(MediaType.parse("multipart/form-data"), parentid));
        }
        params.put("fruit_id", RequestBody.create(MediaType.parse("multipart/form-data"), fruitId));
        params.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));

        //需要上传的图片文件
        MultipartBody.Part[] parts = new MultipartBody.Part[images.size()];
        // Each Image's string is used as a file path and compressed synchronously, so a long list
        // blocks the caller. Every part uses the same field name "imgs" and takes its file name
        // from the compressed file. With an empty list the array has length zero and the request
        // is still sent.
        for (int i = 0; i < images.size(); i++) {
            File file = FileCompressor.with(application).compress(new File(images.get(i).c()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),  file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgs", file.getName(), requestBody);
            parts[i] = part;
        }
        return mServiceManager.getFoodForumService().addComment(params, parts).map(new HttpResultFunc<DataWrapped<Comment>>(""));
    }

    /**
     * Builds the same multipart form as publishCommentWithImages but never sends a parentid. It
     * posts to addFoodRecovery instead of addComment.
     */
    @Override
    public Observable<Msg> publishFoodFeedbackWithImages(String uid, String userToken, String fruitId, String content, List<Image> images) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        params.put("fruit_id", RequestBody.create(MediaType.parse("multipart/form-data"), fruitId));
        params.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));

        //需要上传的图片文件
        MultipartBody.Part[] parts = new MultipartBody.Part[images.size()];
        for (int i = 0; i < images.size(); i++) {
            File file = FileCompressor.with(application).compress(new File(images.get(i).c()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgs", file.getName(), requestBody);
            parts[i] = part;
        }
        // HttpResultMsgFunc receives two strings derived from the food_recovery_success and
        // food_recovery_fail resources, in that order. The other methods pass a single message
        // instead.
        return mServiceManager.getFoodForumService().addFoodRecovery(params, parts).map(new HttpResultMsgFunc(com.jess.arms.d.k.d(R.string.food_recovery_success),
                com.jess.arms.d.k.d(R.string.food_recovery_fail)));
    }

    /**
     * This is the one method that goes through the user service, calling shareScore with fruitId
     * and userToken, rather than through the food forum service.
     */
    @Override
    public Observable<Msg> submitFoodFeedback(String fruitId, String userToken) {
        return mServiceManager.getUserService().shareScore(fruitId, userToken).map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<FoodComment> loadFoodCommentsPage(String fruitId, String commentId, String uid, String userToken) {
        return mServiceManager.getFoodForumService().listFoodCommentsByUser(fruitId, commentId, uid, userToken).map(new HttpResultFunc<FoodComment>(""));
    }

    /**
     * Forwards comment_id, fruitId, uid and userToken in that order to the forum service's
     * likeComment.
     */
    @Override
    public Observable<Msg> reportFoodComment(String comment_id, String fruitId, String uid, String userToken) {
        return mServiceManager.getFoodForumService().likeComment(comment_id, fruitId, uid, userToken).map(new HttpResultFunc<Msg>(""));
    }

}
