package com.altevan.ungout.presentation.urine;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetail;
import com.altevan.ungout.model.entity.urine.UrinePaper;
import com.altevan.ungout.model.entity.urine.UrineTestDetail;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendDetail;
import com.altevan.ungout.model.entity.urine.UrineTrendList;

import java.util.List;

import rx.Observable;

/**
 * 尿液检测的约定
 */
public interface UrineContract {

    /**
     * Each screen must implement all of these; UrineBaseActivity supplies empty versions for every
     * method except showTestItems.
     */
    interface View extends com.jess.arms.c.c {

        void setData(Object data);

        void showEmpty();

        void showError();

        /** 下拉刷新 */
        void showRefreshing();

        void hideRefreshing();

        void showCount(UrineCount count);

        /** 待上传的试纸图片 */
        void showPaper(UrinePaper paper);

        void showTestItemsPaged(List<UrineTestItem> items, boolean refresh, boolean hasMore);

        /**
         * Unlike showTestItemsPaged, this takes no refresh flag.
         */
        void showTestItems(List<UrineTestItem> items, boolean hasMore);

        void showItems(List<Object> items);

        void showDetailItems(List<Object> items);

        void showTrendItems(List<Object> items);

        void showTrendItemsPaged(List<Object> items, boolean refresh, boolean hasMore);

        void showDiseases(List<UrineDisease> diseases);
    }

    /**
     * Each call returns an rx Observable, and callers get the result by subscribing.
     */
    interface Model extends com.jess.arms.mvp.IModel {

        /**
         * Every request carries userId and userToken explicitly.
         */
        Observable<UrineCount> getCount(String userId, String userToken);

        Observable<List<UrineTestItem>> getTestItems(String userId, int page, int size, String userToken,
                                                     String type, boolean pullToRefresh);

        Observable<Msg> uploadPaper(String userId, String userToken, String imgPath);

        Observable<UrineTestDetail> getTestDetail(String userId, String testId, String userToken);

        Observable<UrineTrendList> getTrendList(String userId, String userToken);

        /**
         * page and size choose the page; withList and firstPage are passed as separate flags
         * alongside them.
         */
        Observable<UrineTrendDetail> getTrendDetail(String userId, int page, int size, String userToken,
                                                    String period, String trendId, boolean withList,
                                                    boolean firstPage);

        Observable<List<UrineDisease>> getDiseases(String userId, String userToken);

        Observable<UrineDiseaseDetail> getDiseaseDetail(String userId, String userToken, String categoryName,
                                                        String diseaseId);
    }
}
