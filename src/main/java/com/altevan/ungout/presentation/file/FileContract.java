/*
 * Declares the two halves of the patient health-file screens: FileModel lists each data operation
 * as an rx Observable (Msg for write results, typed beans for single reads, PageWrapped2 for paged
 * lists), and FileView lists the callbacks that put results on screen. FilePresenterInjector
 * builds FilePresenter from one FileModel and one FileView, and that presenter is what joins these
 * two interfaces. Most model methods take the user id, token, date and column id as plain String
 * arguments, so callers must follow each signature's order exactly.
 */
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
     * Display callbacks; the list-taking methods use untyped List<Object>, so each row must be
     * checked or cast to its bean type wherever it is drawn.
     */
    interface FileView extends com.jess.arms.c.c {

        void showLoading(boolean pullToRefresh);

        void showMessage(String message);

        void showToast(String message);

        void showError(String message);

        /**
         * In the paging callbacks isFromNetwork separates fresh results from locally held ones,
         * and noMoreData set to true marks the final page.
         */
        void showNextPage(List<Object> list,boolean isFromNetwork, boolean noMoreData);

        void showTotal(int total);

        void showPagedItems(List<Object> list, boolean isFromNetwork, boolean noMoreData);

        /**
         * Unlike its neighbours, appendItems takes hasMoreData, the opposite sense: true means
         * more pages remain.
         */
        void appendItems(List<Object> list, boolean hasMoreData);

        void appendPagedItems(List<Object> list, boolean isFromNetwork, boolean noMoreData);

        void showList(List<Object> list);

        void showItems(List<Object> list);

        void showRecords(List<HealthRecordMultiBean> list);

        /**
         * Receives the flat record list together with records grouped under String keys in map,
         * plus which tab is open and the date string for the current view.
         */
        void showEmrList(List<EmrMulti> list,Map<String,List<EmrMulti>> map,boolean isTodayTab, String currentDateStr);

        void showMap(List<MapBean> mapBeanList, boolean isTodayTab);

        void showCount(int count);

        void showHint(String mHint);

        /**
         * showUaTable and showUaChart take identical arguments, so one Bua result, its last
         * reading and its maximum can feed either the table or the chart.
         */
        void showUaTable(List<BuaLineChart> mLineCharData,
                         Bua.LastUAUserHealthDataBean mLastUAUserHealthDataBean, Bua.maxUa mMaxUA);

        void showUaChart(List<BuaLineChart> mLineCharData,
                         Bua.LastUAUserHealthDataBean mLastUAUserHealthDataBean, Bua.maxUa mMaxUA);

        void showError();

        void showPatient(Patient patient);

        void showExistItems(List<ExistItem> list);

        void showSignInformation(SignInformation signInformation);

        void startPage();

        void finishPage();

        void finishWithResult();

        void onLoadStateChanged(boolean isLoadMore);

        void onLoadError(String message);

        void dismissDialog();


        void showFileInfo(FileInfo fileInfo);

        /**
         * 显示健康管理笔记日历
         * @param noteCalendar
         */
        void showNoteCalendar(NoteCalendar noteCalendar);
    }

    /**
     * Data operations, each returning an rx Observable; ids, tokens, dates and column ids are all
     * plain Strings, so the compiler cannot catch two of them being swapped.
     */
    interface FileModel extends com.jess.arms.mvp.IModel {

        /**
         * Every call takes the user id first and the login token next to it, as HealthFileModel
         * sends them.
         */
        Observable<Msg> savePatient(String uid, String token, Patient patient);

        Observable<HealthFile> fetchHealthFile(String uid, String token);

        Observable<Patient> fetchPatient(String uid, String token);

        Observable<Emr> fetchEmr(String uid, String token);

        /**
         * Here token comes after pageNum and count instead of straight after uid.
         */
        Observable<PageWrapped2<List<Bmi>>> fetchBmiPage(String uid, int pageNum, int count, String token, boolean isToday);

        /**
         * Paged results come wrapped in PageWrapped2; page and count pick the slice of one column.
         */
        Observable<PageWrapped2<List<Object>>> fetchPagedObjects(String uid, String columnId, int page, int count, String token, boolean isToday);

        /**
         * 检查健康数据回显接口
         */
        Observable<PageWrapped2<List<Checklist>>> fetchChecklistPage(String uid, int page, int count, String token, boolean isToday);

        /**
         * 新增曲线图数据集合接口
         */
        Observable<HealthAddData> fetchHealthAddData(String columnId);

        /**
         * The items list is sent along with the column, so an empty list still makes a valid
         * request.
         */
        Observable<ScoreRequired> fetchScore(String uid, String columnId, String token, String date, List<String> items);

        Observable<List<ExistItem>> fetchExistItems(String uid, String token, String date, List<String> items);

        Observable<Msg> deleteFile(String uid, String token, String columnId, String date);

        /**
         * updateStatus takes columnId before token, while deleteFile just above takes token before
         * columnId.
         */
        Observable<Msg> updateStatus(String uid, String columnId, String token, String date);

        /**
         * Height and weight go in as Strings, so any number formatting must happen before this
         * call.
         */
        Observable<Msg> saveFileDetail(String uid, String token, String height, String weight, String date);

        Observable<Msg> deleteItem(String uid, String id, String token);

        Observable<ScoreRequired> uploadImages(String uid, String token, String date, List<Image> images);

        /**
         * 获取某一天的笔记信息
         */
        Observable<HealthNote> fetchHealthNote(String uid, String token, String date);

        /**
         * Two saveFileItems overloads: an argument typed as ArrayList picks this one as the more
         * specific match, and any other List picks the next one.
         */
        Observable<Msg> saveFileItems(String uid, String token, ArrayList<String> items, String date, String delete);
        Observable<Msg> saveFileItems(String uid, String token, List<String> items, String date, String delete);

        Observable<Msg> updateFile(String uid, String token, String remark, String date);

        Observable<Msg> updateFileInfo(String uid, String token, String optionId, String date);

        Observable<Msg> deleteNote(String uid, String token, String optionId, String date);

        /**
         * Year and month are separate Strings, unlike the single date String most other calls
         * take.
         */
        Observable<Bua> fetchBua(String uid, String token, String year, String month);

        /**
         * columnId sits between uid and token here, as in fetchScore and updateStatus.
         */
        Observable<FileInfo> fetchFileInfo(String uid, String columnId, String token, String date);

        Observable<SignInformation> fetchSignInformation(String uid, String token, String date);

        // 健康管理日历
        Observable<HealthRecordMonthBean> fetchMonthRecords(String uid, String token, String date, String interval, String times);

        /**
         * 上传手术记录接口
         */
        Observable<Msg> uploadFileImages(String uid, String token, String height, String weight, String remark, List<Image> images, String date, String deleteImgIds);
    }
}
