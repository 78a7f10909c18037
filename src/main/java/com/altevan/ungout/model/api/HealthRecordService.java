/*
 * Declares the Retrofit endpoints behind a user's health record: BMI entries, user-defined column
 * data, check items, uric-acid results, daily check-in history, patient profile and medical
 * record. Most calls carry the user id as a path segment. Form-encoded calls send user_token as a
 * form field, while the multipart writes send only a part map and optional file parts. Responses
 * come wrapped in BaseJson2, except listColumnData (BaseJson3), addBmi (BaseJson4) and checkExist
 * (BaseJson5). Some operations exist on parallel unversioned and v2 paths, such as
 * deleteColumnData and deleteHealthColumnData.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.BaseJson3;
import com.altevan.ungout.model.entity.BaseJson4;
import com.altevan.ungout.model.entity.BaseJson5;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.file.Bmi;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.CheckItem;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.model.entity.file.Emr;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.model.entity.file.HealthAddData;
import com.altevan.ungout.model.entity.file.HealthFile;
import com.altevan.ungout.model.entity.file.HealthRecordMonthBean;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.model.entity.user.ScoreRequired;

import java.util.ArrayList;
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

/**
 * 健康档案
 */
public interface HealthRecordService {

    // 获取用户个性化表单配置
    @POST("v2/userhealthtype/get/{columnid}")
    Observable<BaseJson2<HealthAddData>> getHealthTypeByColumn(@Path("columnid") String columnId);

    // bmi记录列表
    @POST("health/bmi/list/{userid}/{pagenum}/{pagesize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<Bmi>>> listBmi(@Path("userid") String userId,
                                             @Path("pagenum") int pageNum,
                                             @Path("pagesize") int pageSize,
                                             @Field("user_token") String token);

    // 是否有患者
    @POST("patient/haspatient/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> hasPatient(@Path("userid") String userId,
                                          @Field("user_token") String token);

    // 按自定义栏目获取详情
    @POST("v2/health/list/{userid}/{columnid}/{pagenum}/{pagesize}")
    @FormUrlEncoded
    Observable<BaseJson3<Map<String, List<ColumnData>>>> listColumnData(@Path("userid") String userId,
                                                                        @Path("columnid") String columnId,
                                                                        @Path("pagenum") int pageNum,
                                                                        @Path("pagesize") int pageSize,
                                                                        @Field("user_token") String token);

    // 删除BMI
    @POST("health/bmi/delete/{userid}/{id}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteBmi(@Path("userid") String userId,
                                         @Path("id") String bmiId,
                                         @Field("user_token") String token);

    // 删除某一天的自定义栏目内容
    @POST("health/del/{userid}/{columnid}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteColumnData(@Path("userid") String userId,
                                                @Path("columnid") String columnId,
                                                @Field("user_token") String token,
                                                @Field("datadate") String dateData);

    // 获取月打卡记录
    @POST("sign/history/getsignoptionbytime/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<HealthRecordMonthBean>> getSignOptionByTime(@Path("userid") String userId,
                                                                     @Field("user_token") String token,
                                                                     @Field("now_date") String nowDate,
                                                                     @Field("interval") String interval,
                                                                     @Field("times") String times);

    @POST("sign/history/status/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateSignStatus(@Path("userid") String userId,
                                                @Field("user_token") String token,
                                                @Field("status") List<String> ids,
                                                @Field("date") String date,
                                                @Field("delete") String delete);


    // 编辑－更新打卡状态
    @POST("sign/history/status/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> updateSignStatus(@Path("userid") String userId,
                                                @Field("user_token") String token,
                                                @Field("status") ArrayList<String> ids,
                                                @Field("date") String date,
                                                @Field("delete") String delete);


    @POST("v2/health/add/{userid}/{columnid}")
    @Multipart
    Observable<BaseJson2<ScoreRequired>> addHealthData(@Path("userid") String userId,
                                                       @Path("columnid") String columnId,
                                                       @PartMap Map<String, RequestBody> map,
                                                       @Part MultipartBody.Part[] files);

    // 保存患者
    @POST("patient/save/{userid}")
    @Multipart
    Observable<BaseJson2<Msg>> savePatient(@Path("userid") String userId,
                                           @PartMap Map<String, RequestBody> map);

    //判断用户是否已经打卡
    @POST("health/isexist/{userid} ")
    @Multipart
    Observable<BaseJson5<List<ExistItem>>> checkExist(@Path("userid") String userId,
                                                      @PartMap Map<String, RequestBody> map,
                                                      @Part MultipartBody.Part[] files);

    // 体检项目
    @POST("userchecklist/list/{userid}/{pagenum}/{pagesize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Map<String, List<CheckItem>>>> listCheckItems(@Path("userid") String userId,
                                                                       @Path("pagenum") int pageNum,
                                                                       @Path("pagesize") int pageSize,
                                                                       @Field("user_token") String token);

    // 我的健康档案页面接口1
    @POST("health/index/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<HealthFile>> getHealthFile(@Path("userid") String userId,
                                                    @Field("user_token") String token);


    // 删除体检项目
    @POST("userchecklist/delete/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteCheckItem(@Path("userid") String userId,
                                               @Field("user_token") String token,
                                               @Field("date") String date);

    // 尿酸检测结果
    @POST("health/ualist/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<Bua>> getBua(@Path("userid") String userId,
                                      @Field("user_token") String token,
                                      @Field("year") String year,
                                      @Field("month") String month);

    // 添加Bmi记录
    @POST("health/bmi/add/{userid}")
    @Multipart
    Observable<BaseJson4<Msg>> addBmi(@Path("userid") String userId,
                                      @PartMap Map<String, RequestBody> map);

    // 添加体检记录
    @POST("userchecklist/add/{userid}")
    @Multipart
    Observable<BaseJson2<ScoreRequired>> addCheckItem(@Path("userid") String userId,
                                                      @PartMap Map<String, RequestBody> map,
                                                      @Part MultipartBody.Part[] files);

    // 获取患者信息
    @POST("patient/edit/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<Patient>> getPatient(@Path("userid") String userId,
                                              @Field("user_token") String token);

    // 获取用户某天打卡记录
    @POST("sign/history/getsigninformation/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<SignInformation>> getSignInformation(@Path("userid") String userId,
                                                              @Field("user_token") String token,
                                                              @Field("date") String date);

    // 用户自定义栏目详情
    @POST("v2/health/getdatas/{userid}/{columnid}")
    @FormUrlEncoded
    Observable<BaseJson2<FileInfo>> getFileInfo(@Path("userid") String userId,
                                                @Path("columnid") String columnId,
                                                @Field("user_token") String token,
                                                @Field("datadate") String dataDate);

    /**
     * Overload without file parts, posted to the v2 check-in history path, while
     * HealthCenterService uses the unversioned one. The body consists only of the map's parts. An
     * empty map leaves OkHttp's multipart builder with no parts, so building the request fails
     * with IllegalStateException; the map needs at least one entry.
     */
    @POST("v2/sign/history/add/{userid}.json")
    @Multipart
    Observable<BaseJson2<Msg>> addSignHistory(@Path("userid") String userId,
                                              @PartMap Map<String, RequestBody> parts);

    /**
     * Same endpoint, with file parts appended after the map's parts in array order. A null array
     * adds nothing, so passing null behaves like the overload above. The two overloads differ only
     * in arity, so the compiler chooses between them by whether a files argument is given.
     */
    @POST("v2/sign/history/add/{userid}.json")
    @Multipart
    Observable<BaseJson2<Msg>> addSignHistory(@Path("userid") String userId,
                                              @PartMap Map<String, RequestBody> parts,
                                              @Part MultipartBody.Part[] files);

    // 获取病历
    @POST("emr/get/{userid}.json")
    @FormUrlEncoded
    Observable<BaseJson2<Emr>> getEmr(@Path("userid") String userId,
                                      @Field("user_token") String token);

    // 删除某一天的自定义栏目内容
    @POST("v2/health/del/{userid}/{columnid}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteHealthColumnData(@Path("userid") String userId,
                                                      @Path("columnid") String columnId,
                                                      @Field("user_token") String token,
                                                      @Field("datadate") String dateData);
}
