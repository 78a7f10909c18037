/*
 * Declares the home-screen requests: the banner list, a paged food list filtered by purine level,
 * and one food's purine detail. Each returns an RxJava Observable that sends its request when
 * subscribed.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.purine.PurineData;
import com.altevan.ungout.model.entity.purine.PurineDetail;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Every parameter goes into the URL path. For example, findFruitsByType(1, 20, 2, 0) requests
 * fruit/findbytype/1/20/2/0.json. That method alone returns PurineData without a BaseJson2
 * wrapper.
 */
public interface HomeService {
    /**
     * 获取轮播图
     */
    @GET("homebanner/list.json")
    Observable<BaseJson2<List<Banner>>> getBanners();

    /**
     * 根据选择的嘌呤等级查询相应的食材信息
     */
    @GET("fruit/findbytype/{level}/{pageSize}/{page}/{firstpage}.json")
    Observable<PurineData> findFruitsByType(@Path("level") int level,
                                            @Path("pageSize") int pageSize, @Path("page") int page,
                                            @Path("firstpage") int firstpage);

    /**
     * 根据食材Id查询嘌呤详情
     */
    @GET("v2/fruit/view/{id}.json")
    Observable<BaseJson2<PurineDetail>> getFruitDetail(@Path("id") String id);
}
