/*
 * Fetches one page of the fruit list through the food forum service and maps the response through
 * HttpResultFunc with an empty message. The injected Gson and Application are stored and then
 * cleared to null by onDestroy.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.di.scope.FoodListScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import rx.Observable;

@FoodListScope
public class FoodListModel extends BaseModel<ApiManager, CacheProvider> implements FoodListContract.Model {

    private Gson gson;
    private Application application;

    @Inject
    public FoodListModel(ApiManager repository, CacheProvider cacheProvider, Gson gson, Application application) {
        super(repository, cacheProvider);

        this.gson= gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * All four arguments are passed through unchanged as strings, for example page "2" and
     * pageSize "10", along with the caller's level and classification filters.
     */
    @Override
    public Observable<HomePageLoadMore> fetchFruitList(String page, String pageSize, String level, String classification) {

            return mServiceManager.getFoodForumService().listFruits(page, pageSize, level, classification)
                    .map(new HttpResultFunc<HomePageLoadMore>(""));
    }

}
