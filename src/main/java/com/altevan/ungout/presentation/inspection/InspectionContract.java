/*
 * Declares the two sides of the inspection screens. View is the set of callbacks a screen
 * implements to receive data, lists, save and delete results, and messages. Model is the set of
 * data calls, each returning an rx Observable. InspectionDetailBaseActivity implements View and
 * drives InspectionPresenter; of these callbacks it gives bodies only to showUserDetail,
 * onDeleteSuccess, showMessageRes and openIntent.
 */
package com.altevan.ungout.presentation.inspection;

import android.content.Intent;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionResult;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.altevan.ungout.model.entity.inspection.InspectionUser;
import com.altevan.ungout.model.entity.user.ScoreRequired;

import java.util.List;

import rx.Observable;

/**
 * 检查单：列表、上传、详情与删除
 */
public interface InspectionContract {

    interface View extends com.jess.arms.c.c {
        void showData(Object data);

        void showRefreshLoading();

        void hideRefreshLoading();

        void openIntent(Intent intent);

        void showSaveResult(InspectionSave inspectionSave);

        /**
         * isRefresh and isLastPage come with each batch, so one callback serves both a reload and
         * later pages of the same list.
         */
        void showInspections(List<Inspection> inspections, boolean isRefresh, boolean isLastPage);

        /**
         * The detail activity places user first and results after it, in the order given.
         */
        void showUserDetail(List<Object> results, InspectionUser user);

        void showEmpty();

        void showMessageRes(int messageRes);

        void onDeleteSuccess();
    }

    interface Model extends com.jess.arms.mvp.IModel {
        /**
         * Paged fetch: page and pageSize pick the slice, and type is passed through as a filter
         * string.
         */
        Observable<List<Inspection>> fetchInspections(String userId, int page, int pageSize, String token, String type);

        Observable<ScoreRequired> fetchScoreRequired(String userId, String token, String date, String path);

        Observable<InspectionResult> fetchInspectionResult(String userId, String inspectionId, String token);

        /**
         * Both delete and submit take the same userId, token and inspectionId triple and answer
         * with a Msg.
         */
        Observable<Msg> deleteInspection(String userId, String token, String inspectionId);

        Observable<Msg> submitInspection(String userId, String token, String inspectionId);
    }
}
