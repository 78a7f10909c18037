/*
 * Declares the Retrofit endpoints behind the home feed, the food catalogue with its comments,
 * likes and votes, and the Q&A forum. Every method returns an RxJava Observable whose body is
 * decoded into BaseJson2 around the screen's entity, and with the usual Rx call adapter the
 * request goes out only when that Observable is subscribed. Page number and size travel as path
 * segments except in getQaHome and searchQa, which send paging as form fields. Calls that take
 * user_token send it as a form field, which forces a form-encoded POST. Comment and recovery
 * uploads are multipart: text values in a RequestBody map, files as a MultipartBody.Part array.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.DataWrapped;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.common.HotRecommend;
import com.altevan.ungout.model.entity.homepage.FoodComment;
import com.altevan.ungout.model.entity.homepage.HomePage;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.entity.homepage.NewHomePage;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.homepage.QAColumn;
import com.altevan.ungout.model.entity.homepage.QAHome;
import com.altevan.ungout.model.entity.homepage.QaRelevance;
import com.altevan.ungout.model.entity.purine.PurineDetail;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

/**
 * getNewHomePage and getHomePage request the same index/main URL and differ only in the entity the
 * body is decoded into, so one response is read through whichever type the caller picks. Path
 * values are inserted as text and URL-encoded: listQaColumns("5", 1, 10) becomes
 * bbsQa/column/5/1/10.json, and a null path argument makes Retrofit throw IllegalArgumentException
 * before any request is built. getFoodComments, getFoodCommentsForUser and listFoodCommentsByUser
 * share one commentDesc URL; the first is a plain GET, the other two POST the token.
 */
public interface FoodForumService {

    // 新首页接口
    @GET("index/main/{fruitPageSize}.json")
    Observable<BaseJson2<NewHomePage>> getNewHomePage(@Path("fruitPageSize") String fruitPageSize);

    // 首页
    @GET("index/main/{fruitPageSize}.json")
    Observable<BaseJson2<HomePage>> getHomePage(@Path("fruitPageSize") String fruitPageSize);

    // 首页加载更多
    @GET("fruit/indexlist/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<HomePageLoadMore>> listHomePageMore(@Path("pageNum") String pageNum,
                                                             @Path("pageSize") String pageSize);

    // 问答主页
    @POST("bbsQa/index.json")
    @FormUrlEncoded
    Observable<BaseJson2<QAHome>> getQaHome(@Field("pageNum") int pageNum);

    // 问答栏目
    @GET("bbsQa/column/{columnid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<List<QAColumn>>> listQaColumns(@Path("columnid") String columnId,
                                                        @Path("pageNum") int pageNum,
                                                        @Path("pageSize") int pageSize);

    // 问答收藏
    @POST("bbsQa/usercollect/{uid}/{pageNum}/{pageSize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<QACollection>>> listQaCollections(@Path("uid") String userId,
                                                                @Field("user_token") String token,
                                                                @Path("pageNum") int pageNum,
                                                                @Path("pageSize") int pageSize);

    // 获取食物详情
    @GET("fruit/comment/commentDesc/{fruitid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<FoodComment>> getFoodComments(@Path("fruitid") String fruitId,
                                                       @Path("pageNum") String page,
                                                       @Path("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("fruit/comment/commentDesc/{fruitid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<FoodComment>> getFoodCommentsForUser(@Path("fruitid") String fruitId,
                                                              @Path("pageNum") String page,
                                                              @Path("pageSize") String pageSize,
                                                              @Field("user_token") String token,
                                                              @Field("commentuserid") String commentUserId);

    // 食物评论列表
    @GET("fruit/comment/comments/{fruitid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<FoodComment>> listFoodComments(@Path("fruitid") String fruitId,
                                                        @Path("pageNum") String page,
                                                        @Path("pageSize") String pageSize);

    // 食物评论列表
    @POST("fruit/comment/commentDesc/{fruitid}/{pageNum}/{pageSize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<FoodComment>> listFoodCommentsByUser(@Path("fruitid") String fruitId,
                                                              @Path("pageNum") String page,
                                                              @Path("pageSize") String pageSize,
                                                              @Field("user_token") String token);

    // 点赞
    @POST("fruit/comment/like.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> likeComment(@Field("uid") String userId,
                                           @Field("user_token") String token,
                                           @Field("comment_id") String commentId,
                                           @Field("delete") String delete);

    // 提交食物恢复
    @POST("fruit/recovery/add.json")
    @Multipart
    Observable<BaseJson2<Msg>> addFoodRecovery(@PartMap Map<String, RequestBody> params,
                                               @Part MultipartBody.Part[] files);

    // 添加评论
    @POST("fruit/comment/add.json")
    @Multipart
    Observable<BaseJson2<DataWrapped<Comment>>> addComment(@PartMap Map<String, RequestBody> params,
                                                           @Part MultipartBody.Part[] file);

    // 获取嘌呤食物详情
    @GET("v2/fruit/view/{id}.json")
    Observable<BaseJson2<PurineDetail>> getPurineDetail(@Path("id") String fruitId);

    // 搜索
    @POST("bbsQa/search/param")
    @FormUrlEncoded
    Observable<BaseJson2<List<QACollection>>> searchQa(@Field("param") String param,
                                                       @Field("pageSize") int pageSize,
                                                       @Field("pageNum") int pageNum);

    // 搜索
    @POST("fruit/fruitlist/{pageNum}/{pageSize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<HomePageLoadMore>> listFruits(@Path("pageNum") String pageNum,
                                                       @Path("pageSize") String pageSize,
                                                       @Field("level") String level,
                                                       @Field("classification") String clsid);

    // 搜索推荐
    @POST("bbsQa/search/relevance")
    @FormUrlEncoded
    Observable<BaseJson2<List<QaRelevance>>> searchQaRelevance(@Field("param") String search);

    // 热词推荐
    @GET("bbsQa/search/recommend.json")
    Observable<BaseJson2<List<HotRecommend>>> listHotRecommend();

    // 食物投票
    @POST("fruitvote/update")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateFruitVote(@Field("uid") String userId,
                                               @Field("user_token") String token,
                                               @Field("fruit_id") String productId,
                                               @Field("vote") String likeStatus);
}
