/*
 * Defines the two sides the remind presenter works between: RemindView, the callbacks a screen
 * implements, and RemindModel, the data calls, each returning an rx Observable. In RemindView,
 * every screen must implement the abstract methods, which RemindBaseActivity does with empty
 * bodies. The default methods do nothing unless a screen overrides them, as RemindActivity does
 * for showReminds and showEmpty. Model methods take the user id and token on every call instead of
 * holding them.
 */
package com.altevan.ungout.presentation.medicine;

import android.content.Intent;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.medicine.AddMedicineMulti;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicineHistory;
import com.altevan.ungout.model.entity.medicine.MedicineHistoryMulti;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.PillImage;
import com.altevan.ungout.model.entity.medicine.PlanMulti;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.TodayRemind;
import com.altevan.ungout.model.entity.medicine.TodayRemindMulti;
import com.altevan.ungout.model.entity.medicine.UserPill;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 用药提醒的约定
 */
public interface RemindContract {

    interface RemindView extends com.jess.arms.c.c {

        /**
         * RemindActivity shows and hides its pull-to-refresh spinner on this pair.
         */
        void startLoading();

        void stopLoading();

        void startIntent(Intent intent);

        void showAddMedicines(List<AddMedicineMulti> mAddMedicineMultis);

        void showDrugHistory(DrugHistory mDrugHistory);

        void showTodayReminds(List<TodayRemindMulti> mTodayReminds);

        void showPlans(List<PlanMulti> mPlanMultis);

        void showProgress(int score, int groupSize);

        void showMedicineHistory(List<MedicineHistoryMulti> mHistoryMultis, boolean isLoadMore);

        void showTotal(int total);

        void showErrorCode(int code);

        void onFinish();

        /** 以下只有部分页面用到 */
        default void showToast(String message) {
        }

        /**
         * Overloaded with showResult(String, String) below; overriding one leaves the other a
         * no-op.
         */
        default void showResult(Object info) {
        }

        default void onResult(Object info) {
        }

        default void showError(String errorMessage) {
        }

        default void showReminds(List<Remind> mReminds) {
        }

        default void showEmpty() {
        }

        default void showCount(int count) {
        }

        default void showRemindHistory(List<RemindHistoryWrapped> mRemindHistorys) {
        }

        default void showTitledMessage(String title, String message) {
        }

        default void onComplete() {
        }

        default void showHistory(List<RemindHistoryWrapped> history) {
        }

        /**
         * A separate overload from showEmpty(); RemindActivity overrides only the no-argument one.
         */
        default void showEmpty(Object object) {
        }

        default void showResult(String title, String method) {
        }
    }

    interface RemindModel extends com.jess.arms.mvp.IModel {

        Observable<Msg> deleteRemind(String userId, String remindId, String userToken);

        Observable<Msg> addMedicinePlan(String userId, String pillId, String addTime, String userToken, String repeatList);

        /**
         * The two variants below add one trailing parameter: until as a string, or count as an
         * int.
         */
        Observable<Msg> addMedicinePlanDetail(String userId, String remindId, String startTime, String timeInit, String userToken, int repeatType, String typeExtra);

        Observable<Msg> addMedicinePlanDetailWithTime(String userId, String remindId, String startTime, String timeInit, String userToken, int repeatType, String typeExtra, String until);

        Observable<Msg> addMedicinePlanDetailWithCount(String userId, String remindId, String startTime, String timeInit, String userToken, int repeatType, String typeExtra, int count);

        Observable<List<Remind>> getReminds(String userId, String userToken);

        Observable<Msg> updateRemind(String userId, String remindId, String userToken);

        Observable<Msg> addRemind(String userId, String pillId, String user_token, String addTime, int addCount, String addType);

        /**
         * Takes addDate as a string, while addRemindWithCount below takes it as an int.
         */
        Observable<Msg> addRemindWithTime(String userId, String pillId, String user_token, String addTime, int addCount, String addType, String addDate);

        Observable<Msg> addRemindWithCount(String userId, String pillId, String user_token, String addTime, int addCount, String addType, int addDate);

        /**
         * Unlike most calls here, the token comes first and the user id is an int;
         * updateRemindStatus below uses the same order.
         */
        Observable<List<RemindHistoryWrapped>> getRemindHistory(String userToken, int userId, String type);

        Observable<PillImage> uploadPillImage(String userId, String token, String path);

        Observable<Msg> updateRemindStatus(String userToken, String alarmId, int userId, String alarmStatus);

        Observable<List<UserPill>> getUserPills(String userId, String userToken);

        Observable<User> getUser(String userId, String userToken);

        /**
         * Takes both the current user's token and a target user's token.
         */
        Observable<User> getUserInfo(String currentUserId, String userToken, String targetUserToken);

        Observable<List<AddMedicineMulti>> getAddMedicines();

        Observable<DrugHistory> getDrugHistory(String userId, String userToken);

        /**
         * Sends a map of string fields instead of fixed parameters.
         */
        Observable<Msg> uploadRemindForm(String uid, String token, HashMap<String, String> map);

        /**
         * The current timestamp is passed as a string.
         */
        Observable<List<TodayRemind>> getTodayReminds(String userId, String userToken, String currentTimestamp);

        Observable<List<MedicinePlan>> getMedicinePlans(String userId, String userToken);

        /**
         * Year and month are passed as ints.
         */
        Observable<List<MedicineHistory>> getMedicineHistory(String userId, String userToken, int year, int month);

        Observable<Msg> confirmRemind(String userId, String userToken, String remindId);
    }
}
