/*
 * Declares the urine-test requests: paged record lists, trend data and trend charts for one test
 * item, record counts, a single record, disease lists and details, and upload of test images.
 * Every method puts the user id in the path and the user token in the body. For the urlencoded
 * calls the token is a form field, and for the upload it is a named part. These paths carry no
 * .json suffix. Each returns an RxJava Observable that sends its request when subscribed.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetail;
import com.altevan.ungout.model.entity.urine.UrineTestDetail;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendDetail;
import com.altevan.ungout.model.entity.urine.UrineTrendList;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * getUrineTrendData and getUrineTrend take the same arguments and parse the same UrineTrendDetail
 * type, but they post to different paths, record/data and record/trend, so choose by path. The
 * paged methods put pageNum before pageSize in the path: getUrineRecordList("9", 1, 20, t, type)
 * posts to niaodaifu/record/list/9/1/20. uploadUrineRecord adds one unnamed part per array element
 * after the user_token part, so an empty array sends only the token. In getUrineDiseaseDetail a
 * null categoryname or ndf_disease_id is dropped from the form body.
 */
public interface UrineService {
    /**
     * 展示用户所有尿检项结果
     */
    @POST("niaodaifu/record/list/{userid}/{pageNum}/{pageSize}")
    @FormUrlEncoded
    Observable<BaseJson2<List<UrineTestItem>>> getUrineRecordList(@Path("userid") String uid,
                                                          @Path("pageNum") int pageNum,
                                                          @Path("pageSize") int pageSize,
                                                          @Field("user_token") String token,
                                                          @Field("type") String type);

    /**
     * 展示单项尿检结果数据
     */
    @POST("niaodaifu/record/data/{userid}/{pageNum}/{pageSize}")
    @FormUrlEncoded
    Observable<BaseJson2<UrineTrendDetail>> getUrineTrendData(@Path("userid") String uid,
                                                          @Path("pageNum") int pageNum,
                                                          @Path("pageSize") int pageSize,
                                                          @Field("user_token") String token,
                                                          @Field("type") String type,
                                                          @Field("dataid") String dataId);

    /**
     * 获取记录条数
     */
    @POST("niaodaifu/record/count/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<UrineCount>> getUrineCount(@Path("userid") String uid,
                                                    @Field("user_token") String token);

    /**
     * 展示用户单条尿检记录
     */
    @POST("niaodaifu/record/get/{userid}/{recordid}")
    @FormUrlEncoded
    Observable<BaseJson2<UrineTestDetail>> getUrineTestDetail(@Path("userid") String uid,
                                                              @Path("recordid") String recordid,
                                                              @Field("user_token") String token);

    /**
     * 展示尿检单项结果走势图
     */
    @POST("niaodaifu/record/trend/{userid}/{pageNum}/{pageSize}")
    @FormUrlEncoded
    Observable<BaseJson2<UrineTrendDetail>> getUrineTrend(@Path("userid") String uid,
                                                          @Path("pageNum") int pageNum,
                                                          @Path("pageSize") int pageSize,
                                                          @Field("user_token") String token,
                                                          @Field("type") String type,
                                                          @Field("dataid") String dataId);

    /**
     * 查询尿检单项结果
     */
    @POST("niaodaifu/record/trendlist/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<UrineTrendList>> getUrineTrendList(@Path("userid") String uid,
                                                            @Field("user_token") String token);

    /**
     * 获取疾病列表
     */
    @POST("niaodaifu/disease/list/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<List<UrineDisease>>> getUrineDiseaseList(@Path("userid") String uid,
                                                                  @Field("user_token") String token);

    /**
     * 获取疾病详情
     */
    @POST("niaodaifu/disease/detail/categoryname/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<UrineDiseaseDetail>> getUrineDiseaseDetail(@Path("userid") String uid,
                                                                    @Field("user_token") String token,
                                                                    @Field("categoryname") String categoryName,
                                                                    @Field("ndf_disease_id") String diseaseId);

    /**
     * 上传尿检
     */
    @POST("niaodaifu/uploadrecord/{userid}")
    @Multipart
    Observable<BaseJson2<Msg>> uploadUrineRecord(@Path("userid") String uid,
                                                 @Part("user_token") RequestBody user_token,
                                                 @Part MultipartBody.Part[] imgFileList);
}
