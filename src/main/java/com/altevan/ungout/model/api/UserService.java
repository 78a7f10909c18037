/*
 * Declares the user-account requests: paged recipe, article and feed collections, collecting a
 * feed, share points, invite-code details, sign-in and sign history, feedback forms, notification
 * totals, binding an external account, received likes, private messages, and removing saved posts,
 * articles and recipes. The calls use three encodings: GET with the token in the query string,
 * urlencoded forms, and multipart bodies built from a caller-supplied map. Each returns an RxJava
 * Observable that sends its request when subscribed.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.file.HealthNote;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.UserData;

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

public interface UserService {

    /**
     * 获取菜谱收藏
     */
    @GET("recipe/collectionbypage/{uid}/{pagesize}/{page}.json")
    Observable<BaseJson2<List<Recipe>>> getRecipeCollection(@Path("uid") String uid,
                                                            @Path("pagesize") int pageSize,
                                                            @Path("page") int page,
                                                            @Query("user_token") String token);

    /**
     * 收藏朋友圈帖子
     */
    @POST("bbs/feed/usercollect/add.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> collectFeed(@Field("uid") String uid, @Field("feed_id") String feedId);

    /**
     * 获取文章收藏
     */
    @GET("article/collectionbypage/{uid}/{pagesize}/{page}.json")
    Observable<BaseJson2<List<Article>>> getArticleCollection(@Path("uid") String uid,
                                                              @Path("pagesize") int pageSize,
                                                              @Path("page") int page,
                                                              @Query("user_token") String token);

    /**
     * 分享增加积分
     */
    @POST("userscore/share/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> shareScore(@Path("userid") String uid, @Field("user_token") String token);

    /**
     * 获取邀请码信息
     */
    @POST("invitecode/getcodeinformation/{pageNum}/{pageSize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<InviteInfo>> getInviteInfo(@Path("pageNum") String pageNum,
                                                    @Path("pageSize") String pageSize,
                                                    @Field("user_token") String token);

    /**
     * 用户签到
     */
    @POST("users/sign/{userid}.json")
    @Multipart
    Observable<BaseJson2<UserData>> signUser(@Path("userid") String uid,
                                             @PartMap Map<String, RequestBody> params);

    /**
     * 用户反馈
     */
    @POST("appfeedback.json")
    @Multipart
    Observable<BaseJson2<Msg>> submitFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * 提交食材反馈
     */
    @POST("fruit/feedback.json")
    @Multipart
    Observable<BaseJson2<Msg>> submitFruitFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * 获取朋友圈收藏
     */
    @POST("bbs/feed/usercollect/{uid}/{pagenum}/{pagesize}.json")
    Observable<BaseJson2<List<Feed>>> getFeedCollection(@Path("uid") String uid,
                                                            @Path("pagenum") int pageNum,
                                                            @Path("pagesize") int pageSize,
                                                            @Query("user_token") String token);

    /**
     * 获取通知总数
     */
    @POST("usernotice/gettotalofnotice.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<NotificationCenter>>>  getNotificationTotal(@Field("user_token") String token, @Field("devicetokens") String devicetoken);

    /**
     * 新增签到记录
     */
    @POST("sign/history/add/{userid}.json")
    @Multipart
    Observable<BaseJson2<Msg>> addSignHistory(@Path("userid") String uid, @PartMap Map<String, RequestBody> params);

    /**
     * 查询健康笔记内容
     */
    @POST("sign/history/get/{userid}.json")
    @Multipart
    Observable<BaseJson2<HealthNote>> getSignHistory(@Path("userid") String uid, @PartMap Map<String, RequestBody> params);

    /**
     * 绑定第三方账号
     */
    @POST("users/bindaccount.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> bindAccount(@Field("platform") String platform, @Field("code") String code);

    /**
     * 收到的赞
     */
    @GET("users/receivedlike/{userid}/{page}/{pagesize}.json")
    Observable<BaseJson2<List<UserComment>>> fetchUserComments(@Path("userid") String userId,
                                                                @Path("page") int page,
                                                                @Path("pagesize") int pageSize,
                                                                @Query("user_token") String token);

    /**
     * 取消收藏帖子
     */
    @POST("bbs/feed/uncollect.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> reportComment(@Field("user_token") String token, @Field("id") String id,
                                             @Field("uid") String uid, @Field("type") String type);

    /**
     * 取消收藏文章
     */
    @POST("article/uncollect.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteComment(@Field("id") String id, @Field("uid") String uid,
                                             @Field("user_token") String token, @Field("type") String type);

    /**
     * 发私信
     */
    @POST("users/message/send.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> sendMessage(@Field("user_token") String token, @Field("uid") String uid,
                                           @Field("to_uid") String toUid, @Field("content") String content);

    /**
     * 取消收藏食谱
     */
    @POST("recipe/uncollect.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> followUser(@Field("id") String id, @Field("uid") String uid,
                                          @Field("user_token") String token, @Field("type") String type);

}
