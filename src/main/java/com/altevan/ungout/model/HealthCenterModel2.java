/*
 * Wraps the health-center service calls as RxJava Observables for the health tab presenter. Every
 * call except the two weather lookups passes its response through HttpResultFunc, and the weather
 * lookups return the service's WeatherInfo stream unchanged. The injected Gson and Application are
 * held until onDestroy.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.di.scope.HealthCenterScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.healthcenter.HealthCenterNet;
import com.altevan.ungout.model.entity.healthcenter.WeatherInfo;
import com.altevan.ungout.presentation.healthcenter.HealthCenterContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model for the health tab: the health cards, the patient flag, the quick health record and the
 * weather.
 */
@HealthCenterScope
public class HealthCenterModel2 extends BaseModel<ApiManager, CacheProvider>
        implements HealthCenterContract.Model {

    private Gson gson;
    private Application application;

    /**
     * HealthCenterModelFactory2 calls this with its four provider values, in this order.
     */
    @Inject
    public HealthCenterModel2(ApiManager repository, CacheProvider cacheProvider, Gson gson, Application application) {
        super(repository, cacheProvider);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Runs the base cleanup first, then nulls the two references the constructor stored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<HealthCenterNet> getHealthCenterByUser(String user_id, String user_token) {
        // The service call builds the request, and HttpResultFunc, built with an empty string, is
        // mapped over the result before subscribers see it.
        return mServiceManager.getHealthCenterService().listHealthCenterByUser(user_id, user_token)
                .map(new HttpResultFunc<HealthCenterNet>(""));
    }

    @Override
    public Observable<Msg> queryUserStatus(String user_id, String user_token) {
        return mServiceManager.getHealthCenterService().hasPatient(user_id, user_token)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * The quick record of a health card: the chosen sign option (type) on a date (value).
     */
    @Override
    public Observable<Msg> submitHealthInfo(String user_id, String user_token, String type, String value) {
        // The three values go as separate multipart text parts: user_token, type under option_id
        // and value under date; user_id is passed separately as a call argument.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), user_token));
        params.put("option_id", RequestBody.create(MediaType.parse("multipart/form-data"), type));
        params.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), value));
        return mServiceManager.getHealthCenterService().addSignHistory(user_id, params)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<HealthCenterNet> getHealthCenter() {
        return mServiceManager.getHealthCenterService().getHealthCenter()
                .map(new HttpResultFunc<HealthCenterNet>(""));
    }

    /**
     * type is the located place as the location lookup gives it; the weather service takes it as
     * its city value.
     */
    @Override
    public Observable<WeatherInfo> getWeather(String type) {
        // Both weather methods make the same call with an empty second argument, so they differ
        // only in their parameter name.
        return mServiceManager.getHealthCenterService().getWeatherInfo(type, "");
    }

    @Override
    public Observable<WeatherInfo> getWeatherByCity(String city) {
        return mServiceManager.getHealthCenterService().getWeatherInfo(city, "");
    }
}
