/*
 * Presenter for the urine-test screens: each public loader checks that a user is logged in, asks
 * the model for one kind of data using the current user's id and token, and hands the result,
 * often reshaped into a list of mixed row objects, to the view. Every chain runs the request on
 * the io scheduler and delivers on the Android main thread, and most use a second
 * subscribeOn(main) so their doOnSubscribe can touch the view. The dialog field is shared by
 * loadTestDetail, loadHealthTrend and loadDiseaseList: each one creates it on subscribe and
 * dismisses and clears it on termination. uploadUrinePaper reads a paper saved in shared
 * preferences, uploads it, and reports the outcome as a UrineEvent on RxBus. After onDestroy the
 * application field is null, so no loader may be called then.
 */
package com.altevan.ungout.presentation.urine;

import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CustomException;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.urine.TrendData;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineDetailItem;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetail;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailCount;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailHeader;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailScope;
import com.altevan.ungout.model.entity.urine.UrinePaper;
import com.altevan.ungout.model.entity.urine.UrineTestDetail;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendDetail;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailCount;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailHeader;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailLabel;
import com.altevan.ungout.model.entity.urine.UrineTrendHeader;
import com.altevan.ungout.model.entity.urine.UrineTrendList;
import com.altevan.ungout.model.event.UrineEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 尿液检测界面Presenter
 */

@ActivityScope
public class UrinePresenter extends BasePresenter<UrineContract.Model, UrineContract.View> {
    private com.jess.arms.base.d appManager;
    private ImageLoader imageLoader; //Picture load
    /**
     * Handed to every ErrorHandleSubscriber, so failures in loadUrineCount, loadTestDetail,
     * loadHealthTrend, loadTrendDetail, loadDiseaseList and loadDiseaseDetail go to it;
     * uploadUrinePaper and the two test-item loaders handle errors in their own actions instead.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Supplies the login state, the current user's id and token, and the context that
     * SharedPrefsUtil reads and writes with.
     */
    private WeApplication application;
    /**
     * Passed to DialogUtils.showLoadingDialog as the host for the loading dialogs.
     */
    private com.jess.arms.base.f activity;
    /**
     * Holds the one loading dialog currently shown by a loader, or null when none is shown; it is
     * set in doOnSubscribe and dismissed and nulled in doAfterTerminate.
     */
    private AlertDialog dialog;

    /**
     * The injected Application is cast to WeApplication, so building the presenter with any other
     * Application subclass throws ClassCastException.
     */
    @Inject
    public UrinePresenter(UrineContract.Model model, UrineContract.View rootView,
                          me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application,
                          ImageLoader imageLoader, com.jess.arms.base.d appManager,
                          com.jess.arms.base.f activity) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        this.activity = activity;
    }

    /**
     * 获取尿检次数
     */
    public void loadUrineCount() {
        // When no user is logged in, no request is made and the view gets no callback at all.
        if (application.isLogin()) {
            // mModel and mRootView are inherited fields used as the model and view; the user id and token
            // are read again for each call, not cached.
            mModel.getCount(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<UrineCount>(errorHandler) {
                        @Override
                        public void onNext(UrineCount data) {
                            onCountLoaded(data);
                        }

                        // Only successful results reach this method; a failed request goes to
                        // errorHandler and showCount is not called.
                        public void onCountLoaded(UrineCount count) {
                            mRootView.showCount(count);
                        }
                    });
        }
    }

    /**
     * 上传待查图片到服务器
     *
     * @param where 位置
     */
    public void uploadUrinePaper(String where) {
        // Any value other than "all" does nothing, and a null where throws NullPointerException at
        // this equals call.
        if (where.equals("all")) { //全部上传
            // Emits the object stored under key "urine_paper" in the "app_data" preferences, read
            // on the io thread.
            SharedPrefsUtil.observeObject(application, "app_data", "urine_paper", UrinePaper.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<UrinePaper>() {
                        @Override
                        public void call(UrinePaper p) {
                            onPaperObserved(p);
                        }

                        public void onPaperObserved(UrinePaper paper) {
                            // A missing paper or an empty path throws CustomException, which ends
                            // the chain before any upload; onUploadError then skips it, so no
                            // event or message follows.
                            if (paper == null || StringUtils.isEmpty(paper.getPath())) {
                                throw new CustomException();
                            }
                            // Runs on the main thread because of the observeOn just above, which
                            // lets it update the view before the upload starts.
                            mRootView.showPaper(paper);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<UrinePaper, Observable<Msg>>() {
                        @Override
                        public Observable<Msg> call(UrinePaper p) {
                            return requestUpload(p);
                        }

                        // Sends the user id, the token and the paper's local path to the model;
                        // the returned Observable replaces the paper in the stream.
                        public Observable<Msg> requestUpload(UrinePaper paper) {
                            return mModel.uploadPaper(application.getCurrentUser().getUserId(),
                                    application.getCurrentUser().getUserToken(), paper.getPath());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new Action1<Msg>() {
                        @Override
                        public void call(Msg msg) {
                            onUploadResult(msg);
                        }

                        public void onUploadResult(Msg msg) {
                            // Three event codes come from this chain: 0 when the server reports
                            // success, 2 when it answers with a failure, and 1 from onUploadError
                            // when the request itself fails.
                            if (msg.isSuccess()) {
                                Log.d("devlog", "isuccess: ");
                                RxBus.getDefault().post(new UrineEvent(0));
                            } else {
                                Log.d("devlog", "fail: ");
                                RxBus.getDefault().post(new UrineEvent(2));
                            }
                            com.jess.arms.d.k.d(msg.getMsg());
                            // After every server reply, success or failure, the saved paper is
                            // overwritten with a new UrinePaper that has an empty path; when the
                            // request errors, the saved paper is left in place.
                            SharedPrefsUtil.saveObject(application, "app_data", "urine_paper", new UrinePaper("", 1));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onUploadError(throwable);
                        }

                        public void onUploadError(Throwable e) {
                            // CustomException marks only the no-paper case from onPaperObserved;
                            // every other error posts UrineEvent(1) and shows the upload-failure
                            // text.
                            if (!(e instanceof CustomException)) {
                                RxBus.getDefault().post(new UrineEvent(1));
                                com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.urine_photo_upload_fail));
                            }
                        }
                    });
        }
    }

    /**
     * 加载检测记录列表展示
     *
     * @param page          页码
     * @param size          每页数量
     * @param type          记录类型
     * @param pullToRefresh 下拉刷新
     * @param showLoading   展示加载动画
     */
    public void loadTestItems(int page, int size, String type, boolean pullToRefresh, boolean showLoading) {
        if (application.isLogin()) {
            mModel.getTestItems(application.getCurrentUser().getUserId(), page, size,
                    application.getCurrentUser().getUserToken(), type, pullToRefresh)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Only showLoading decides whether an indicator appears, and
                            // pullToRefresh picks which one: (true, true) shows refreshing, (true,
                            // false) shows loading, and showLoading false shows neither.
                            if (showLoading && pullToRefresh) {
                                mRootView.showRefreshing();
                            } else if (showLoading && !pullToRefresh) {
                                mRootView.showLoading();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (showLoading && pullToRefresh) {
                                mRootView.hideRefreshing();
                            } else if (showLoading && !pullToRefresh) {
                                mRootView.hideLoading();
                            }
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new Action1<List<UrineTestItem>>() {
                        @Override
                        public void call(List<UrineTestItem> data) {
                            onItemsLoaded(data);
                        }

                        public void onItemsLoaded(List<UrineTestItem> items) {
                            // The last argument is true when fewer than 21 rows arrive: 20 rows
                            // give true and 21 give false. The size parameter plays no part in
                            // this test.
                            mRootView.showTestItemsPaged(items, pullToRefresh, items.size() < 21);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onItemsError(throwable);
                        }

                        public void onItemsError(Throwable error) {
                            // On failure the refresh indicator is hidden whatever the flags are,
                            // and an empty page flagged as the end is shown; errorHandler is not
                            // used here.
                            mRootView.hideRefreshing();
                            mRootView.showTestItemsPaged(new ArrayList<UrineTestItem>(), pullToRefresh, true);
                        }
                    });
        }
    }

    /**
     * Sends the same request as loadTestItems but shows no indicator, because both actions are
     * empty. Results go to showTestItems instead of showTestItemsPaged, and a failure produces no
     * view call.
     */
    public void loadMoreTestItems(int page, int size, String type, boolean pullToRefresh, boolean showLoading) {
        if (application.isLogin()) {
            mModel.getTestItems(application.getCurrentUser().getUserId(), page, size,
                    application.getCurrentUser().getUserToken(), type, pullToRefresh)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new Action1<List<UrineTestItem>>() {
                        @Override
                        public void call(List<UrineTestItem> data) {
                            onItemsLoaded(data);
                        }

                        public void onItemsLoaded(List<UrineTestItem> items) {
                            // The same end-of-list test as loadTestItems: fewer than 21 rows means
                            // true.
                            mRootView.showTestItems(items, items.size() < 21);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onItemsError(throwable);
                        }

                        public void onItemsError(Throwable error) {
                            error.getMessage();
                        }
                    });
        }
    }

    /**
     * 获取检测结果详情数据
     *
     * @param testId 检测记录ID
     */
    public void loadTestDetail(String testId) {
        if (application.isLogin()) {
            mModel.getTestDetail(application.getCurrentUser().getUserId(), testId, application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs on the main thread because of the subscribeOn(main) below; the
                            // new dialog replaces whatever reference the shared field held.
                            dialog = DialogUtils.showLoadingDialog(activity, "正在获取检测结果数据");
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            // The checks skip the dismiss when the shared field was already
                            // cleared or the dialog is already closed; setting it to null records
                            // that no dialog is showing.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<UrineTestDetail>(errorHandler) {
                        @Override
                        public void onNext(UrineTestDetail data) {
                            onDetailLoaded(data);
                        }

                        public void onDetailLoaded(UrineTestDetail data) {
                            // Builds the rows in a fixed order: a result heading with empty text,
                            // every server detail row, an analysis row holding recordDesc, and a
                            // suggestion row holding the suggestion. With 3 detail rows the list
                            // has 6 entries.
                            List<Object> items = new ArrayList<>();
                            items.add(new UrineDetailItem(com.jess.arms.d.k.d(R.string.urine_detail_result),
                                    R.drawable.ic_jieguoxiangqing,
                                    com.jess.arms.d.k.g(R.color.teal_400),
                                    com.jess.arms.d.k.g(R.color.teal_50),
                                    ""));
                            items.addAll(data.getDetaildata());
                            items.add(new UrineDetailItem(com.jess.arms.d.k.d(R.string.urine_detail_analyse),
                                    R.drawable.ic_jieguofenxi,
                                    com.jess.arms.d.k.g(R.color.orange_600),
                                    com.jess.arms.d.k.g(R.color.orange_50),
                                    data.getRecordDesc()));
                            items.add(new UrineDetailItem(com.jess.arms.d.k.d(R.string.urine_detail_suggestion),
                                    R.drawable.ic_zhuajiajianyi,
                                    com.jess.arms.d.k.g(R.color.blue_500),
                                    com.jess.arms.d.k.g(R.color.blue_50),
                                    data.getSuggestion()));
                            mRootView.showDetailItems(items);
                        }
                    });
        }
    }

    /**
     * 获取检测记录健康趋势数据
     */
    public void loadHealthTrend() {
        if (application.isLogin()) {
            mModel.getTrendList(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            dialog = DialogUtils.showLoadingDialog(activity, "正在获取健康趋势数据");
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<UrineTrendList>(errorHandler) {
                        @Override
                        public void onNext(UrineTrendList data) {
                            onTrendListLoaded(data);
                        }

                        // Puts a header carrying the health index first, then one label row, then
                        // every trend row; n trend rows give a list of n + 2 entries.
                        public void onTrendListLoaded(UrineTrendList data) {
                            List<Object> items = new ArrayList<>();
                            items.add(new UrineTrendHeader(data.getHealthIndex()));
                            items.add(new Label(com.jess.arms.d.k.d(R.string.urine_trend_item)));
                            items.addAll(data.getList());
                            mRootView.showTrendItems(items);
                        }
                    });
        }
    }

    /**
     * 获取检测记录健康详细趋势数据
     *
     * @param page                当前页码
     * @param trendSize           数量
     * @param urineItemStandardId 检测记录ID
     * @param period              周期
     * @param pullToRefresh       下拉刷新
     * @param showLoading         展示加载动画
     */
    public void loadTrendDetail(int page, int trendSize, String urineItemStandardId,
                                String period, boolean pullToRefresh, boolean showLoading) {
        if (application.isLogin()) {
            mModel.getTrendDetail(application.getCurrentUser().getUserId(), page, trendSize,
                    application.getCurrentUser().getUserToken(), urineItemStandardId, period,
                    pullToRefresh, showLoading)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Unlike loadTestItems, one indicator always shows here: showLoading
                            // true picks refreshing and false picks loading. pullToRefresh is only
                            // passed through to the model.
                            if (showLoading) {
                                mRootView.showRefreshing();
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
                            if (showLoading) {
                                mRootView.hideRefreshing();
                            } else {
                                mRootView.hideLoading();
                            }
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<UrineTrendDetail>(errorHandler) {
                        @Override
                        public void onNext(UrineTrendDetail data) {
                            onTrendDetailLoaded(data);
                        }

                        public void onTrendDetailLoaded(UrineTrendDetail data) {
                            List<Object> items = new ArrayList<>();
                            if (showLoading) {
                                // The header and count rows are built only for the first request,
                                // and the first data row below is marked only when the list is not
                                // empty.
                                items.add(new UrineTrendDetailHeader(data.getDataItem().getCname(),
                                        data.getScale(), data.getFrom(), data.getTo()));
                                // Three count rows follow the header in a fixed order: the total
                                // count, the count from getTruecount and the count from
                                // getFalsecount, each with its own colour.
                                items.add(new UrineTrendDetailCount(data.getAllcount(),
                                        com.jess.arms.d.k.g(R.color.colorPrimary),
                                        com.jess.arms.d.k.d(R.string.urine_trend_count_total)));
                                items.add(new UrineTrendDetailCount(data.getTruecount(),
                                        com.jess.arms.d.k.g(R.color.orange_800),
                                        com.jess.arms.d.k.d(R.string.urine_trend_count_normal)));
                                items.add(new UrineTrendDetailCount(data.getFalsecount(),
                                        com.jess.arms.d.k.g(R.color.red_800),
                                        com.jess.arms.d.k.d(R.string.urine_trend_count_abnormal)));
                                items.add(new UrineTrendDetailLabel(com.jess.arms.d.k.d(R.string.urine_trend_all_result)));
                                // The first list element is cast to TrendData, so a first element
                                // of any other type throws ClassCastException.
                                if (!data.getDataList().isEmpty()) ((TrendData) data.getDataList().get(0)).setFirstItem(true);
                                items.addAll(data.getDataList());
                            } else {
                                items.addAll(data.getDataList());
                            }
                            // showLoading, not pullToRefresh, is passed as the second argument,
                            // and the end flag is the negation of getNextPage: a next page gives
                            // false and no next page gives true.
                            mRootView.showTrendItemsPaged(items, showLoading,
                                    data.getPaging().getNextPage() ? false : true);
                        }
                    });
        }
    }

    /**
     * 获取检测筛查疾病列表
     */
    public void loadDiseaseList() {
        if (application.isLogin()) {
            mModel.getDiseases(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Like the other dialog loaders, this writes the shared dialog field,
                            // which doAfterTerminate later dismisses and clears.
                            dialog = DialogUtils.showLoadingDialog(activity, "正在获取疾病筛查数据");
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<UrineDisease>>(errorHandler) {
                        @Override
                        public void onNext(List data) {
                            onDiseasesLoaded(data);
                        }

                        public void onDiseasesLoaded(List<UrineDisease> data) {
                            mRootView.showDiseases(data);
                        }
                    });
        }
    }

    /**
     * 获取检测筛查疾病详情数据
     *
     * @param diseaseId 疾病ID
     * @param beginTime 开始时间
     */
    public void loadDiseaseDetail(String diseaseId, String beginTime) {
        if (application.isLogin()) {
            mModel.getDiseaseDetail(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), diseaseId, beginTime)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Unlike the other paged loaders, this always shows the refresh
                            // indicator and always hides it on termination.
                            mRootView.showRefreshing();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            mRootView.hideRefreshing();
                        }
                    })
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<UrineDiseaseDetail>(errorHandler) {
                        @Override
                        public void onNext(UrineDiseaseDetail data) {
                            onDetailLoaded(data);
                        }

                        public void onDetailLoaded(UrineDiseaseDetail data) {
                            List<Object> items = new ArrayList<>();
                            // Rows in order: a header holding the result, a scope row with the
                            // name and standard value, a fixed label, three count rows, and then
                            // the record rows.
                            items.add(new UrineDiseaseDetailHeader(data.getResult()));
                            items.add(new UrineDiseaseDetailScope(data.getCname(), data.getStandardValue()));
                            items.add(new UrineTrendDetailLabel("--记录次数--"));
                            // The first number in each count row is a code: 0 for the total, 2 for
                            // the false count and 1 for the true count. With truecount 5 and
                            // falsecount 2 the rows are (0, 7), (2, 2) and (1, 5).
                            items.add(new UrineDiseaseDetailCount(0,
                                    data.getTruecount() + data.getFalsecount()));
                            items.add(new UrineDiseaseDetailCount(2,
                                    data.getFalsecount()));
                            items.add(new UrineDiseaseDetailCount(1,
                                    data.getTruecount()));
                            // The first record is cast to TrendData and marked as first only when
                            // the list has rows; a first element of another type throws
                            // ClassCastException.
                            if (!data.getList().isEmpty()) ((TrendData) data.getList().get(0)).setFirstItem(true);
                            items.addAll(data.getList());
                            // Uses the same showDetailItems view method as loadTestDetail, so the
                            // view receives this list in that method too.
                            mRootView.showDetailItems(items);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Calls super.onDestroy first, then clears four fields; activity and dialog keep their
        // references. Any loader called after this throws NullPointerException at
        // application.isLogin().
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
