package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.model.entity.baike.ArticleData;
import com.altevan.ungout.model.entity.baike.CategoryData;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.model.entity.baike.RecipeData;
import com.altevan.ungout.model.entity.baike.RecommendArticleData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit 接口（ApiManager.getBaikeApi）：知识文章与食谱。文章和食谱的详情是网页
 * （article/view/{id}.html、recipe/view/{id}.html），由网页自己显示评论。
 */
public interface BaikeApi {

    /**
     * 文章分类
     */
    @GET("article/class.json")
    Observable<BaseJson2<List<ArticleClass>>> getArticleClasses();

    /**
     * 推荐文章：firstpage 为 0 时服务器选一个起点并返回，之后的页带上它
     */
    @GET("article/recommend/{page}/{pagesize}.json")
    Observable<RecommendArticleData> getRecommendArticles(@Path("page") int page,
                                                          @Path("pagesize") int pageSize,
                                                          @Query("firstpage") int firstPage);

    /**
     * 某个分类的文章
     */
    @GET("article/list/{classid}/{page}/{pagesize}.json")
    Observable<ArticleData> getArticles(@Path("classid") String classId,
                                        @Path("page") int page,
                                        @Path("pagesize") int pageSize);

    /**
     * 评论文章
     */
    @POST("article/comment/add.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addArticleComment(@Field("article_id") String articleId,
                                                 @Field("user_id") String userId,
                                                 @Field("user_token") String token,
                                                 @Field("content") String content);

    /**
     * 回复评论：parent_id 为 "0" 时回复评论本身，否则为被回复的那条回复
     */
    @POST("article/comment/reply.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> replyArticleComment(@Field("user_id") String userId,
                                                   @Field("user_token") String token,
                                                   @Field("comment_id") String commentId,
                                                   @Field("article_id") String articleId,
                                                   @Field("parent_id") String parentId,
                                                   @Field("content") String content);

    /**
     * 删除自己的评论，reply_id 不为空且不为 "0" 时删除评论下的那条回复
     */
    @POST("article/comment/delete.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteArticleComment(@Field("comment_id") String commentId,
                                                    @Field("reply_id") String replyId,
                                                    @Field("user_token") String token);

    /**
     * 收藏（status "0"）或取消收藏（status "1"）文章
     */
    @POST("article/collect.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> collectArticle(@Field("article_id") String articleId,
                                              @Field("user_id") String userId,
                                              @Field("user_token") String token,
                                              @Field("status") String status);

    /**
     * 是否已收藏文章：已收藏时成功，未收藏时失败
     */
    @POST("article/collect/status.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> getArticleCollectStatus(@Field("article_id") String articleId,
                                                       @Field("user_id") String userId,
                                                       @Field("user_token") String token);

    /**
     * 食谱首页：推荐的食物、食谱和第一页分类
     */
    @GET("recipe/index.json")
    Observable<BaseJson2<RecipeData>> getRecipes(@Query("pagesize") int pageSize);

    /**
     * 食谱分类，按页
     */
    @GET("recipe/category/list/{page}/{pagesize}.json")
    Observable<BaseJson2<List<RecipeCategory>>> getRecipeCategories(@Path("pagesize") int pageSize,
                                                                    @Path("page") int page);

    /**
     * 一个分类的食谱
     */
    @GET("recipe/category/{catid}.json")
    Observable<BaseJson2<CategoryData>> getCategoryData(@Path("catid") String catId);

    /**
     * 收藏（status "0"）或取消收藏（status "1"）食谱
     */
    @POST("recipe/collect.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> postRecipeComment(@Field("recipe_id") String recipeId,
                                                 @Field("user_id") String userId,
                                                 @Field("user_token") String token,
                                                 @Field("status") String status);

    /**
     * 删除自己的评论，reply_id 不为空且不为 "0" 时删除评论下的那条回复
     */
    @POST("recipe/comment/delete.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> postCommentAction(@Field("comment_id") String commentId,
                                                 @Field("reply_id") String replyId,
                                                 @Field("user_token") String token);

    /**
     * 评论食谱（recipe_id、user_id、user_token、content）
     */
    @POST("recipe/comment/add.json")
    @Multipart
    Observable<BaseJson2<Msg>> addRecipeComment(@PartMap Map<String, RequestBody> params);

    /**
     * 回复评论（user_id、user_token、comment_id、recipe_id、parent_id、content）
     */
    @POST("recipe/comment/reply.json")
    @Multipart
    Observable<BaseJson2<Msg>> replyComment(@PartMap Map<String, RequestBody> params);

    /**
     * 是否已收藏食谱：已收藏时成功，未收藏时失败
     */
    @POST("recipe/collect/status.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteComment(@Field("recipe_id") String recipeId,
                                             @Field("user_id") String userId,
                                             @Field("user_token") String token);
}
