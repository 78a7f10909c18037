/*
 * Declares search requests: keyword suggestions, hot keywords, food lookup by name, and paged
 * searches of foods, forum feeds and articles. findFruitByName alone posts a form body; the others
 * are GETs carrying their inputs in the path or query string.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Keyword;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.purine.FruitSearch;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {
    /**
     * 获取搜索关键词
     */
    @GET("search/keyword.json")
    Observable<BaseJson2<List<Keyword>>> getSearchKeywords();

    /**
     * 查询指定数量的热门搜索
     */
    @GET("fruit/hot/{size}.json")
    Observable<BaseJson2<List<Keyword>>> getHotKeywords(@Path("size") int size);

    /**
     * 根据搜索框中输入的关键字查询食材信息
     */
    @POST("fruit/findnamereturn.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<FruitSearch>>> findFruitByName(@Field("name") String name);

    /**
     * 根据标题关键字检索百科食材信息
     */
    @GET("fruit/findbytitle.json")
    Observable<BaseJson2<List<Fruit>>> searchFruitsByTitle(@Query("key") String key, @Query("p") int page, @Query("size") int size);

    /**
     * 获取朋友圈搜索的推荐
     */
    @GET("bbs/search/recommend.json")
    Observable<BaseJson2<List<Keyword>>> getRecommendKeywords();

    /**
     * 在朋友圈中搜索
     */
    @GET("bbs/search/param")
    Observable<BaseJson2<List<Feed>>> searchFeeds(@Query("q") String keyWord, @Query("page") int page, @Query("pagesize") int size);
    /**
     * 根据标题关键字检索百科文章
     */
    @GET("search/param")
    Observable<BaseJson2<List<Article>>> searchArticles(@Query("q") String key,
                                                        @Query("page") int page,
                                                        @Query("pagesize") int size);
}
