/*
 * Issues the health-record requests behind the file screens: patient and BMI data, column and
 * checklist pages, sign-history notes, score submissions and image uploads. Each method takes
 * getHealthRecordService or getUserService from the inherited mServiceManager. It passes either
 * plain arguments or a map of multipart text parts, plus any text or file parts. The response is
 * mapped through one of the HttpResult functions, or, for two paged reads, through a hand-written
 * Func1 that flattens a keyed map into a page. The two image uploads compress every file before
 * returning, and they need application, which onDestroy clears.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.FileScope;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.BaseJson3;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultFunc1;
import com.altevan.ungout.model.entity.HttpResultFunc2;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.file.Bmi;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.CheckItem;
import com.altevan.ungout.model.entity.file.Checklist;
import com.altevan.ungout.model.entity.file.ColumnData;
import com.altevan.ungout.model.entity.file.ColumnItem;
import com.altevan.ungout.model.entity.file.Emr;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.model.entity.file.HealthAddData;
import com.altevan.ungout.model.entity.file.HealthFile;
import com.altevan.ungout.model.entity.file.HealthNote;
import com.altevan.ungout.model.entity.file.HealthRecordMonthBean;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.altevan.ungout.presentation.file.FileContract;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.Gson;

import compress.image.util.FileCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

@FileScope
public class HealthFileModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements
        FileContract.FileModel {

    private Gson gson;
    /**
     * Read only as the FileCompressor context in uploadImages and uploadFileImages.
     */
    private Application application;

    @Inject
    public HealthFileModel(ApiManager repositoryManager, CacheProvider service, Gson gson,
                            Application application) {
        super(repositoryManager, service);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<Msg> deleteFile(String uid, String userToken, String columnId, String date) {
        // columnId is passed before userToken, so the service's argument order differs from this
        // method's.
        return mServiceManager.getHealthRecordService().deleteHealthColumnData(uid, columnId, userToken, date)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> savePatient(String uid, String userToken, Patient patient) {
        // user_token is always sent, and every other patient field only when it is non-empty. For
        // example, a Patient with only a name set produces exactly two parts, user_token and name.
        // The keys keep the server's mixed casing, such as birthDay and is_inheritance.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        if (!StringUtils.isEmpty(patient.getRelationship()))
            params.put("relationship", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getRelationship()));
        if (!StringUtils.isEmpty(patient.getName()))
            params.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getName()));
        if (!StringUtils.isEmpty(patient.getSex()))
            params.put("sex", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getSex()));
        if (!StringUtils.isEmpty(patient.getBirthDay()))
            params.put("birthDay", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getBirthDay()));
        if (!StringUtils.isEmpty(patient.getType()))
            params.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getType()));
        if (!StringUtils.isEmpty(patient.getDiagnoseDate()))
            params.put("diagnoseDate", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getDiagnoseDate()));
        if (!StringUtils.isEmpty(patient.getComplication()))
            params.put("complication", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getComplication()));
        if (!StringUtils.isEmpty(patient.getExtra()))
            params.put("extra", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getExtra()));
        if (!StringUtils.isEmpty(patient.getIs_inheritance()))
            params.put("is_inheritance", RequestBody.create(MediaType.parse("multipart/form-data"), patient.getIs_inheritance()));

        return mServiceManager.getHealthRecordService().savePatient(uid, params)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<HealthFile> fetchHealthFile(String uid, String userToken) {
        return mServiceManager.getHealthRecordService().getHealthFile(uid, userToken)
                .map(new HttpResultFunc<HealthFile>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Bmi>>> fetchBmiPage(String uid, int page, int pageSize, String userToken, boolean appendUid) {
        // The page is unwrapped by HttpResultPagingFunc rather than HttpResultFunc, so the result
        // keeps its paging information.
        return mServiceManager.getHealthRecordService()
                .listBmi(uid, page, pageSize, userToken)
                .map(new HttpResultPagingFunc<List<Bmi>>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Object>>> fetchPagedObjects(String itemType, String id, int offset, int count, String userToken, boolean appendUid) {
        // Turns one page of column data into a mixed list for a single list view: a header String,
        // a Label, and then one ColumnItem per map key.
        return mServiceManager.getHealthRecordService()
                .listColumnData(itemType, id, offset, count, userToken)
                .map(new Func1<BaseJson3<Map<String, List<ColumnData>>>, PageWrapped2<List<Object>>>() {
                    @Override
                    public PageWrapped2<List<Object>> call(BaseJson3<Map<String, List<ColumnData>>> bbsBaseModelBaseJson3) {
                        // datas always starts with two non-item rows, so a response whose map has
                        // 3 keys yields 5 objects.
                        List<Object> datas = new ArrayList<>();
                        //列的头部
                        datas.add(String.format(com.jess.arms.d.k.d(R.string.file_column_header), bbsBaseModelBaseJson3.getColumn().getName()));


                        Label label = new Label(bbsBaseModelBaseJson3.getColumn().getTip());
                        datas.add(label);

                        // getId() must be non-null here. Column "1" summarises only the first
                        // reading of each key, while every other column joins all of its readings.
                        if (bbsBaseModelBaseJson3.getColumn().getId().equals("1")) {
                            for (Map.Entry<String, List<ColumnData>> entry : bbsBaseModelBaseJson3.getData().entrySet()) {
                                // get(0) requires each key to have at least one reading, or it
                                // throws IndexOutOfBoundsException. The summary is data, unit and
                                // isok joined with no separator.
                                String data = entry.getValue().get(0).getData() + entry.getValue().get(0).getUnit() + entry.getValue().get(0).getIsok();
                                ColumnItem item = new ColumnItem(data, entry.getKey(), entry.getValue(), bbsBaseModelBaseJson3.getColumn().getDescription(), bbsBaseModelBaseJson3.getColumn().getName());
                                datas.add(item);
                            }

                        } else {

                            for (Map.Entry<String, List<ColumnData>> entry : bbsBaseModelBaseJson3.getData().entrySet()) {
                                List<ColumnData> value = entry.getValue();
                                String data = "";
                                String name = "";
                                for (int i = 0; i < value.size(); i++) {
                                    // For readings (data a, isok x, eName A) and (data b, isok y,
                                    // eName B), this loop yields data "axby" and name "A/B". No
                                    // unit is included in this branch.
                                    data += value.get(i).getData() + value.get(i).getIsok();
                                    if (i == 0) {
                                        name += value.get(i).getEName();
                                    } else {
                                        name += '/' + value.get(i).getEName();
                                    }
                                }
                                // This branch uses the constructor that also takes the joined
                                // name, alongside the key.
                                ColumnItem item = new ColumnItem(data, name, entry.getKey(), entry.getValue(), bbsBaseModelBaseJson3.getColumn().getDescription(), bbsBaseModelBaseJson3.getColumn().getName());
                                datas.add(item);
                            }
                        }
                        // The paging is copied from the response unchanged. It does not count the
                        // header and Label rows added at the top of datas.
                        PageWrapped2<List<Object>> pageWrapped2 = new PageWrapped2<>(datas, bbsBaseModelBaseJson3.getPaging());

                        return pageWrapped2;
                    }
                });
    }

    @Override
    public Observable<Msg> saveFileDetail(String uid, String userToken, String height, String weight, String bimDate) {
        // All four fields are sent unconditionally, with the date under the key bimdate. The
        // result goes through HttpResultFunc1 instead of HttpResultFunc.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        params.put("height", RequestBody.create(MediaType.parse("multipart/form-data"), height));
        params.put("weight", RequestBody.create(MediaType.parse("multipart/form-data"), weight));
        params.put("bimdate", RequestBody.create(MediaType.parse("multipart/form-data"), bimDate));

        return mServiceManager.getHealthRecordService().addBmi(uid, params)
                .map(new HttpResultFunc1<Msg>(""));
    }

    @Override
    public Observable<HealthAddData> fetchHealthAddData(String uid) {
        return mServiceManager.getHealthRecordService().getHealthTypeByColumn(uid)
                .map(new HttpResultFunc<HealthAddData>(""));
    }

    @Override
    public Observable<ScoreRequired> fetchScore(String uid, String module, String userToken, String date, List<String> selectedSiteNames) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        requestBodyMap.put("datadate", RequestBody.create(MediaType.parse("multipart/form-data"), date));
        // Each selected name becomes its own datas form field with no file name, so the field
        // repeats once per entry. An empty list sends none, and a null list throws on size().
        MultipartBody.Part[] parts = new MultipartBody.Part[selectedSiteNames.size()];
        for (int i = 0; i < selectedSiteNames.size(); i++) {
            parts[i] = MultipartBody.Part.createFormData("datas", selectedSiteNames.get(i));
        }
        return mServiceManager.getHealthRecordService().addHealthData(uid, module, requestBodyMap, parts)
                .map(new HttpResultFunc<ScoreRequired>(""));
    }

    @Override
    public Observable<List<ExistItem>> fetchExistItems(String uid, String userToken, String date, List<String> selectedSiteNames) {
        // Builds the same body as fetchScore, but sends it to checkExist and maps the reply with
        // HttpResultFunc2.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        requestBodyMap.put("datadate", RequestBody.create(MediaType.parse("multipart/form-data"), date));
        MultipartBody.Part[] parts = new MultipartBody.Part[selectedSiteNames.size()];
        for (int i = 0; i < selectedSiteNames.size(); i++) {
            parts[i] = MultipartBody.Part.createFormData("datas", selectedSiteNames.get(i));
        }
        return mServiceManager.getHealthRecordService().checkExist(uid, requestBodyMap, parts)
                .map(new HttpResultFunc2<List<ExistItem>>(""));
    }

    @Override
    public Observable<PageWrapped2<List<Checklist>>> fetchChecklistPage(String uid, final int page, int pageSize, String userToken, boolean appendUid) {
        return mServiceManager.getHealthRecordService()
                        .listCheckItems(uid, page, pageSize, userToken)
                        .map(new Func1<BaseJson2<Map<String, List<CheckItem>>>, PageWrapped2<List<Checklist>>>() {
                            @Override
                            public PageWrapped2<List<Checklist>> call(BaseJson2<Map<String, List<CheckItem>>> bbsBaseModelBaseJson2) {
                                List<Checklist> checklists = new ArrayList<>();
                                // Makes one Checklist per map key, in the map's iteration order,
                                // holding that key's CheckItem list as is.
                                for (Map.Entry<String, List<CheckItem>> entry : bbsBaseModelBaseJson2.getData().entrySet()) {
                                    Checklist checklist = new Checklist(entry.getKey(), entry.getValue());
                                    checklists.add(checklist);
                                }
                                // As with the column pages, the paging is taken directly from the
                                // response.
                                PageWrapped2<List<Checklist>> pageWrapped2 = new PageWrapped2<>(checklists, bbsBaseModelBaseJson2.getPaging());
                                return pageWrapped2;
                            }
                        });
    }

    @Override
    public Observable<ScoreRequired> uploadImages(String uid, String userToken, String date, List<Image> imgList) {
        final Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        // The date goes under the key date here, while fetchScore and fetchExistItems use
        // datadate.
        requestBodyMap.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), date));
        MultipartBody.Part[] parts = new MultipartBody.Part[imgList.size()];
        for (int i = 0; i < imgList.size(); i++) {
            // Compression runs on the calling thread while this method runs, before anything
            // subscribes. An empty imgList sends only the two text fields.
            File compressedFile = FileCompressor.with(application).compress(new File(imgList.get(i).c()));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), compressedFile);
            parts[i] = MultipartBody.Part.createFormData("imgs", compressedFile.getName(), requestFile);
        }
        return mServiceManager.getHealthRecordService().addCheckItem(uid, requestBodyMap, parts)
                .map(new HttpResultFunc<ScoreRequired>(""));
    }

    @Override
    public Observable<HealthNote> fetchHealthNote(String uid, String userToken, String date) {
        Map<String, RequestBody> requestBody = new HashMap<>();
        // The token and date travel as multipart parts, and the note comes from getUserService's
        // getSignHistory rather than from the health-record service.
        requestBody.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        requestBody.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), date));
        return mServiceManager.getUserService().getSignHistory(uid, requestBody).
                map(new HttpResultFunc<HealthNote>(""));



    }

    @Override
    public Observable<Msg> deleteItem(String uid, String bmiId, String userToken) {
        return mServiceManager.getHealthRecordService().deleteBmi(uid, bmiId, userToken).map(new HttpResultFunc<Msg>(""));
    }

    /**
     * When the caller holds an ArrayList, Java picks this overload as the more specific one. Both
     * overloads forward to the same updateSignStatus call.
     */
    @Override
    public Observable<Msg> saveFileItems(String itemId, String itemType, ArrayList<String> list, String module, String userToken) {
        return mServiceManager.getHealthRecordService().updateSignStatus(itemId, itemType, list, module, userToken)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> updateFile(String platform, String userToken, String remark, String noteId) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));

        // The value passed as noteId is sent under the date key. updateFileInfo calls the same
        // addSignHistory with option_id where this method sends remark.
        params.put("remark", RequestBody.create(MediaType.parse("multipart/form-data"), remark));
        params.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), noteId));

        return mServiceManager.getUserService().addSignHistory(platform, params)
                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> updateFileInfo(String platform, String userToken, String feedId, String signed) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));

        // feedId is sent as option_id and signed as date.
        params.put("option_id", RequestBody.create(MediaType.parse("multipart/form-data"), feedId));
        params.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), signed));

        // HttpResultMsgFunc receives texts derived from R.string.success_sign and
        // R.string.fail_sign, both looked up while the call is built.
        return mServiceManager.getUserService().addSignHistory(platform, params).map(new HttpResultMsgFunc(com.jess.arms.d.k.d(R.string.success_sign),com.jess.arms.d.k.d(R.string.fail_sign)));

    }

    @Override
    public Observable<Bua> fetchBua(String uid, String module, String userToken, String optionId) {
        return mServiceManager.getHealthRecordService().getBua(uid, module, userToken, optionId).map(new HttpResultFunc<Bua>(""));
    }

    @Override
    public Observable<FileInfo> fetchFileInfo(String uid, String module, String userToken, String optionId) {
        return mServiceManager.getHealthRecordService().getFileInfo(uid, module, userToken, optionId).map(new HttpResultFunc<FileInfo>(""));
    }

    @Override
    public Observable<Msg> updateStatus(String uid, String module, String userToken, String optionId) {
        // Forwards to deleteColumnData on the health-record service.
        return mServiceManager.getHealthRecordService().deleteColumnData(uid, module, userToken, optionId).map(new HttpResultFunc<Msg>(""));

    }

    @Override
    public Observable<SignInformation> fetchSignInformation(String uid, String module, String detailId) {
        return mServiceManager.getHealthRecordService().getSignInformation(uid, module, detailId)
                .map(new HttpResultFunc<SignInformation>(""));
    }

    @Override
    public Observable<HealthRecordMonthBean> fetchMonthRecords(String uid, String year, String month, String startDate, String endDate) {
        return mServiceManager.getHealthRecordService().getSignOptionByTime(uid, year, month, startDate, endDate)
                .map(new HttpResultFunc<HealthRecordMonthBean>(""));
    }

    @Override
    public Observable<Msg> deleteNote(String uid, String userToken, String optionId, String date) {


        // Sends the same three fields as updateFileInfo, but to the health-record service's
        // addSignHistory keyed by uid, not to the user service.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));

        params.put("option_id", RequestBody.create(MediaType.parse("multipart/form-data"), optionId));
        params.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), date));

        return mServiceManager.getHealthRecordService().addSignHistory(uid, params)
                              .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> saveFileItems(String itemId, String itemType, List<String> reportGrids, String module, String userToken) {

        return mServiceManager.getHealthRecordService().updateSignStatus(itemId, itemType, reportGrids, module, userToken)
                                .map(new HttpResultFunc<Msg>(""));
    }

    @Override
    public Observable<Msg> uploadFileImages(String uid, String userToken, String height, String weight, String remark, List<Image> imgList, String date, String deleteImgIds) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_token", RequestBody.create(MediaType.parse("multipart/form-data"), userToken));
        requestBodyMap.put("height", RequestBody.create(MediaType.parse("multipart/form-data"), height));
        requestBodyMap.put("weight", RequestBody.create(MediaType.parse("multipart/form-data"), weight));
        requestBodyMap.put("remark", RequestBody.create(MediaType.parse("multipart/form-data"), remark));
        requestBodyMap.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), date));
        // Only a null deleteImgIds is skipped, so an empty string is still sent as delete_img_ids.
        // height, weight, remark and date are always sent.
        if (deleteImgIds != null) {
            requestBodyMap.put("delete_img_ids", RequestBody.create(MediaType.parse("multipart/form-data"), deleteImgIds));
        }
        MultipartBody.Part[] parts = new MultipartBody.Part[imgList.size()];
        for (int i = 0; i < imgList.size(); i++) {
            File compressedFile = FileCompressor.with(application).compress(new File(imgList.get(i).c()));
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), compressedFile);
            parts[i] = MultipartBody.Part.createFormData("imgs", compressedFile.getName(), requestFile);
        }

        // This addSignHistory overload takes the image parts together with the text map.
        return mServiceManager.getHealthRecordService().addSignHistory(uid, requestBodyMap, parts).map(new HttpResultFunc<Msg>(""));


    }

    @Override
    public Observable<Emr> fetchEmr(String uid, String userToken) {
        return mServiceManager.getHealthRecordService().getEmr(uid, userToken).map(new HttpResultFunc<Emr>(""));
    }

    @Override
    public Observable<Patient> fetchPatient(String uid, String userToken) {
        return mServiceManager.getHealthRecordService().getPatient(uid, userToken).map(new HttpResultFunc<Patient>(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After these are cleared, uploadImages and uploadFileImages throw NullPointerException
        // inside FileCompressor.with if called, so uploads must stop before destruction.
        this.gson = null;
        this.application = null;
    }
}
