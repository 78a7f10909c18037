package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.di.scope.HomePageScope;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.homepage.HomePage;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.presentation.homepage.HomePageContract;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Model of the home page: the banners and the first page of foods, the next pages of foods, and the
 * user's medicine plans for the reminders.
 */
@HomePageScope
public class HomePageModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements HomePageContract.HomePageModel {
    /** Foods per page, on the home page and on each page loaded after it. */
    private static final String PAGE_SIZE = "20";

    private Gson gson;
    private Application application;

    @Inject
    public HomePageModel(ApiManager repository, CacheProvider cacheProvider, Gson gson, Application application) {
        super(repository, cacheProvider);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped on destroy, so the model holds no application reference afterwards; do not call
        // it after onDestroy.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<HomePage> getHomePage() {
        // The first page and every later page send the same PAGE_SIZE, so each request asks for
        // the same number of foods.
        return mServiceManager.getFoodForumService().getHomePage(PAGE_SIZE)
                .map(new HttpResultFunc<HomePage>(""));
    }

    @Override
    public Observable<HomePageLoadMore> getLoadMore(String index) {
        return mServiceManager.getFoodForumService().listHomePageMore(index, PAGE_SIZE)
                .map(new HttpResultFunc<HomePageLoadMore>(""));
    }

    @Override
    public Observable<List<MedicinePlan>> getMedicinePlans(String userID, String state) {
        // Goes to the medicine service, not the food service used by the two calls above.
        return mServiceManager.getMedicineService().getMedicinePlanList(userID, state)
                .map(new HttpResultFunc<List<MedicinePlan>>(""));
    }
}
