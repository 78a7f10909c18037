/*
 * Provides the urine-test screens with Observables for test counts, record lists, test and disease
 * details and trend data, plus a photo upload. Every method calls the urine service from
 * mServiceManager. All except uploadPaper unwrap the response with HttpResultFunc and an empty
 * message; uploadPaper maps the status code itself, so an unrecognized photo reaches the
 * subscriber as a Msg rather than as an error. No call goes through the cache provider.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.UrineScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetail;
import com.altevan.ungout.model.entity.urine.UrineTestDetail;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendDetail;
import com.altevan.ungout.model.entity.urine.UrineTrendList;
import com.altevan.ungout.presentation.urine.UrineContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

import com.jess.arms.d.k;

@UrineScope
public class UrineModel extends BaseModel<ApiManager, CacheProvider> implements UrineContract.Model {


    private Gson gson;
    private Application application;

    @Inject
    public UrineModel(ApiManager apiManager, CacheProvider carProvider, Gson gson, Application application) {
        super(apiManager, carProvider);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<UrineCount> getCount(String userId, String userToken) {
        return mServiceManager.getUrineService().getUrineCount(userId, userToken).map(new HttpResultFunc<>(""));
    }

    /**
     * userId, sortAsc, clearOld and the date bounds go to getUrineRecordList in that order, with
     * the int flags forwarded as given.
     */
    @Override
    public Observable<List<UrineTestItem>> getTestItems(String userId, int sortAsc,
                                                        int clearOld, String startDate, String endDate, boolean forceRefresh) {
        return mServiceManager.getUrineService().getUrineRecordList(userId, sortAsc, clearOld, startDate, endDate)
                .map(new HttpResultFunc<>(""));

    }


    @Override
    public Observable<Msg> uploadPaper(String userId, String userToken, String imgPath) {
        // The user token travels as a plain text part typed multipart/form-data, separate from the
        // photo's file part.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        userToken);
        // A one-element array is built because uploadUrineRecord receives the file parts as a
        // MultipartBody.Part array.
        MultipartBody.Part[] file =
                new MultipartBody.Part[1];
        File ___ = new File(imgPath);
        RequestBody requestFile_ = RequestBody.create(MediaType
                .parse("image/*"), ___);

        file[0] = MultipartBody.Part.createFormData("img", ___.getName(), requestFile_);

        return mServiceManager.getUrineService().uploadUrineRecord(userId, requestFile, file)
                .map(new Func1<BaseJson2<Msg>, Msg>() {
                    @Override
                    public Msg call(BaseJson2<Msg> json) {
                        // 200 is success, 40007 a photo that could not be recognized; anything else fails
                        Msg msg = null;
                        // getStatus() is compared as text, so a status of 200 must arrive as the
                        // string "200", and a null status throws NullPointerException. For
                        // example, "40007" emits Msg(false, ...) through onNext, so the subscriber
                        // sees an unrecognized photo as a normal result.
                        if (json.getStatus().equals("200")) {

                            msg = new Msg(true, k.d(R.string.urine_photo_upload_success_info));

                        } else if (json.getStatus().equals("40007")) {
                            msg = new Msg(false, k.d(R.string.urine_photo_upload_recognize_fail));
                        } else {
                            // Any other status, such as "500", throws here; RxJava turns the
                            // ApiException into onError, so no Msg is emitted.
                            throw new ApiException("");
                        }
                        return msg;
                    }
                });
    }

    @Override
    public Observable<UrineTestDetail> getTestDetail(String userId, String userToken, String testId) {
        return mServiceManager.getUrineService().getUrineTestDetail(userId, userToken, testId).map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<UrineTrendList> getTrendList(String userId, String userToken) {
        return mServiceManager.getUrineService().getUrineTrendList(userId, userToken).map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<UrineTrendDetail> getTrendDetail(String userId, int itemId, int ascSort, String startDate, String endDate, String userToken,
                                                       boolean getItemList, boolean reload) {
        
        // getItemList picks the endpoint: true calls getUrineTrendData, false calls getUrineTrend,
        // both with the same six arguments in the same order and both unwrapped into
        // UrineTrendDetail.
        if (getItemList) {
            return mServiceManager.getUrineService().getUrineTrendData(userId, itemId, ascSort, startDate, endDate, userToken)
                    .map(new HttpResultFunc<>(""));
        } else {
            return mServiceManager.getUrineService().getUrineTrend(userId, itemId, ascSort, startDate, endDate, userToken)
                    .map(new HttpResultFunc<>(""));
        }


    }

    @Override
    public Observable<List<UrineDisease>> getDiseases(String userId, String userToken) {
        return mServiceManager.getUrineService().getUrineDiseaseList(userId, userToken).map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<UrineDiseaseDetail> getDiseaseDetail(String userId, String userToken, String testId,
                                                           String date) {
        // testId and date go unchanged to getUrineDiseaseDetail together with the credentials.
        return mServiceManager.getUrineService().getUrineDiseaseDetail(userId, userToken, testId, date).map(new HttpResultFunc<>(""));
    }

    /**
     * Clears references after super.onDestroy(); the model is unusable afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
