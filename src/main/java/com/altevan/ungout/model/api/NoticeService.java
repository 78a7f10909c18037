/*
 * Declares two paged personal-center notification requests, one for activity cards and one for
 * content recommendations. Each posts the token, device tokens and page as form fields.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.notificationcenter.ActivityNotification;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods take the page as a String and return the same ActivityNotification list type.
 */
public interface NoticeService {
    /**
     * 获取个人中心活动推送
     */
    @POST("usernotice/getcardactivity.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<ActivityNotification>>> getCardActivityList(@Field("user_token") String token, @Field("devicetokens") String deviceToken, @Field("page") String pageNum);

    /**
     * 获取个人中心内容推荐推送
     */
    @POST("usernotice/getcontentrecommend.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<ActivityNotification>>> getContentRecommendList(@Field("user_token") String token, @Field("devicetokens") String deviceToken, @Field("page") String pageNum);
}
