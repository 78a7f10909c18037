/*
 * Declares both sides of the health-center screens. View2 holds the callbacks that a screen
 * implements to show items, medicine lists, comments, discounts, prices and inspection results.
 * Model holds the RxJava Observable calls that fetch or submit that data. Most View2 callbacks
 * carry flags such as isError or isLoadMore, so a single method covers several outcomes of one
 * kind of data.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfo;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.healthcenter.QuestionBean;
import com.altevan.ungout.model.entity.medicine.MedicinePrice;
import com.altevan.ungout.model.entity.medicine.MedicinePriceMulti;
import com.donkingliang.imageselector.entry.Image;

import java.util.List;

import rx.Observable;

public interface HealthCenterBaseContract {
    interface View2 extends com.jess.arms.c.c {

        void showItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> items);

        void showMedicineInfoList(MedicineInfoList medicineInfoList, boolean isError);

        /**
         * Java matches these seven arguments by position, not by name, so implementers that rename
         * them must keep this order. The third argument is hasFooter, the fifth is isLoadMore, and
         * the seventh is the last page URL.
         */
        void showFeedComments(List<Object> feedComments, boolean isError, boolean hasFooter,int page, boolean isLoadMore, List<Object> newLast, String last_page_url);

        void showMedicineDiscounts(MedicineDiscounts medicineDiscounts, boolean isError);

        void showInspectionResult(InspectionResult inspectionResult);

        /**
         * The int is an index. Implementers receive it under their own parameter name, for example
         * adapterPosition.
         */
        void showQuestionIndex(int i);

        void showLoading();

        void hideLoading();

        void showComments(List<Object> comments, boolean isReload);

        void showPagedComments(List<Object> comments, boolean isLoadMore, int page, boolean isHasMore);

        void showRefreshState(boolean isRefreshing,boolean isError);

        void showDrugTypes(List<MedicineList.DrugTypeBean> drugTypes);

        void showMedicinePrices(List<MedicinePriceMulti> newLists, boolean isError, boolean isLoadMore, boolean isEndPage);
    }

    interface Model extends com.jess.arms.mvp.IModel {

        Observable<MedicineList> getMedicineList();

        /**
         * Takes sortType before page. getFeedComments below takes them the other way round, and
         * since both are ints, swapping them still compiles.
         */
        Observable<PageWrapped2<List<Comment>>> getComments(String typeId, int sortType, int page);

        Observable<MedicineInfoList> getMedicineInfoList(String type, String keyword, String url);

        Observable<Msg> sendMessage(String userId, String typeId, String message, String photo);

        Observable<FeedComment> publishFeedComment(String title, String content, String depIds, String drugCode, String questionId, List<Image> images);

        Observable<InspectionResult> submitInspection(List<QuestionBean> questionBeans, String s);

        /**
         * Here page comes before sortType, the reverse of getComments. Callers must follow each
         * signature separately.
         */
        Observable<PageWrapped2<List<Comment>>> getFeedComments(String typeId, int page, int sortType);

        Observable<MedicineInfo> getMedicineDetail(String token, String drugCode, String drugId);

        /**
         * The int keyword comes before the int page, and the compiler cannot catch these two being
         * swapped.
         */
        Observable<PageWrapped2<List<MedicinePrice>>> getMedicinePrices(String url, int keyword, int page);

        /**
         * Unlike the other Model calls, it takes the token first, then the key, then the URL.
         */
        Observable<MedicineDiscounts> getMedicineDiscounts( String token,String key ,String url);
    }
}
