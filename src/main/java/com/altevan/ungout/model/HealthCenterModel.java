/*
 * Data access for the health-center screens: medicine lists, details, discounts and prices, a
 * self-test questionnaire, and feed comments. Most methods forward to the health-center service,
 * the BBS API or the forum service and map the response through HttpResultFunc; getMedicinePrices
 * uses HttpResultPagingFunc instead. The Application is cast to WeApplication once, in the
 * constructor, and then supplies login state, the current user's token, string resources and the
 * compressor context. onDestroy sets it to null, so the comment and upload methods must not run
 * after teardown.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.HealthCenterScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfo;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.healthcenter.QuestionBean;
import com.altevan.ungout.model.entity.medicine.MedicinePrice;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;
import compress.image.util.FileCompressor;
import com.jess.arms.mvp.BaseModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

@HealthCenterScope
public class HealthCenterModel extends BaseModel<ApiManager, CacheProvider>
        implements HealthCenterBaseContract.Model {

    private Gson gson;
    private WeApplication weApplication;

    @Inject
    public HealthCenterModel(ApiManager repository, CacheProvider cacheProvider, Gson gson, Application application) {
        super(repository, cacheProvider);

        this.gson= gson;
        // This cast throws ClassCastException at construction if the injected Application is not a
        // WeApplication.
        this.weApplication = (WeApplication) application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.weApplication = null;
    }

    @Override
    public Observable<MedicineList> getMedicineList() {
        return mServiceManager.getHealthCenterService().getMedicineTypes()
                .map(new HttpResultFunc<MedicineList>(""));
    }

    @Override
    public Observable<MedicineInfoList> getMedicineInfoList(String page, String token, String id) {
        return mServiceManager.getHealthCenterService().listMedicineInfo(page, token, id)
                .map(new HttpResultFunc<MedicineInfoList>(""));
    }

    @Override
    public Observable<MedicineInfo> getMedicineDetail(String page, String token, String id) {
        return mServiceManager.getHealthCenterService().getMedicineDetail(page, token, id)
                .map(new HttpResultFunc<MedicineInfo>(""));
    }

    /**
     * Forwards uid, token, fruitId and content in that order, as the four positional arguments of
     * the forum service's likeComment.
     */
    @Override
    public Observable<Msg> sendMessage(String uid, String token, String fruitId, String content) {
        return mServiceManager.getFoodForumService().likeComment(uid, token, fruitId, content)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<MedicineDiscounts> getMedicineDiscounts(String page, String token, String id) {
        return mServiceManager.getHealthCenterService().getMedicineDiscounts(page, token, id)
                .map(new HttpResultFunc<MedicineDiscounts>(""));
    }

    /**
     * Reads answers by fixed position, so the list must hold at least eleven items in
     * questionnaire order. For example, answer.get(0) goes to "average" and answer.get(10) to
     * "onset_symptoms". With fewer items, get throws IndexOutOfBoundsException before any request
     * is built, and any extra items are ignored. The uid argument is sent as the user_token field.
     */
    @Override
    public Observable<InspectionResult> submitInspection(List<QuestionBean> answer, String uid) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        params.put("average", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(0).getAnswer()));
        params.put("is_diagnose", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(1).getAnswer()));
        params.put("diagnose_time", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(2).getAnswer()));
        params.put("frequency", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(3).getAnswer()));
        params.put("tophi", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(4).getAnswer()));
        params.put("related", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(5).getAnswer()));
        params.put("onset_period", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(6).getAnswer()));
        params.put("joint_pain", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(7).getAnswer()));
        params.put("pain_part", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(8).getAnswer()));
        params.put("attack_situation", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(9).getAnswer()));
        params.put("onset_symptoms", RequestBody.create(MediaType.parse("multipart/form-data"), answer.get(10).getAnswer()));
        return mServiceManager.getHealthCenterService().submitSelfTest(params)
                .map(new HttpResultFunc<InspectionResult>(""));
    }

    /**
     * Builds the same kind of multipart form as a food comment, keyed by feed_id. parentid is sent
     * only when it is non-empty, and the other text fields must be non-null.
     */
    @Override
    public Observable<FeedComment> publishFeedComment(String feedId, String uid, String parentId, String userToken, String content, List<Image> images) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("feed_id", RequestBody.create(MediaType.parse("multipart/form-data"), feedId));
        params.put("uid", RequestBody.create(MediaType.parse("multipart/form-data"), uid));
        if (!StringUtils.isEmpty(parentId)) {
            params.put("parentid", RequestBody.create(MediaType.parse("multipart/form-data"), parentId));
        }
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        params.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));

        //需要上传的图片文件
        MultipartBody.Part[] parts = new MultipartBody.Part[images.size()];
        // Compresses each image synchronously before the request exists, so the caller's thread
        // bears the cost. Every file is sent under the repeated field name "imgs".
        for (int i = 0; i < images.size(); i++) {
            File file = FileCompressor.with(weApplication).compress(new File(images.get(i).c()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),  file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgs", file.getName(), requestBody);
            parts[i] = part;
        }
        return mServiceManager.getBbsApi().postComment(params, parts).map(new HttpResultFunc<FeedComment>(""));
    }

    /**
     * Sends user_token only when a user is logged in; a guest gets an empty query map, and the
     * request still goes out. This relies on getCurrentUser being non-null whenever isLogin is
     * true.
     */
    @Override
    public Observable<PageWrapped2<List<Comment>>> getComments(String feedId, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        if (weApplication.isLogin()) {
            params.put("user_token", weApplication.getCurrentUser().getUserToken());
        }
        return mServiceManager.getBbsApi().getComments(feedId, page, pageSize, params)
                .map(new HttpResultFunc<PageWrapped2<List<Comment>>>(weApplication.getString(R.string.exception_feed_comment)));
    }

    /**
     * Same login-dependent token handling as getComments, but it lists the comments under
     * commentId instead of under a feed.
     */
    @Override
    public Observable<PageWrapped2<List<Comment>>> getFeedComments(String commentId, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        if (weApplication.isLogin()) {
            params.put("user_token", weApplication.getCurrentUser().getUserToken());
        }
        return mServiceManager.getBbsApi().getFeedComments(commentId, page, pageSize, params)
                .map(new HttpResultFunc<PageWrapped2<List<Comment>>>(weApplication.getString(R.string.exception_feed_comment)));
    }

    /**
     * Uses HttpResultPagingFunc rather than HttpResultFunc, so the result keeps the paging wrapper
     * that PageWrapped2 callers need. page and pageSize are sent as ints.
     */
    @Override
    public Observable<PageWrapped2<List<MedicinePrice>>> getMedicinePrices(String medicineId, int page, int pageSize) {
        return mServiceManager.getHealthCenterService().listMedicineByType(medicineId, page, pageSize)
                .map(new HttpResultPagingFunc<List<MedicinePrice>>(""));
    }

}
