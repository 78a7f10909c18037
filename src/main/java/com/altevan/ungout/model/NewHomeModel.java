/*
 * Fetches content for the new home page: the page itself, the Q&A home, columns, collections, hot
 * recommendations, feeds, related Q&A and medicine plans. Each method picks a service from
 * mServiceManager (food forum, BBS or medicine). It maps the response with HttpResultFunc for
 * single values or HttpResultPagingFunc for PageWrapped2 pages. getHomePage is the only method
 * that routes its request through mCacheManager's loadHomePage before emitting.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.di.scope.NewHomePageScope;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.common.HotRecommend;
import com.altevan.ungout.model.entity.homepage.NewHomePage;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.homepage.QAColumn;
import com.altevan.ungout.model.entity.homepage.QAHome;
import com.altevan.ungout.model.entity.homepage.QaRelevance;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.presentation.newhomepage.NewHomePageContract;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Scoped to NewHomePageScope, so one instance serves a component of that scope.
 */
@NewHomePageScope
public class NewHomeModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements NewHomePageContract.NewHomePageModel {
    private com.google.gson.Gson gson;
    private Application application;

    @Inject
    public NewHomeModel(ApiManager iRepositoryManager, CacheProvider iCache, com.google.gson.Gson gson, Application application) {
        super(iRepositoryManager, iCache);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // Clears gson and application after the base class cleanup.
        super.onDestroy();
        gson = null;
        application = null;
    }

    /**
     * 获取首页数据
     */
    @Override
    public Observable<NewHomePage> getHomePage() {
        // The service is called with the fixed argument "2". The resulting Observable is not
        // subscribed here; it is handed to the cache layer.
        Observable<NewHomePage> source = mServiceManager.getFoodForumService().getNewHomePage("2")
                .map(new HttpResultFunc<NewHomePage>(""));
        // loadHomePage receives the network source, with the constant "newhomepage" in
        // io.rx_cache.d and true in io.rx_cache.h; each reply it emits is unwrapped through
        // reply.a().
        return mCacheManager.getCache().loadHomePage(source, new io.rx_cache.d("newhomepage"),
                new io.rx_cache.h(true))
                .flatMap(new Func1<io.rx_cache.o<NewHomePage>, Observable<NewHomePage>>() {
                    @Override
                    public Observable<NewHomePage> call(io.rx_cache.o<NewHomePage> reply) {
                        return toHomePage(reply);
                    }

                    public Observable<NewHomePage> toHomePage(io.rx_cache.o<NewHomePage> reply) {
                        // Observable.just yields exactly one item per reply, so this flatMap
                        // behaves like the map in PurineModel.loadBanners.
                        return Observable.just(reply.a());
                    }
                });
    }

    /**
     * 获取知识库列表
     *
     * @param page
     */
    @Override
    public Observable<QAHome> getQAHome(int page) {
        return mServiceManager.getFoodForumService().getQaHome(page).map(new HttpResultFunc<QAHome>(""));
    }

    @Override
    public Observable<PageWrapped2<List<QAColumn>>> getQAColumns(String token, int limit, int page) {
        // Paged lists use HttpResultPagingFunc and come back as PageWrapped2, while single objects
        // such as getQAHome use HttpResultFunc.
        return mServiceManager.getFoodForumService().listQaColumns(token, limit, page).map(new HttpResultPagingFunc<List<QAColumn>>(""));
    }

    @Override
    public Observable<PageWrapped2<List<QACollection>>> getQACollections(String token, String channel, int limit, int page) {
        return mServiceManager.getFoodForumService().listQaCollections(token, channel, limit, page).map(new HttpResultPagingFunc<List<QACollection>>(""));
    }

    @Override
    public Observable<List<HotRecommend>> getHotRecommends() {
        return mServiceManager.getFoodForumService().listHotRecommend().map(new HttpResultFunc<List<HotRecommend>>(""));
    }

    /**
     * 获取更多精品问答详情
     */
    @Override
    public Observable<PageWrapped2<List<QACollection>>> getMoreQACollections(String token, int limit, int page) {
        // searchQa takes page before limit, so the two are passed in the reverse of this method's
        // parameter order; for example, limit 10 and page 2 call searchQa(token, 2, 10).
        return mServiceManager.getFoodForumService().searchQa(token, page, limit).map(new HttpResultPagingFunc<List<QACollection>>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Feed>>> getFeeds(String token, int limit, int page) {
        // Feeds come from the BBS API with the fixed type "normal".
        return mServiceManager.getBbsApi().fetchFeedPage(token, limit, page, "normal").map(new HttpResultPagingFunc<List<Feed>>(""));
    }

    /**
     * 猜你想看
     */
    @Override
    public Observable<PageWrapped2<List<QaRelevance>>> getQaRelevance(String token) {
        return mServiceManager.getFoodForumService().searchQaRelevance(token).map(new HttpResultPagingFunc<List<QaRelevance>>(""));
    }

    @Override
    public Observable<List<MedicinePlan>> getMedicinePlans(String token, String status) {
        // status is forwarded unchanged to the medicine service.
        return mServiceManager.getMedicineService().getMedicinePlanList(token, status).map(new HttpResultFunc<List<MedicinePlan>>(""));
    }

}
