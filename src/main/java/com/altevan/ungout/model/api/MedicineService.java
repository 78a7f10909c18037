/*
 * Declares the medication-reminder requests: listing, adding, updating and deleting reminder
 * plans, recording whether doses were taken, delaying a reminder, uploading a pill-box photo, and
 * reading pill and reminder history. Every method puts the uid in the URL path. Every method
 * except uploadAlarm also sends a user_token field or part; uploadAlarm's fields come only from
 * its part map. Form methods send their @Field values as an urlencoded body, and the two
 * @Multipart methods send parts instead. Each returns an RxJava Observable, so nothing is sent
 * until it is subscribed.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicineHistory;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.PillImage;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.TodayRemind;
import com.altevan.ungout.model.entity.medicine.UserPill;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

public interface MedicineService {
    /**
     * 查询用药提醒的提醒方案
     */
    @POST("alarm/list/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Map<String, List<Remind>>>> getRemindList(@Path("uid") String uid,
                                                                   @Field("user_token") String token);

    /**
     * 查询用药提醒的历史记录
     */
    @POST("alarm/history/list/{uid}/{pagenum}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Map<String, List<RemindHistoryWrapped>>>> getRemindHistoryPage(
            @Path("uid") String uid, @Path("pagenum") int pagenum, @Field("user_token") String token);

    /**
     * 分页查询用药提醒的历史记录
     */
    @POST("v2/alarm/history/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<MedicineHistory>>> getMedicineHistory(@Path("uid") String uid, @Field("user_token") String token, @Field("day") int day, @Field("page") int page);

    /**
     * 新建【用药提醒】的提醒方案
     */
    @POST("alarm/add/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addAlarm(@Path("uid") String uid,
                                        @Field("user_token") String userToken,
                                        @Field("pillinfo") String pillInfo,
                                        @Field("time_init") String timeInit,
                                        @Field("repeat_type") int repeat_type,
                                        @Field("start_time") String startTime);

    /**
     * 新建【用药提醒】的提醒方案.间隔天数
     */
    @POST("alarm/add/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addAlarmWithInterval(@Path("uid") String uid,
                                                    @Field("user_token") String userToken,
                                                    @Field("pillinfo") String pillInfo,
                                                    @Field("time_init") String timeInit,
                                                    @Field("repeat_type") int repeat_type,
                                                    @Field("start_time") String startTime,
                                                    @Field("interval_day") int intervalDay);

    /**
     * 更新【用药提醒】的提醒方案
     */
    @POST("alarm/update/{uid}/{alarmid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateAlarm(@Path("uid") String uid, @Path("alarmid") String alarmId,
                                           @Field("user_token") String userToken,
                                           @Field("pillinfo") String pillInfo,
                                           @Field("time_init") String timeInit,
                                           @Field("repeat_type") int repeat_type,
                                           @Field("start_time") String startTime);

    /**
     * 更新【用药提醒】的提醒方案.间隔天数
     */
    @POST("alarm/update/{uid}/{alarmid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateAlarmWithInterval(@Path("uid") String uid, @Path("alarmid") String alarmId,
                                           @Field("user_token") String userToken,
                                           @Field("pillinfo") String pillInfo,
                                           @Field("time_init") String timeInit,
                                           @Field("repeat_type") int repeat_type,
                                           @Field("start_time") String startTime,
                                                       @Field("interval_day") int intervalDay);

    /**
     * 新建【用药提醒】的一周几次方案
     */
    @POST("alarm/add/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addWeeklyAlarm(@Path("uid") String uid,
                                        @Field("user_token") String userToken,
                                        @Field("pillinfo") String pillInfo,
                                        @Field("time_init") String timeInit,
                                        @Field("repeat_type") int repeat_type,
                                        @Field("week") String week,
                                        @Field("start_time") String startTime);

    /**
     * 更新【用药提醒】的一周几次方案
     */
    @POST("alarm/update/{uid}/{alarmid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateWeeklyAlarm(@Path("uid") String uid,
                                           @Path("alarmid") String alarmId,
                                           @Field("user_token") String userToken,
                                           @Field("pillinfo") String pillInfo,
                                           @Field("time_init") String timeInit,
                                           @Field("repeat_type") int repeat_type,
                                           @Field("week") String week,
                                           @Field("start_time") String startTime);

    /**
     * 删除【用药提醒】的提醒方案
     */
    @POST("alarm/delete/{uid}/{alarmid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteAlarm(@Path("uid") String uid, @Path("alarmid") String alarmId,
                                           @Field("user_token") String userToken);

    /**
     * 更新【用药提醒】的服药记录
     */
    @POST("alarm/history/add/{uid}/{alarmid}/{status}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addAlarmHistory(@Path("uid") String uid, @Path("alarmid") String alarmId,
                                               @Path("status") int status,
                                               @Field("user_token") String userToken);

    /**
     * 更新【用药提醒】的服药记录（批量）
     */
    @POST("v2/alarm/addhistory/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> addAlarmHistoryBatch(@Path("uid") String uid, @Field("user_token") String userToken,
                                                    @Field("alarm_ids") String alarmIds,
                                               @Field("status") String status, @Field("date") String date);

    /**
     * 上传药品药盒照片
     */
    @POST("v2/alarm/uploadpillimg/{uid}.json")
    @Multipart
    Observable<BaseJson2<PillImage>> uploadPillImage(
            @Path("uid") String uid,
            @Part("user_token") RequestBody user_token,
            @Part MultipartBody.Part file
    );

    /**
     * 上传新建的提醒方案到服务器
     */
    @POST("v2/alarm/add/{userid}.json")
    @Multipart
    Observable<BaseJson2<Msg>> uploadAlarm(
            @Path("userid") String uid,
            @PartMap Map<String, RequestBody> params
    );

    /**
     * 查询用户的药品记录
     */
    @POST("user/pill/history/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Map<String, List<UserPill>>>> getUserPillHistory(@Path("uid") String uid,
                                                                          @Field("user_token") String userToken);

    /**
     * 延迟一次提醒
     */
    @POST("alarm/delay/add/{uid}/{alarmid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> delayAlarm(@Path("uid") String uid, @Path("alarmid") String alarmId,
                                          @Field("user_token") String userToken);

    /**
     * 查询用药历史
     */
    @POST("v2/alarm/pillhistory/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<DrugHistory>> getDrugHistory(@Path("uid") String uid,
                                                      @Field("user_token") String userToken);

    /**
     * 查询指定日期的用药提醒
     */
    @POST("v2/alarm/listbyday/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<TodayRemind>>> getTodayRemindList(@Path("uid") String uid,
                                                               @Field("user_token") String token,
                                                               @Field("date") String date);

    /**
     * 查询用药方案
     */
    @POST("v2/alarm/list/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<MedicinePlan>>> getMedicinePlanList(@Path("uid") String uid,
                                                                  @Field("user_token") String token);

    /**
     * 结束药物服用
     */
    @POST("v2/alarm/finished/{uid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> finishPill(@Path("uid") String uid,
                                                            @Field("user_token") String token,
                                                            @Field("pill_id") String pillId);
}
