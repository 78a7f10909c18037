/*
 * The main screen's model. It keeps the ApiManager and CacheProvider through BaseModel, plus a
 * Gson and the Application, and adds no data methods of its own.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.presentation.main.MainContract;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * 主界面的 model
 */
public class MainModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements MainContract.Model {

    private Gson gson;
    private Application application;

    @Inject
    public MainModel(ApiManager apiManager, CacheProvider cacheProvider, Gson gson, Application application) {
        super(apiManager, cacheProvider);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and only then are this class's own references cleared.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
