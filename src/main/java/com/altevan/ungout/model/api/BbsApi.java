package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.BbsData;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.bbs.FeedDetailData;
import com.altevan.ungout.model.entity.bbs.FeedListData;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.ScoreRequired;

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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit 接口（ApiManager.getBbsApi）：社区的话题、帖子、评论、点赞和举报
 */
public interface BbsApi {

    /** 社区首页：轮播、话题、置顶帖和最新帖的第一页 */
    @GET("bbs/index/{page}/{pagesize}.json")
    Observable<BaseJson2<BbsData>> fetchHome(@Path("page") int page, @Path("pagesize") int size,
                                             @QueryMap Map<String, String> userInfo);

    /** 最新帖子，按页 */
    @GET("bbs/feed/list/{page}/{pagesize}.json")
    Observable<FeedListData> fetchFeedList(@Path("page") int page, @Path("pagesize") int size,
                                           @QueryMap Map<String, String> userInfo);

    /** 一个话题的帖子，type 为 normal（最新）或 hot（最热） */
    @GET("bbs/topic/feed/{topicid}/{page}/{pagesize}.json")
    Observable<BaseJson2<List<Feed>>> fetchFeedPage(@Path("topicid") String topicId, @Path("page") int page,
                                                    @Path("pagesize") int size, @Query("type") String type);

    /** 一个用户的帖子 */
    @GET("bbs/user/feed/{userid}/{page}/{pagesize}.json")
    Observable<BaseJson2<List<Feed>>> fetchMyFeeds(@Path("userid") String userId, @Path("page") int page,
                                                   @Path("pagesize") int size, @QueryMap Map<String, String> userInfo);

    /** 一个用户的评论：type 为 send（发出的）或 received（收到的） */
    @GET("bbs/user/comment/{userid}/{type}/{page}/{pagesize}.json")
    Observable<BaseJson2<List<UserComment>>> fetchMyComments(@Path("userid") String userId, @Path("type") String type,
                                                             @Path("page") int page, @Path("pagesize") int size,
                                                             @QueryMap Map<String, String> userInfo);

    /** 发帖：文字字段和图片（字段名 imgs，可重复） */
    @Multipart
    @POST("bbs/feed/publish.json")
    Observable<BaseJson2<ScoreRequired>> publishFeed(@PartMap Map<String, RequestBody> params,
                                                     @Part MultipartBody.Part[] imgs);

    /** 删除自己的帖子 */
    @FormUrlEncoded
    @POST("bbs/feed/delete.json")
    Observable<BaseJson2<Msg>> deleteFeed(@Field("user_token") String userToken, @Field("feed_id") String feedId,
                                          @Field("uid") String uid);

    /** 赞一个帖子或评论（帖子和评论的 id 不重复） */
    @FormUrlEncoded
    @POST("bbs/like.json")
    Observable<BaseJson2<Msg>> likeComment(@Field("user_token") String userToken, @Field("id") String id,
                                           @Field("uid") String uid, @Field("type") String type);

    /** 踩一个帖子或评论 */
    @FormUrlEncoded
    @POST("bbs/dislike.json")
    Observable<BaseJson2<Msg>> unlikeComment(@Field("user_token") String userToken, @Field("id") String id,
                                             @Field("uid") String uid, @Field("type") String type);

    /** 抱抱一个帖子 */
    @FormUrlEncoded
    @POST("bbs/feed/hug.json")
    Observable<BaseJson2<Msg>> hugFeed(@Field("user_token") String userToken, @Field("feed_id") String feedId,
                                       @Field("uid") String uid);

    /** 赞一个帖子 */
    @FormUrlEncoded
    @POST("bbs/feed/like.json")
    Observable<BaseJson2<Msg>> likeFeed(@Field("user_token") String userToken, @Field("feed_id") String feedId,
                                        @Field("uid") String uid);

    /** 删除自己的评论（我的评论列表里的删除） */
    @FormUrlEncoded
    @POST("bbs/user/comment/delete.json")
    Observable<BaseJson2<Msg>> unlikeFeed(@Field("user_token") String userToken, @Field("comment_id") String commentId,
                                          @Field("uid") String uid);

    /** 收藏一个帖子 */
    @FormUrlEncoded
    @POST("bbs/feed/collect.json")
    Observable<BaseJson2<Msg>> collectFeed(@Field("user_token") String userToken, @Field("feed_id") String feedId,
                                           @Field("uid") String uid);

    /** 收藏（type 为 0）或取消收藏（type 为 1）一个帖子 */
    @FormUrlEncoded
    @POST("bbs/feed/collect.json")
    Observable<BaseJson2<Msg>> collectFeedType(@Field("user_token") String userToken, @Field("feed_id") String feedId,
                                               @Field("uid") String uid, @Field("type") String type);

    /** 全部话题 */
    @GET("bbs/topic/all.json")
    Observable<BaseJson2<List<BbsTopic>>> fetchAllTopics();

    /** 发帖时可选的话题 */
    @GET("bbs/topic/list.json")
    Observable<BaseJson2<List<BbsTopic>>> fetchTopicList();

    /** 举报一个用户：type 为举报对象的类别，target_id 为被举报的 id */
    @FormUrlEncoded
    @POST("bbs/report.json")
    Observable<BaseJson2<Msg>> sendComment(@Field("uid") String uid, @Field("user_token") String userToken,
                                           @Field("type") String type, @Field("target_id") String targetId);

    /** 帖子详情和第一页评论 */
    @GET("bbs/feed/detail/{feedid}/{offset}.json")
    Observable<BaseJson2<FeedDetailData>> getFeedDetail(@Path("feedid") String feedId, @Path("offset") int offset,
                                                        @QueryMap Map<String, String> userInfo);

    /** 帖子的评论，按页 */
    @GET("bbs/feed/comments/{feedid}/{page}/{pagesize}.json")
    Observable<BaseJson2<PageWrapped2<List<Comment>>>> getComments(@Path("feedid") String feedId, @Path("page") int page,
                                                                   @Path("pagesize") int size,
                                                                   @QueryMap Map<String, String> filters);

    /** 帖子的评论，按赞数排序，按页 */
    @GET("bbs/feed/hotcomments/{feedid}/{page}/{pagesize}.json")
    Observable<BaseJson2<PageWrapped2<List<Comment>>>> getFeedComments(@Path("feedid") String feedId, @Path("page") int page,
                                                                       @Path("pagesize") int size,
                                                                       @QueryMap Map<String, String> params);

    /** 帖子的评论，按偏移和条数 */
    @GET("bbs/feed/commentsbyoffset/{feedid}/{offset}/{count}.json")
    Observable<BaseJson2<PageWrapped2<List<Comment>>>> getCommentsPage(@Path("feedid") String feedId,
                                                                       @Path("offset") int offset,
                                                                       @Path("count") int count,
                                                                       @QueryMap Map<String, String> filters);

    /** 发评论或回复：文字字段和图片（字段名 imgs，可重复） */
    @Multipart
    @POST("bbs/comment/publish.json")
    Observable<BaseJson2<FeedComment>> postComment(@PartMap Map<String, RequestBody> params,
                                                   @Part MultipartBody.Part[] imgs);

    /** 评论一个帖子（只有文字） */
    @FormUrlEncoded
    @POST("bbs/comment/add.json")
    Observable<BaseJson2<Msg>> submitComment(@Field("uid") String uid, @Field("user_token") String userToken,
                                             @Field("feed_id") String feedId, @Field("content") String content);

    /** 回复一条评论（只有文字） */
    @FormUrlEncoded
    @POST("bbs/comment/reply.json")
    Observable<BaseJson2<Msg>> submitReply(@Field("uid") String uid, @Field("user_token") String userToken,
                                           @Field("parentid") String parentId, @Field("content") String content);

    /** 举报一条评论 */
    @FormUrlEncoded
    @POST("bbs/comment/report.json")
    Observable<BaseJson2<Msg>> report(@Field("uid") String uid, @Field("user_token") String userToken,
                                      @Field("comment_id") String commentId);

    /** 删除自己的评论 */
    @FormUrlEncoded
    @POST("bbs/comment/delete.json")
    Observable<BaseJson2<Msg>> deleteComment(@Field("uid") String uid, @Field("user_token") String userToken,
                                             @Field("feed_id") String feedId, @Field("comment_id") String commentId);

    /** 一条评论的回复 */
    @GET("bbs/comment/replies/{commentid}.json")
    Observable<BaseJson2<List<Comment>>> getCommentReplies(@Path("commentid") String commentId, @Query("user_token") String userToken);

    /** 一条评论和它的回复（评论详情） */
    @GET("bbs/comment/detail/{commentid}.json")
    Observable<BaseJson2<List<Comment>>> getCommentList(@Path("commentid") String commentId, @Query("user_token") String userToken);
}
