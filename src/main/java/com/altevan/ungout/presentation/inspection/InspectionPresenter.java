/*
 * Presenter for the inspection screens, connecting InspectionContract.Model calls to
 * InspectionContract.View callbacks. Each public method reads the current user's id and token from
 * the application, starts a model request, and receives results on the main thread after passing
 * through com.jess.arms.d.j.b(mRootView). Lists arrive a page at a time, a locally saved
 * inspection is uploaded and any score it earned is shown, a detail result is flattened into one
 * mixed list for the view, and two calls act on a single inspection id. onDestroy clears the held
 * references, so no load method may be called after it.
 */
package com.altevan.ungout.presentation.inspection;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.CustomException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionRemark;
import com.altevan.ungout.model.entity.inspection.InspectionResult;
import com.altevan.ungout.model.entity.inspection.InspectionResultLabel;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.model.event.InspectionEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * ================================================
 * Presenter 用于协调 Model 层和 View 层,从 Model 层获取数据供 View 层使用
 *
 */
@ActivityScope
public class InspectionPresenter extends BasePresenter<InspectionContract.Model, InspectionContract.View> {
    /**
     * The error handler, app manager and image loader are kept only until onDestroy clears them.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    private com.jess.arms.base.d appManager;
    private WeApplication app;
    private ImageLoader imageLoader;
    /**
     * Dialog opened by loadInspectionDetail and set back to null once that load ends.
     */
    private AlertDialog loadingDialog;
    /**
     * Host activity, used as the context for the loading dialog and the analytics event.
     */
    private com.jess.arms.base.f activity;

    @Inject
    public InspectionPresenter(InspectionContract.Model model,
                               InspectionContract.View view,
                               me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler,
                               Application application,
                               ImageLoader imageLoader,
                               com.jess.arms.base.d appManager,
                               com.jess.arms.base.f activity) {
        super(model, view);
        this.errorHandler = errorHandler;
        // The application must be a WeApplication, or this cast throws ClassCastException.
        this.app = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.activity = activity;
    }

    /**
     * refresh decides which progress indicator shows and hides, and it is passed on to
     * showInspections.
     */
    public void loadInspections(int page, int pageSize, String type, boolean refresh) {
        mModel.fetchInspections(app.getCurrentUser().getUserId(), page, pageSize, app.getCurrentUser().getUserToken(), type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.showRefreshLoading();
                        } else {
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.hideRefreshLoading();
                        } else {
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<List<Inspection>>() {
                    @Override
                    public void call(List<Inspection> inspections) {
                        // isLastPage compares against the fixed 21, not pageSize: 20 items give
                        // true, and 21 give false.
                        mRootView.showInspections(inspections, refresh, inspections.size() < 21);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An ApiException shows the empty state; any other error shows a fixed
                        // network-error text.
                        if (throwable instanceof ApiException) {
                            mRootView.showEmpty();
                        } else {
                            mRootView.showMessage("网络异常");
                        }
                    }
                });
    }

    //读取本地保存的检查单并提交，成功后提示获得的积分
    public void uploadInspection() {
        // Reads the object stored under key "inspection" in the prefs file "app_data" on an io
        // thread.
        SharedPrefsUtil.<InspectionSave>observeObject(app, "app_data", "inspection", InspectionSave.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<InspectionSave>() {
                    @Override
                    public void call(InspectionSave inspectionSave) {
                        b.a.c.b(new Gson().toJson(inspectionSave));
                        // Nothing saved, or a save with an empty path, throws CustomException,
                        // which the error handler below ignores, so the call ends silently.
                        if (inspectionSave == null || StringUtils.isEmpty(inspectionSave.getPath())) {
                            throw new CustomException();
                        } else {
                            b.a.c.b(inspectionSave.getPath());
                            // The view sees the saved inspection on the main thread before the
                            // upload request starts.
                            mRootView.showSaveResult(inspectionSave);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<InspectionSave, Observable<ScoreRequired>>() {
                    @Override
                    public Observable<ScoreRequired> call(InspectionSave inspectionSave) {
                        // Today's date is formatted as yyyy-MM-dd in the device's default time
                        // zone and sent with the saved path.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        return mModel.fetchScoreRequired(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(),
                                sdf.format(Calendar.getInstance().getTime()), inspectionSave.getPath());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<ScoreRequired>() {
                    @Override
                    public void call(ScoreRequired scoreRequired) {
                        // A score of "0" shows no toast; for example, "5" is parsed and formatted
                        // into the share_add_score string.
                        if (scoreRequired != null && !scoreRequired.getScore_acquired().equals("0")) {
                            //提示获得的积分
                            String sc = String.format(com.jess.arms.d.k.d(R.string.share_add_score), Integer.parseInt(scoreRequired.getScore_acquired()));
                            Toast.makeText(app, sc, Toast.LENGTH_SHORT).show();
                        }
                        // The success path posts InspectionEvent(0) and then replaces the saved
                        // entry with an empty path, so the next call stops at the CustomException
                        // check until a new inspection is saved.
                        MobclickAgent.onEvent(activity, "SubmitHealthcheckupSucceed");
                        RxBus.getDefault().post(new InspectionEvent(0));
                        SharedPrefsUtil.saveObject(app, "app_data", "inspection", new InspectionSave("", 1));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Other failures post InspectionEvent(1); CustomException only means
                        // nothing was saved, so it gets no event.
                        if (!(throwable instanceof CustomException)) {
                            RxBus.getDefault().post(new InspectionEvent(1));
                            com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.urine_photo_upload_fail));
                        }
                    }
                });
    }

    public void loadInspectionDetail(String inspectionId) {
        mModel.fetchInspectionResult(app.getCurrentUser().getUserId(), inspectionId, app.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread, because of the subscribeOn(mainThread) that
                        // follows, so the dialog can be built with the activity.
                        loadingDialog = DialogUtils.showLoadingDialog(activity, "正在获取检查单数据详情");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // The check keeps this safe when the dialog was never shown or is already
                        // closed, and clearing the field drops the reference.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<InspectionResult>() {
                    @Override
                    public void call(InspectionResult results) {
                        // The flattened order is check, "说明" header, remark, then the optional
                        // sections. With 2 error results and 5 results the list holds 3 + 3 + 7 =
                        // 13 items, and an empty section adds neither its header nor its items.
                        List<Object> list = new ArrayList<>();
                        // The check's create time is copied onto the user before the user goes to
                        // showUserDetail.
                        results.getUser().setDate(results.getCheck().getCreateTime());
                        list.add(results.getCheck());
                        list.add("说明");
                        list.add(new InspectionRemark(results.getCheck().getRemark()));
                        if (results.getResulterrorls().size() > 0) {
                            list.add("详细解读");
                            list.addAll(results.getResulterrorls());
                        }
                        if (results.getResultls().size() > 0) {
                            list.add("所有项目");
                            list.add(new InspectionResultLabel());
                            list.addAll(results.getResultls());
                        }
                        mRootView.showUserDetail(list, results.getUser());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Calls the model's deleteInspection with the id, and on success shows the string resource the
     * caller passed in.
     */
    public void updateInspectionState(String inspectionId, int messageRes) {
        mModel.deleteInspection(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(), inspectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        mRootView.showMessageRes(messageRes);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Calls the model's submitInspection with the id, showing the loading indicator while it runs.
     */
    public void deleteInspection(String inspectionId) {
        mModel.submitInspection(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken(), inspectionId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        // On success an ErrorEvent is posted on RxBus before the view's
                        // onDeleteSuccess is called.
                        RxBus.getDefault().post(new ErrorEvent());
                        mRootView.onDeleteSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        com.jess.arms.d.k.e("删除失败，请检查网络！");
                    }
                });
    }

    /**
     * Clears the held references after the base cleanup; any load method called later throws
     * NullPointerException at app.getCurrentUser().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.app = null;
    }
}
