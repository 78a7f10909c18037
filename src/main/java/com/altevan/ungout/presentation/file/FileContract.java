package com.altevan.ungout.presentation.file;

import com.altevan.ungout.model.entity.EmrMulti;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.file.Bmi;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.altevan.ungout.model.entity.file.Checklist;
import com.altevan.ungout.model.entity.file.Emr;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.model.entity.file.HealthAddData;
import com.altevan.ungout.model.entity.file.HealthFile;
import com.altevan.ungout.model.entity.file.HealthNote;
import com.altevan.ungout.model.entity.file.HealthRecordMonthBean;
import com.altevan.ungout.model.entity.file.HealthRecordMultiBean;
import com.altevan.ungout.model.entity.file.MapBean;
import com.altevan.ungout.model.entity.file.NoteCalendar;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * description: 患者健康档案
 */

public interface FileContract {

    /**
     * Callbacks the presenter drives to render the health file screens; every data method here
     * receives results already fetched through FileModel.
     */
    interface FileView extends com.jess.arms.c.c {

        void showLoading(boolean pullToRefresh);

        void showMessage(String message);

        void showToast(String message);

        void showError(String message);

        /**
         * The two flags let the view tell cached from network data and decide whether to keep
         * offering load-more.
         */
        void showNextPage(List<Object> list,boolean isFromNetwork, boolean noMoreData);

        void showTotal(int total);

        void showPagedItems(List<Object> list, boolean isFromNetwork, boolean noMoreData);

        void appendItems(List<Object> list, boolean hasMoreData);

        void appendPagedItems(List<Object> list, boolean isFromNetwork, boolean noMoreData);

        void showList(List<Object> list);

        void showItems(List<Object> list);

        void showRecords(List<HealthRecordMultiBean> list);

        /**
         * The map groups the same records by key, so the view gets both a flat list and a grouped
         * form; isTodayTab and currentDateStr select which group is shown.
         */
        void showEmrList(List<EmrMulti> list,Map<String,List<EmrMulti>> map,boolean isTodayTab, String currentDateStr);

        void showMap(List<MapBean> mapBeanList, boolean isTodayTab);

        void showCount(int count);

        void showHint(String mHint);

        /**
         * Table and chart take the same three arguments, so one fetched Bua result can feed either
         * view.
         */
        void showUaTable(List<BuaLineChart> mLineCharData,
                         Bua.LastUAUserHealthDataBean mLastUAUserHealthDataBean, Bua.maxUa mMaxUA);

        void showUaChart(List<BuaLineChart> mLineCharData,
                         Bua.LastUAUserHealthDataBean mLastUAUserHealthDataBean, Bua.maxUa mMaxUA);

        /**
         * Overload without a message, for failures where no text is passed to the view.
         */
        void showError();

        void showPatient(Patient patient);

        void showExistItems(List<ExistItem> list);

        void showSignInformation(SignInformation signInformation);

        void finishPage();

        void dismissDialog();


        void showFileInfo(FileInfo fileInfo);

        /**
         * 显示健康管理笔记日历
         * @param noteCalendar
         */
        void showNoteCalendar(NoteCalendar noteCalendar);
    }

    /**
     * Data access for the health file screens; each call returns an rx Observable, so nothing is
     * sent until it is subscribed.
     */
    interface FileModel extends com.jess.arms.c.d {

        /**
         * Every call takes the login token first and the file id second, so keep that order when
         * adding methods.
         */
        Observable<Msg> submitFile(String token, String id);

        Observable<Msg> deleteNote(String token, String id,String date,String type);

        Observable<Msg> updateNote(String token, String id,String date);

        Observable<Msg> updateFile(String token, String id,String dietStatus,String sportStatus);

        Observable<Msg> updateStatus(String token, String id,String date,String type);

        Observable<Msg> submitRecord(String token, String id,String date,String type);

        Observable<Msg> submitItem(String token, String id,String date,String type);

        Observable<Msg> deleteItem(String token, String id,String item);

        /**
         * 获取某一天的笔记信息
         * @param token
         * @param id 病案id
         * @param date 笔记时间
         * @return
         */
        Observable<FileInfo> fetchFileInfo(String token, String id,String date,String type);

        Observable<SignInformation> fetchSignInformation(String token, String id,String date);
        Observable<Bua> fetchBua(String token, String id,String date,String sport_point);

        /**
         * The items list is sent along with the score, so an empty list still makes a valid
         * request.
         */
        Observable<ScoreRequired> fetchScore(String token, String id,String score,String date,List<String> items);

        Observable<List<ExistItem>> fetchExistItems(String token, String id,String date,List<String> type);

        /**
         * Two overloads differ only in ArrayList versus List; a call with an ArrayList binds to
         * the first, any other List to the second.
         */
        Observable<Msg> saveFileItems(String token, String id,ArrayList<String> items,String type,String date);
        Observable<Msg> saveFileItems(String token, String id,List<String> items,String type,String date);

        /**
         * 检查健康数据回显接口
         * @param token
         * @param page
         * @return
         */
        Observable<PageWrapped2<List<Checklist>>> fetchChecklistPage(String token, int page, int count, String date, boolean isToday);

        /**
         * Paged results come wrapped in PageWrapped2; page and count pick the slice, and isToday
         * limits it to the current day.
         */
        Observable<PageWrapped2<List<Object>>> fetchPagedObjects(String token, String id, int page, int count, String type,boolean isToday);

        Observable<HealthFile> fetchHealthFile(String token, String id);
        Observable<Emr> fetchEmr(String token, String id);

        Observable<HealthNote> fetchHealthNote(String token, String fileID, String trackDate);


        Observable<Msg> saveFileDetail(String token, String fileID, String param1, String date,String type);

        /**
         * 保存患者基本信息
         * @param token
         * @param id
         * @param requestParam
         * @return
         */
        Observable<Msg> savePatient(String token, String id, Patient requestParam);

        /**
         * 查询病案基本信息
         * @param token
         * @param id
         * @return
         */
        Observable<Patient> fetchPatient(String token, String id);

        /**
         * Returns ScoreRequired rather than Msg, unlike the other upload call, so callers read a
         * score result.
         */
        Observable<ScoreRequired> uploadImages(String token, String fileId, String date, List<Image> images);

        /**
         * 上传手术记录接口
         * @param token
         * @param fileId
         * @param date
         * @param time
         * @param images
         * @return
         */
        Observable<Msg> uploadFileImages(String token, String fileId, String date, String time, String projectName, List<Image> images,String thumbnailImagePath,String imagePath);


        // 健康管理日历
        Observable<HealthRecordMonthBean> fetchMonthRecords(String uid, String type, String month,String local,String currentMonth);

        /**
         * 新增曲线图数据集合接口
         * @param uid
         * @return
         */
        Observable<HealthAddData> fetchHealthAddData(String uid);

        /**
         * Keyed by uid rather than token and file id, like the calendar and curve data calls.
         */
        Observable<PageWrapped2<List<Bmi>>> fetchBmiPage(String uid, int pageNum, int count, String date, boolean isToday);
    }
}
