/*
 * Data layer for the medicine reminder screens. Most methods call one endpoint on the medicine or
 * user service and convert the response with HttpResultFunc, or with a custom mapper that pulls a
 * single named list out of the response data. Upload methods first wrap their values in multipart
 * request bodies. getAddMedicines builds a fixed form layout locally, with no network call. The
 * Application reference is needed for string resources and the app version name, and onDestroy
 * clears it.
 */
package com.altevan.ungout.model;

import android.app.Application;
import android.os.Build;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.medicine.AddMedicine;
import com.altevan.ungout.model.entity.medicine.AddMedicineMulti;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicineHistory;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.PillImage;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.TodayRemind;
import com.altevan.ungout.model.entity.medicine.UserPill;
import com.altevan.ungout.presentation.medicine.RemindContract.RemindModel;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * The class is annotated with ActivityScope, and the base class supplies mServiceManager from the
 * service passed to the constructor.
 */
@ActivityScope
public class MedicineModel extends BaseModel<ApiManager, CacheProvider> implements RemindModel {
    /**
     * Assigned in the constructor and set to null in onDestroy.
     */
    private Gson gson;
    /**
     * Used to read string resources and the app version name. It is null after onDestroy, so any
     * method that reads it fails if called afterwards.
     */
    private Application application;

    @Inject
    public MedicineModel(ApiManager service, CacheProvider cacheManager, Gson gson, Application application) {
        // The base class keeps the service and the cache provider. Every network method below
        // reaches the endpoints through the inherited mServiceManager.
        super(service, cacheManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<Msg> deleteRemind(String userId, String remindId, String userToken) {
        // The arguments are passed through in the order the service method declares. Swapping them
        // would send the wrong values without any compile error, because all three are Strings.
        return mServiceManager.getMedicineService()
                .deleteAlarm(userId, remindId, userToken)
                .map(new HttpResultFunc<>(""));
    }

    @Override
    public Observable<Msg> addMedicinePlan(String userId, String pillId, String addTime, String userToken, String repeatList
    ) {
        // repeatList is passed through unchanged, so the caller must format it as the endpoint
        // expects.
        return mServiceManager.getMedicineService()
                .addAlarmHistoryBatch(
                        userId,
                        pillId,
                        addTime,
                        userToken, repeatList)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addMedicinePlanDetail(String userId, String remindId, String startTime, String timeInit, String userToken, int repeatType, String typeExtra) {
        // This variant and the two below differ only in their last argument and endpoint: none
        // (updateAlarm), an until string (updateWeeklyAlarm), or an int count
        // (updateAlarmWithInterval).
        return mServiceManager.getMedicineService()
                .updateAlarm(
                        userId,
                        remindId,
                        startTime,
                        timeInit,
                        userToken,
                        repeatType,
                        typeExtra)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addMedicinePlanDetailWithTime(String userId, String remindId, String startTime, String timeInit, String userToken, int repeatType, String typeExtra, String until) {
        return mServiceManager.getMedicineService()
                .updateWeeklyAlarm(
                        userId,
                        remindId,
                        startTime,
                        timeInit,
                        userToken,
                        repeatType,
                        typeExtra, until)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addMedicinePlanDetailWithCount(String userId, String remindId, String startTime, String timeInit, String userToken, int repeatType, String typeExtra, int count) {
        return mServiceManager.getMedicineService()
                .updateAlarmWithInterval(
                        userId,
                        remindId,
                        startTime,
                        timeInit,
                        userToken,
                        repeatType,
                        typeExtra, count)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<List<Remind>> getReminds(String userId, String userToken) {
        // The custom mapper takes the list stored under the "alarm" key of the response data map.
        return mServiceManager.getMedicineService()
                .getRemindList(userId, userToken)
                .map(new Func1<BaseJson2<Map<String, List<Remind>>>, List<Remind>>() {
                    @Override
                    public List<Remind> call(BaseJson2<Map<String, List<Remind>>> mapBaseJson) {
                        // On success the list is returned as is. If the key is missing, Map.get
                        // yields null, so the stream emits null rather than an empty list.
                        if (mapBaseJson.isSuccess()) {
                            return mapBaseJson.getData().get("alarm");
                        } else {
                            // An exception thrown inside an RxJava map reaches the subscriber
                            // through onError instead of being thrown to the caller.
                            throw new ApiException("");
                        }
                    }
                });
    }

    @Override
    public Observable<Msg> updateRemind(String userId, String remindId, String userToken) {
        // Despite the method's name, this calls the delayAlarm endpoint with the same three
        // identifiers that deleteRemind uses.
        return mServiceManager.getMedicineService()
                .delayAlarm(userId, remindId, userToken)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addRemind(String userId, String pillId, String user_token, String addTime, int addCount, String addType
    ) {
        // Here the token is the third argument, unlike in the update methods, so the order must
        // follow the service signature rather than the other methods in this class.
        return mServiceManager.getMedicineService()
                .addAlarm(
                        userId,
                        pillId,
                        user_token,
                        addTime,
                        addCount, addType)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addRemindWithTime(String userId, String pillId, String user_token, String addTime, int addCount, String addType, String addDate
    ) {
        // This is the same as addRemind plus an addDate string, sent to the weekly endpoint.
        return mServiceManager.getMedicineService()
                .addWeeklyAlarm(
                        userId,
                        pillId,
                        user_token,
                        addTime,
                        addCount, addType, addDate)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> addRemindWithCount(String userId, String pillId, String user_token, String addTime, int addCount, String addType, int addDate
    ) {
        // Here the extra value is an int, sent to the interval endpoint.
        return mServiceManager.getMedicineService()
                .addAlarmWithInterval(
                        userId,
                        pillId,
                        user_token,
                        addTime,
                        addCount, addType, addDate)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<List<RemindHistoryWrapped>> getRemindHistory(String userToken, int userId, String type) {
        // The token comes first and the userId is an int. The result is the list stored under the
        // "datelist" key, with the same null and failure behaviour as getReminds.
        return mServiceManager.getMedicineService()
                .getRemindHistoryPage(userToken, userId, type)
                .map(new Func1<BaseJson2<Map<String, List<RemindHistoryWrapped>>>, List<RemindHistoryWrapped>>() {
                    @Override
                    public List<RemindHistoryWrapped> call(BaseJson2<Map<String, List<RemindHistoryWrapped>>> mapBaseJson) {
                        if (mapBaseJson.isSuccess()) {
                            return mapBaseJson.getData().get("datelist");
                        } else {
                            throw new ApiException("");
                        }
                    }
                });
    }

    @Override
    public Observable<PillImage> uploadPillImage(String userId, String token, String path) {
        // The path is not checked. The file is read only when OkHttp writes the request body, so a
        // missing file shows up as an error on the returned stream.
        File image = new File(path);

        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        // The token travels as its own multipart part, next to the file part.
        RequestBody tokenRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        // The form field is named "file" and keeps only the last path segment as its filename. For
        // example, a path ending in "/pills/a.jpg" is sent as "a.jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(), imageRequestBody);
        return mServiceManager.getMedicineService()
                .uploadPillImage(userId, tokenRequestBody, part)
                .map(new HttpResultFunc<PillImage>(""));
    }

    @Override
    public Observable<Msg> updateRemindStatus(String userToken, String alarmId, int userId, String alarmStatus) {
        // This records a status change for one alarm. The int userId sits between the alarm id and
        // the status.
        return mServiceManager.getMedicineService()
                .addAlarmHistory(
                        userToken,
                        alarmId,
                        userId,
                        alarmStatus)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<List<UserPill>> getUserPills(String userId, String userToken) {
        // The result is the list stored under the "history" key. A missing key yields null, and a
        // failed response ends the stream with ApiException.
        return mServiceManager.getMedicineService()
                .getUserPillHistory(userId, userToken)
                .map(new Func1<BaseJson2<Map<String, List<UserPill>>>, List<UserPill>>() {
                    @Override
                    public List<UserPill> call(BaseJson2<Map<String, List<UserPill>>> mapBaseJson) {
                        if (mapBaseJson.isSuccess()) {
                            return mapBaseJson.getData().get("history");
                        } else {
                            throw new ApiException("");
                        }
                    }
                });
    }

    @Override
    public Observable<User> getUser(String userId, String userToken) {
        // Besides the credentials, the request carries the app version name, the Android release
        // string and the device model.
        return mServiceManager.getUserApi()
                .getUser(
                        userId,
                        userToken,
                        AppUtils.getVersionName(application),
                        Build.VERSION.RELEASE,
                        Build.MODEL)
                .map(new HttpResultFunc<User>(""));
    }

    @Override
    public Observable<User> getUserInfo(String currentUserId, String userToken, String targetUserToken) {
        // This is the same as getUser, but the request also names a second user through
        // targetUserToken.
        return mServiceManager.getUserApi()
                .getUserInfo(
                        currentUserId,
                        userToken,
                        targetUserToken,
                        AppUtils.getVersionName(application),
                        Build.VERSION.RELEASE,
                        Build.MODEL)
                .map(new HttpResultFunc<User>(""));
    }

    @Override
    public Observable<List<AddMedicineMulti>> getAddMedicines() {
        // The start-date default is today's date in the device's default time zone and locale,
        // formatted with the pattern year-month-day.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(calendar.getTime());

        // The second constructor argument of each AddMedicineMulti acts as an item kind in this
        // list: 1 for section titles, 2 for label and hint rows, 4 for the add-time row and 5 for
        // the trailing "add" entry. The order of the add calls is the display order.
        List<AddMedicineMulti> data = new ArrayList<AddMedicineMulti>();
        //药品信息
        AddMedicineMulti titleMulti = new AddMedicineMulti(new AddMedicine.Title("药品信息"), 1);
        data.add(titleMulti);
        // The labels come from string resources, so they follow the device language. The hint
        // literals beside them are fixed.
        AddMedicineMulti medicineMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.medicineName), "请输入药品名称"), 2);
        data.add(medicineMulti);
        AddMedicineMulti medicineImgMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.medicinePic), "请输入药品名称", "默认图片"), 2);
        data.add(medicineImgMulti);

        //服药计量
        AddMedicineMulti amountTitleMulti = new AddMedicineMulti(new AddMedicine.Title("服药计量"), 1);
        data.add(amountTitleMulti);
        AddMedicineMulti amountMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.singleEatMedicineNum), "请输入计量"), 2);
        data.add(amountMulti);
        AddMedicineMulti amountUnitMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.medicineUnit), "片"), 2);
        data.add(amountUnitMulti);

        //服药时间
        AddMedicineMulti dateTitleMulti = new AddMedicineMulti(new AddMedicine.Title("服药时间"), 1);
        data.add(dateTitleMulti);
        AddMedicineMulti addTimeMulti = new AddMedicineMulti(new AddMedicine.AddTime(), 4);
        data.add(addTimeMulti);

        AddMedicineMulti eatCycleMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.eatCycle), "每日"), 2);
        data.add(eatCycleMulti);
        // Unlike the other rows, this one shows the computed date as its second value.
        AddMedicineMulti startDateMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.eatMedicineStartDate), date), 2);
        data.add(startDateMulti);
        AddMedicineMulti eatDurationMulti = new AddMedicineMulti(new AddMedicine.NormalItem(application.getString(R.string.eatMedicineDuration), "单位：天"), 2);
        data.add(eatDurationMulti);
        // This entry is built from a plain string instead of an AddMedicine item, and it is always
        // added last.
        AddMedicineMulti addMulti = new AddMedicineMulti("add", 5);
        data.add(addMulti);
        // Observable.just emits this one prebuilt list and then completes. A new list is built on
        // each call.
        return Observable.just(data);
    }

    @Override
    public Observable<DrugHistory> getDrugHistory(String userId, String userToken) {
        return mServiceManager.getMedicineService()
                .getDrugHistory(userId, userToken)
                .map(new HttpResultFunc<DrugHistory>(""));
    }

    @Override
    public Observable<Msg> uploadRemindForm(String uid, String token, HashMap<String, String> map) {
        // The form field names are fixed strings, but the lookup keys are localized resource
        // strings. The caller must therefore fill the map using the same R.string values on the
        // same device.
        Map<String, RequestBody> fields = new HashMap<String, RequestBody>();

        // The token is the only field that is always sent.
        fields.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), token));
        String pill_name = map.get(application.getString(R.string.pillName));
        // Each optional field is sent only when StringUtils.isEmpty rejects its value. For
        // example, a map with only the pillName entry and an empty until entry produces two parts:
        // user_token and pill_name.
        if (!StringUtils.isEmpty(pill_name)) {
            fields.put("pill_name", RequestBody.create(MediaType.parse("multipart/form-data"), pill_name));
        }
        String pill_num = map.get(application.getString(R.string.pillNum));
        if (!StringUtils.isEmpty(pill_num)) {
            fields.put("pill_num", RequestBody.create(MediaType.parse("multipart/form-data"), pill_num));
        }
        String pill_unit = map.get(application.getString(R.string.pillUnit));
        if (!StringUtils.isEmpty(pill_unit)) {
            fields.put("pill_unit", RequestBody.create(MediaType.parse("multipart/form-data"), pill_unit));
        }
        String time_init = map.get(application.getString(R.string.timeInit));
        if (!StringUtils.isEmpty(time_init)) {
            fields.put("time_init", RequestBody.create(MediaType.parse("multipart/form-data"), time_init));
        }
        String repeat_type = map.get(application.getString(R.string.repeatType));
        if (!StringUtils.isEmpty(repeat_type)) {
            fields.put("repeat_type", RequestBody.create(MediaType.parse("multipart/form-data"), repeat_type));
        }
        String type_extra = map.get(application.getString(R.string.typeExtra));
        if (!StringUtils.isEmpty(type_extra)) {
            fields.put("type_extra", RequestBody.create(MediaType.parse("multipart/form-data"), type_extra));
        }
        String start_time = map.get(application.getString(R.string.startTime));
        if (!StringUtils.isEmpty(start_time)) {
            fields.put("start_time", RequestBody.create(MediaType.parse("multipart/form-data"), start_time));
        }
        String until = map.get(application.getString(R.string.until));
        if (!StringUtils.isEmpty(until)) {
            fields.put("until", RequestBody.create(MediaType.parse("multipart/form-data"), until));
        }
        String pill_id = map.get(application.getString(R.string.pillId));
        if (!StringUtils.isEmpty(pill_id)) {
            fields.put("pill_id", RequestBody.create(MediaType.parse("multipart/form-data"), pill_id));
        }
        String pill_img = map.get(application.getString(R.string.pillImg));
        if (!StringUtils.isEmpty(pill_img)) {
            fields.put("pill_img", RequestBody.create(MediaType.parse("multipart/form-data"), pill_img));
        }

        // uid goes in as a separate argument; all other values travel in the multipart field map.
        return mServiceManager.getMedicineService()
                .uploadAlarm(uid, fields)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<List<TodayRemind>> getTodayReminds(String userId, String userToken, String currentTimestamp) {
        // currentTimestamp is passed through as a string. Its format is whatever the endpoint
        // expects.
        return mServiceManager.getMedicineService()
                .getTodayRemindList(userId, userToken, currentTimestamp)
                .map(new HttpResultFunc<List<TodayRemind>>(""));
    }

    @Override
    public Observable<List<MedicinePlan>> getMedicinePlans(String userId, String userToken) {
        return mServiceManager.getMedicineService()
                .getMedicinePlanList(userId, userToken)
                .map(new HttpResultFunc<List<MedicinePlan>>(""));
    }

    @Override
    public Observable<List<MedicineHistory>> getMedicineHistory(String userId, String userToken, int year, int month) {
        // year and month are forwarded unchanged. Whether month is counted from 0 or from 1
        // depends on the endpoint.
        return mServiceManager.getMedicineService()
                .getMedicineHistory(userId, userToken, year, month)
                .map(new HttpResultFunc<List<MedicineHistory>>(""));
    }

    @Override
    public Observable<Msg> confirmRemind(String userId, String userToken, String remindId) {
        // This marks the reminder as taken through the finishPill endpoint.
        return mServiceManager.getMedicineService()
                .finishPill(userId, userToken, remindId)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the references are set to null so the model stops
        // holding the Application after its scope ends.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
