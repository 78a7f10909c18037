/*
 * Wraps the inspection calls for the inspection presenter as Rx Observables. Each method passes
 * its arguments to a service taken from mServiceManager and maps the reply, either with
 * HttpResultFunc to get the typed payload or with HttpResultMsgFunc to get a Msg. The upload
 * method is the only one that builds a request body: two text parts and one image part, sent
 * through the health-record service. No call keeps state between requests, so the methods can be
 * called in any order.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.di.scope.InspectionScope;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionResult;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.altevan.ungout.presentation.inspection.InspectionContract;
import com.google.gson.Gson;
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

/**
 * 检查单数据：列表、上传、详情与删除，都走网络
 */
@InspectionScope
public class InspectionModel extends BaseModel<ApiManager, CacheProvider> implements InspectionContract.Model {

    private Gson gson;
    private Application application;

    @Inject
    public InspectionModel(ApiManager apiManager, CacheProvider cacheProvider, Gson gson, Application application) {
        super(apiManager, cacheProvider);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<List<Inspection>> fetchInspections(String userId, int page, int pageSize, String token, String type) {
        // Page and pageSize go to the service unchanged, and type is passed through as given.
        return mServiceManager.getInspectionService().listInspectionAnalysis(userId, page, pageSize, token, type)
                .map(new HttpResultFunc<List<Inspection>>(""));
    }

    //上传检查单图片，返回获得的积分
    @Override
    public Observable<ScoreRequired> fetchScoreRequired(String userId, String token, String date, String path) {
        // The text fields use the server's form names, user_token and date, and each is wrapped as
        // a form-data part so it can share one multipart request with the image.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), token));
        requestBodyMap.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), date));
        // OkHttp reads the file only when the request body is written, so a bad path does not fail
        // here; it fails when the Observable is subscribed and the upload runs.
        File file = new File(path);
        // The service takes an array of parts, so the single image is put in a one-element array
        // under the field name imgs, with the file's own name as the upload file name.
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        parts[0] = MultipartBody.Part.createFormData("imgs", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // This upload goes to the health-record service's addCheckItem, not to the inspection
        // service, and its reply is unwrapped to the score awarded.
        return mServiceManager.getHealthRecordService().addCheckItem(userId, requestBodyMap, parts)
                .map(new HttpResultFunc<ScoreRequired>(""));
    }

    @Override
    public Observable<InspectionResult> fetchInspectionResult(String userId, String inspectionId, String token) {
        return mServiceManager.getInspectionService().getInspectionResult(userId, inspectionId, token)
                .map(new HttpResultFunc<InspectionResult>(""));
    }

    @Override
    public Observable<Msg> deleteInspection(String userId, String token, String inspectionId) {
        // The two texts are the success and failure messages ("delete succeeded" / "delete
        // failed") that HttpResultMsgFunc puts into the resulting Msg.
        return mServiceManager.getInspectionService().deleteInspection(userId, token, inspectionId)
                .map(new HttpResultMsgFunc("删除成功", "删除失败"));
    }

    @Override
    public Observable<Msg> submitInspection(String userId, String token, String inspectionId) {
        return mServiceManager.getInspectionService().deleteInspection(userId, token, inspectionId)
                .map(new HttpResultMsgFunc("删除成功", "删除失败"));
    }
}
