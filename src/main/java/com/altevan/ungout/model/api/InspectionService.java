/*
 * Declares three Retrofit endpoints over a user's check-list records: a paged analysis list
 * filtered by a type field, the result view of one check list, and deletion. Each puts the user id
 * in the path and posts user_token as a form field, returning a BaseJson2-wrapped Observable.
 */
package com.altevan.ungout.model.api;

import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface InspectionService {
    /**
     * Paging ints are rendered as decimal text, so pageNum 2 and pageSize 20 give
     * userchecklist/list_analysis/<userid>/2/20.json. A null type is left out of the form body.
     */
    @POST("userchecklist/list_analysis/{userid}/{pageNum}/{pageSize}.json")
    @FormUrlEncoded
    Observable<BaseJson2<List<Inspection>>> listInspectionAnalysis(@Path("userid") String userId,
                                                                   @Path("pageNum") int pageNum,
                                                                   @Path("pageSize") int pageSize,
                                                                   @Field("user_token") String token,
                                                                   @Field("type") String type);

    /**
     * Both ids are path segments, so a null userId or checklistId throws IllegalArgumentException
     * before any request is made.
     */
    @POST("userchecklist/getView/{userid}/{checklistid}")
    @FormUrlEncoded
    Observable<BaseJson2<InspectionResult>> getInspectionResult(@Path("userid") String userId,
                                                                @Path("checklistid") String checklistId,
                                                                @Field("user_token") String token);

    /**
     * Same URL as HealthRecordService.deleteCheckItem, but identifies the record by a
     * check_list_id field instead of a date field.
     */
    @POST("userchecklist/delete/{userid}")
    @FormUrlEncoded
    Observable<BaseJson2<Msg>> deleteInspection(@Path("userid") String userId,
                                                @Field("user_token") String token,
                                                @Field("check_list_id") String checklistId);
}
