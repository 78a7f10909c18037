/*
 * Drives the medicine reminder screens. Most methods check for a logged-in user and call one model
 * request with that user's id and token. They run the request on the io scheduler and deliver the
 * result on the main thread to a view callback. Today's reminders are flattened into typed rows
 * before they reach the view. Write requests either reload the reminder list, or post "refresh" on
 * RxBus and finish, or report a row position back. Errors go through ErrorHandleSubscriber to the
 * shared error handler, and several requests also end the view's loading state on failure.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Application;

import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.medicine.AddMedicineMulti;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.PillImage;
import com.altevan.ungout.model.entity.medicine.PlanMulti;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.TodayRemind;
import com.altevan.ungout.model.entity.medicine.TodayRemindMulti;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用药提醒Presenter
 */
@ActivityScope
public class MedicineRemindPresenter extends BasePresenter<RemindContract.RemindModel, RemindContract.RemindView> {
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    private WeApplication application;
    private ImageLoader imageLoader;
    private com.jess.arms.base.d appManager;
    private com.jess.arms.base.f activity;

    @Inject
    public MedicineRemindPresenter(RemindContract.RemindModel model, RemindContract.RemindView rootView,
                                   me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application,
                                   ImageLoader imageLoader, com.jess.arms.base.d appManager,
                                   com.jess.arms.base.f activity) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // This cast throws ClassCastException if the injected Application is not a WeApplication.
        // The isLogin and getCurrentUser calls below depend on it.
        this.application = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.activity = activity;
    }

    /**
     * 某天的用药提醒：每个时间一行，其下是药品行和按钮行
     */
    public void loadTodayRemind(String date) {
        // With no logged-in user, nothing is requested and the view gets no callback at all, not
        // even stopLoading.
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        // startLoading comes after the login check, so it is only called when a request is
        // actually made, and stopLoading then follows on both onNext and onError.
        mRootView.startLoading();
        mModel.getTodayReminds(user.getUserId(), user.getUserToken(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<TodayRemind>>(errorHandler) {
                    @Override
                    public void onNext(List<TodayRemind> reminds) {
                        mRootView.stopLoading();
                        // A null or empty list is reported as showResult(null) instead of as an
                        // empty list of rows.
                        if (reminds == null || reminds.isEmpty()) {
                            mRootView.showResult(null);
                            return;
                        }
                        // Row type 1 is a time header, type 2 is a pill and type 3 is the button
                        // row for that time. Example: a time with three pills gives the rows 1, 2,
                        // 2, 2, 3, and the button row records 3 + 2 = 5 rows to remove.
                        List<TodayRemindMulti> items = new ArrayList<>();
                        for (TodayRemind remind : reminds) {
                            for (TodayRemind.DatelistBean time : remind.getDatelist()) {
                                items.add(new TodayRemindMulti(1, new TodayRemindMulti.Time(time.getTime())));
                                for (TodayRemind.DatelistBean.UserPillsBean pill : time.getUserPills()) {
                                    items.add(new TodayRemindMulti(2, pill));
                                }
                                // 按钮行带上这一时间的所有提醒，删去的行数含时间行和按钮行
                                items.add(new TodayRemindMulti(3, join(time.getAlarmIds()), time.getAlarmIds(),
                                        time.getUserPills().size() + 2));
                            }
                        }
                        // Rows follow server order: each remind's times in turn, and each time is
                        // followed by its pills and then its buttons.
                        mRootView.showTodayReminds(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is stopped before the error is passed on, so a failed request
                        // does not leave the spinner showing.
                        mRootView.stopLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * 用药方案列表；没有方案时showEmpty
     */
    public void loadPlans() {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        // This list uses showLoading and hideLoading, not startLoading and stopLoading; onNext and
        // onError both call hideLoading.
        mRootView.showLoading();
        mModel.getMedicinePlans(user.getUserId(), user.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<MedicinePlan>>(errorHandler) {
                    @Override
                    public void onNext(List<MedicinePlan> plans) {
                        mRootView.hideLoading();
                        if (plans == null || plans.isEmpty()) {
                            mRootView.showEmpty(null);
                            return;
                        }
                        List<PlanMulti> items = new ArrayList<>();
                        for (MedicinePlan plan : plans) {
                            // Each plan becomes a type 1 row, in the order it was received.
                            items.add(new PlanMulti(1, plan));
                        }
                        mRootView.showPlans(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * 服用("0")或放弃("1")一组提醒
     */
    public void submitRemindSettings(String alarmIds, String status, String date, final int position, final int delNum) {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        // alarmIds is the comma-joined string that join builds for the button row. status and date
        // are sent as they are given.
        mModel.addMedicinePlan(user.getUserId(), user.getUserToken(), alarmIds, status, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        // position and delNum reach showProgress unchanged. On failure
                        // showProgress is not called, so the rows stay.
                        mRootView.showProgress(position, delNum);
                    }
                });
    }

    /**
     * 添加提醒页的各行
     */
    public void loadMedicineItems() {
        // No subscribeOn or observeOn is applied here, so the items arrive on whatever thread the
        // model's observable emits on. This method also makes no login check.
        mModel.getAddMedicines()
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<AddMedicineMulti>>(errorHandler) {
                    @Override
                    public void onNext(List<AddMedicineMulti> items) {
                        mRootView.showAddMedicines(items);
                    }
                });
    }

    /**
     * 用过的药，供添加提醒时选药名
     */
    public void loadDrugHistory() {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        mModel.getDrugHistory(user.getUserId(), user.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<DrugHistory>(errorHandler) {
                    @Override
                    public void onNext(DrugHistory history) {
                        mRootView.showDrugHistory(history);
                    }
                });
    }

    /**
     * 上传药盒照片，得到的地址交给showError
     */
    public void fetchPillImage(String path) {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        // The path is passed to the model as given, and only the URL from the result reaches the
        // view.
        mModel.uploadPillImage(user.getUserId(), user.getUserToken(), path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PillImage>(errorHandler) {
                    @Override
                    public void onNext(PillImage image) {
                        mRootView.showError(image.getUrl());
                    }
                });
    }

    /**
     * 新建(0)或修改(1)用药方案
     */
    public void addMedicine(HashMap<String, String> params, final int type) {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        // showTotal(type) is called before the request starts, and showErrorCode(type) runs on
        // both success and failure, so the view can pair the two calls for the same type.
        mRootView.showTotal(type);
        mModel.uploadRemindForm(user.getUserId(), user.getUserToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        mRootView.showErrorCode(type);
                        // Success posts "refresh" on RxBus and then calls onFinish. A failure does
                        // neither.
                        RxBus.getDefault().post("refresh");
                        mRootView.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showErrorCode(type);
                        super.onError(e);
                    }
                });
    }

    /**
     * 结束一种药的服用
     */
    public void cancelRemind(String pillId) {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        // Uses the fixed type 2 for showTotal and showErrorCode, alongside the 0 and 1 that
        // addMedicine receives.
        mRootView.showTotal(2);
        mModel.confirmRemind(user.getUserId(), user.getUserToken(), pillId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        mRootView.showErrorCode(2);
                        RxBus.getDefault().post("refresh");
                        mRootView.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showErrorCode(2);
                        super.onError(e);
                    }
                });
    }

    /**
     * 旧版提醒页：用户的全部提醒
     */
    public void loadReminds() {
        if (!application.isLogin()) {
            return;
        }
        User user = application.getCurrentUser();
        mRootView.startLoading();
        mModel.getReminds(user.getUserId(), user.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<Remind>>(errorHandler) {
                    @Override
                    public void onNext(List<Remind> reminds) {
                        mRootView.stopLoading();
                        // Unlike loadTodayRemind, an empty result here goes to showEmpty().
                        if (reminds == null || reminds.isEmpty()) {
                            mRootView.showEmpty();
                        } else {
                            mRootView.showReminds(reminds);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.stopLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * 删除(0)、推迟(1)一个提醒，或记下服用("0")/放弃("1")，之后重新加载
     */
    public void deleteRemind(String remindId) {
        User user = application.getCurrentUser();
        // After any of these three requests succeeds, the whole list is reloaded through
        // loadReminds, so the view changes only once the server accepts the change.
        reloadAfter(mModel.deleteRemind(user.getUserId(), remindId, user.getUserToken()));
    }

    public void delayRemind(String remindId) {
        User user = application.getCurrentUser();
        reloadAfter(mModel.updateRemind(user.getUserId(), remindId, user.getUserToken()));
    }

    public void markRemind(String remindId, int status) {
        User user = application.getCurrentUser();
        // 接口的参数顺序：用户、提醒、状态、token
        reloadAfter(mModel.updateRemindStatus(user.getUserId(), remindId, status, user.getUserToken()));
    }

    /**
     * 旧版提醒的修改：时间和重复方式（0每天、1每周的某天、2隔几天），从今天起。model的参数名与接口不符，
     * 这里按接口的顺序传：用户、提醒、token、药品、时间、重复方式、星期/开始日期
     */
    public void saveRemind(String remindId, String pillInfo, String timeInit, int repeatType, String extra) {
        User user = application.getCurrentUser();
        // The start date is today, formatted as yyyy-MM-dd in the device's default time zone.
        String startTime = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        rx.Observable<Msg> request;
        // repeatType 1 sends extra as the weekday value. repeatType 2 parses extra as an int day
        // count, so a non-numeric extra throws NumberFormatException here before any request is
        // made. Any other value sends no extra at all.
        if (repeatType == 1) {
            request = mModel.addMedicinePlanDetailWithTime(user.getUserId(), remindId, user.getUserToken(), pillInfo,
                    timeInit, repeatType, extra, startTime);
        } else if (repeatType == 2) {
            request = mModel.addMedicinePlanDetailWithCount(user.getUserId(), remindId, user.getUserToken(), pillInfo,
                    timeInit, repeatType, startTime, Integer.parseInt(extra));
        } else {
            request = mModel.addMedicinePlanDetail(user.getUserId(), remindId, user.getUserToken(), pillInfo,
                    timeInit, repeatType, startTime);
        }
        // Success calls onFinish. A failure goes only to the error handler.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        mRootView.onFinish();
                    }
                });
    }

    /**
     * The content of the Msg is ignored, and any success triggers loadReminds. loadReminds returns
     * early if the user is no longer logged in.
     */
    private void reloadAfter(rx.Observable<Msg> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        loadReminds();
                    }
                });
    }

    /**
     * Joins the ids with commas and no spaces; for example, ["12", "15"] gives "12,15". A null
     * list throws NullPointerException in the loop.
     */
    private static String join(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }
}
