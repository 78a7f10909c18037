/*
 * Declares the Retrofit endpoints used by the health centre: district, IP-location and weather
 * lookups, a multipart self-test upload, health cards, check-in history, a patient check, and a
 * drug catalogue browsed by type, detail and price. The three lookups send an API key as a query
 * parameter and decode the body straight into CityCode, CityInfo or WeatherInfo. Every other call
 * returns its entity wrapped in BaseJson2. With the usual Rx call adapter, nothing is requested
 * until the returned Observable is subscribed.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.healthcenter.CityCode;
import com.altevan.ungout.model.entity.healthcenter.CityInfo;
import com.altevan.ungout.model.entity.healthcenter.HealthCenterNet;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfo;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.healthcenter.WeatherInfo;
import com.altevan.ungout.model.entity.medicine.MedicinePrice;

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
 * 健康中心
 */
public interface HealthCenterService {

    /**
     * Query values are URL-encoded and appended in parameter order, e.g.
     * ?keywords=x&subdistrict=1&key=k. A null argument drops that parameter instead of sending it
     * empty. There is no BaseJson2 wrapper, so the body maps onto CityCode as is.
     */
    @GET("config/district")
    Observable<CityCode> searchDistrict(@Query("keywords") String location,
                                        @Query("subdistrict") String subdistrict,
                                        @Query("key") String key);

    /**
     * Sends ip and key as query parameters and decodes the whole body into CityInfo; no user id or
     * token is involved.
     */
    @GET("ip")
    Observable<CityInfo> lookupCityByIp(@Query("ip") String ip,
                                        @Query("key") String key);

    /**
     * The cityCode argument is sent as the city query parameter; like the other lookups, the body
     * is read directly as WeatherInfo.
     */
    @GET("weather/weatherInfo")
    Observable<WeatherInfo> getWeatherInfo(@Query("city") String cityCode,
                                           @Query("key") String key);

    /**
     * Multipart with only a part map: each entry becomes a form-data part named by its key, and no
     * file parts are sent. A null map, or a null key or value inside it, makes Retrofit throw
     * IllegalArgumentException.
     */
    @POST("userselftest/add")
    @Multipart
    Observable<BaseJson2<InspectionResult>> submitSelfTest(@PartMap Map<String, RequestBody> parts);

    /**
     * POSTs userid and user_token as form fields to the same userhealthcard/v2/list URL that
     * getHealthCenter fetches with a bare GET.
     */
    @FormUrlEncoded
    @POST("userhealthcard/v2/list")
    Observable<BaseJson2<HealthCenterNet>> listHealthCenterByUser(@Field("userid") String userid,
                                                                  @Field("user_token") String token);

    // 最新健康中心
    @GET("userhealthcard/v2/list")
    Observable<BaseJson2<HealthCenterNet>> getHealthCenter();

    /**
     * Uses the unversioned check-in history path, while HealthRecordService posts a part map to
     * the v2 path. Only the user id goes in the path; every other value travels as a part.
     */
    @POST("sign/history/add/{userid}.json")
    @Multipart
    Observable<BaseJson2<Msg>> addSignHistory(@Path("userid") String userId,
                                              @PartMap Map<String, RequestBody> parts);

    /**
     * 获取药用的一级分类
     */
    @GET("drug/getdrugtype.json")
    Observable<BaseJson2<MedicineList>> getMedicineTypes();

    // 根据一级分类获取药品（分页）
    @GET("drug/getdruglistbyid/{typeid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<MedicineInfoList>> listMedicineInfo(@Path("typeid") String typeId,
                                                             @Path("pageNum") String pageNum,
                                                             @Path("pageSize") String pageSize);

    /**
     * Takes int paging and returns List<MedicinePrice>, unlike listMedicineInfo's String paging on
     * the getdruglistbyid path. Ints are rendered as decimal text, so ("3", 1, 20) requests
     * drug/getdruglistbyfirsttypeid/3/1/20.json.
     */
    @GET("drug/getdruglistbyfirsttypeid/{typeid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<List<MedicinePrice>>> listMedicineByType(@Path("typeid") String typeId,
                                                                  @Path("pageNum") int pageNum,
                                                                  @Path("pageSize") int pageSize);

    // 根据ID获取药品详情
    @GET("drug/getdrugdetailbyid/{drugid}/{commentPageNum}/{commentPageSize}.json")
    Observable<BaseJson2<MedicineInfo>> getMedicineDetail(@Path("drugid") String drugId,
                                                          @Path("commentPageNum") String commentPageNum,
                                                          @Path("commentPageSize") String commentPageSize);

    /**
     * Lists price entries for one drug, paged through path segments given as Strings and inserted
     * unchanged apart from URL encoding.
     */
    @GET("drug/getalldrugprice/{drugid}/{pageNum}/{pageSize}.json")
    Observable<BaseJson2<MedicineDiscounts>> getMedicineDiscounts(@Path("drugid") String drugId,
                                                                  @Path("pageNum") String pageNum,
                                                                  @Path("pageSize") String pageSize);

    // 是否有患者
    @POST("patient/haspatient/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> hasPatient(@Path("userid") String userId,
                                          @Field("user_token") String token);
}
