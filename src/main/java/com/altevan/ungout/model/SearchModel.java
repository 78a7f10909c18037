/*
 * Gives the search screen's presenter Observables for keyword lists, paged searches over fruits,
 * articles and feeds, a fruit lookup by name, and feedback submission. Plain lists are unwrapped
 * with HttpResultFunc, while paged searches go through HttpResultPagingFunc and keep a
 * PageWrapped2 around the list. Feedback alone uses HttpResultMsgFunc with success and failure
 * texts. Every call except feedback goes to the search service from mServiceManager, feedback goes
 * to the user service, and none uses the cache provider.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.SearchScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.Keyword;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.purine.FruitSearch;
import com.altevan.ungout.presentation.search.SearchContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

import com.jess.arms.d.k;

@SearchScope
public class SearchModel extends BaseModel<ApiManager, CacheProvider> implements SearchContract.SearchModel {

    private Gson gson;
    private Application application;

    @Inject
    public SearchModel(ApiManager apiManager, CacheProvider carProvider, Gson gson, Application application) {
        super(apiManager, carProvider);
        this.gson = gson;
        this.application = application;
    }


    /**
     * The keyword methods do not match the service names one to one: getKeywords(page) calls
     * getHotKeywords, getHotKeywords() calls getSearchKeywords and getHistoryKeywords() calls
     * getRecommendKeywords, so trace a change by the service call, not by the model method name.
     */
    @Override
    public Observable<List<Keyword>> getKeywords(int page) {
        return mServiceManager.getSearchService().getHotKeywords(page).map(new HttpResultFunc<>(""));
    }

    /**
     * keyword, page and pageSize are passed unchanged; every paged method gives
     * HttpResultPagingFunc an empty string.
     */
    @Override
    public Observable<PageWrapped2<List<Fruit>>> searchFruitPage(String keyword, int page, int pageSize) {
        return mServiceManager.getSearchService().searchFruitsByTitle(keyword, page, pageSize).map(new HttpResultPagingFunc<List<Fruit>>(""));
    }

    @Override
    public Observable<List<Keyword>> getHotKeywords() {
        return mServiceManager.getSearchService().getSearchKeywords().map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Article>>> searchArticles(String keyword, int page, int pageSize) {
        return mServiceManager.getSearchService().searchArticles(keyword, page, pageSize).map(new HttpResultPagingFunc<List<Article>>(""));
    }

    @Override
    public Observable<List<Keyword>> getHistoryKeywords() {
        return mServiceManager.getSearchService().getRecommendKeywords().map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Feed>>> searchFeeds(String keyword, int page, int pageSize) {
        return mServiceManager.getSearchService().searchFeeds(keyword, page, pageSize).map(new HttpResultPagingFunc<List<Feed>>(""));
    }

    @Override
    public Observable<Msg> postFeedback(String content, String userId, String userToken) {
        // The map holds one to three parts: a guest with empty userId and userToken sends only
        // content, while a signed-in user sends content, uid and user_token.
        Map<String, RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("content", RequestBody.create(MediaType.parse("multipart/form-data"),
                content));
        // The user fields are only sent when present
        if (!StringUtils.isEmpty(userId)) {
            paramsMap.put("uid", RequestBody.create(MediaType.parse("multipart/form-data"),
                    userId));
        }

        if (!StringUtils.isEmpty(userToken)) {
            paramsMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"),
                    userToken));
        }

        // Both k.d values are computed when postFeedback is called, not when the returned
        // Observable is subscribed.
        return mServiceManager.getUserService().submitFruitFeedback(paramsMap)
                .map(new HttpResultMsgFunc(
                        k.d(R.string.success_fruit_feedback),
                        k.d(R.string.fail_fruit_feedback))
                );
    }

    /**
     * Unlike searchFruitPage this takes no paging arguments and yields FruitSearch items.
     */
    @Override
    public Observable<List<FruitSearch>> searchFruits(String keyword) {
        return mServiceManager.getSearchService().findFruitByName(keyword).map(new HttpResultFunc<>(""));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
