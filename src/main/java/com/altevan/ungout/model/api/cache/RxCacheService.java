/*
 * Declares cached loads for home page, purine, banner, forum and recipe data. Each method takes
 * the Observable that fetches the data, plus a key argument and an eviction argument, and returns
 * an Observable of that data wrapped in o. Five of the seven methods take d and h for those two
 * arguments, so a caller can build them the same way for each of those loads.
 */
package com.altevan.ungout.model.api.cache;

import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.baike.RecipeData;
import com.altevan.ungout.model.entity.bbs.BbsData;
import com.altevan.ungout.model.entity.bbs.FeedListData;
import com.altevan.ungout.model.entity.homepage.NewHomePage;
import com.altevan.ungout.model.entity.purine.PurineData;
import com.altevan.ungout.model.entity.purine.PurineDetail;

import java.util.List;

import io.rx_cache.d;
import io.rx_cache.e;
import io.rx_cache.h;
import io.rx_cache.i;
import io.rx_cache.j;
import io.rx_cache.o;
import rx.Observable;

/**
 * RxCache 的缓存接口：每个方法把网络请求的结果按 key 缓存，evict 为 true 时先清掉缓存
 */
public interface RxCacheService {

    Observable<o<NewHomePage>> loadHomePage(Observable<NewHomePage> source, d key, h evict);

    /**
     * Takes e and i instead of d and h, so callers must build those types for this load.
     */
    Observable<o<PurineData>> loadPurineData(Observable<PurineData> source, e key, i evict);

    Observable<o<List<Banner>>> loadBanners(Observable<List<Banner>> source, d key, h evict);

    /**
     * Takes j rather than h as its eviction argument.
     */
    Observable<o<PurineDetail>> loadPurineDetail(Observable<PurineDetail> source, d key, j evict);

    Observable<o<BbsData>> getBbsData(Observable<BbsData> source, d key, h evict);

    Observable<o<FeedListData>> getFeedList(Observable<FeedListData> source, d key, h evict);

    Observable<o<RecipeData>> getRecipes(Observable<RecipeData> source, d key, h evict);
}
