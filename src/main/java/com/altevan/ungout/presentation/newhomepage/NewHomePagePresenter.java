/*
 * Drives a home screen, question-and-answer lists, search suggestions and medicine reminders. Each
 * load method sends one model request on an IO thread and delivers the result on the Android main
 * thread. The view then gets either a list of typed rows built here or the model's paged wrapper
 * unchanged. Six of the eight load methods show a loading indicator on subscribe (four of them
 * only when refreshing) and hide it after the stream ends. On failure those six give the view an
 * empty result with a false success flag, then pass the throwable to the shared RxErrorHandler.
 * Reminder scheduling chains the plan request, an asynchronous read of the saved reminder switch
 * held in remindEnabled, and AlarmHelper calls, and onDestroy clears the injected references that
 * the pending reminder callback checks.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.app.Application;
import android.util.Log;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.common.HotRecommend;
import com.altevan.ungout.model.entity.common.SearchCommon;
import com.altevan.ungout.model.entity.homepage.NewHomePage;
import com.altevan.ungout.model.entity.homepage.NewHomePageMulti;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.homepage.QAColumn;
import com.altevan.ungout.model.entity.homepage.QAHome;
import com.altevan.ungout.model.entity.homepage.QAHomeMulti;
import com.altevan.ungout.model.entity.homepage.QaRelevance;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.RemindState;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class NewHomePagePresenter extends BasePresenter<NewHomePageContract.NewHomePageModel, NewHomePageContract.NewHomePageView> {
    private static final String TAG = "NewHomePagePresenter";
    /**
     * Given to every ErrorHandleSubscriber created below, which receives each failure after any
     * view update in onError; set to null in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    private ImageLoader imageLoader;
    private com.jess.arms.base.d appManager;
    /**
     * Source of the current user's id and token, and the context for saved preferences and alarms;
     * onDestroy sets it to null, which the reminder callback tests before doing any work.
     */
    private WeApplication mApplication;
    /**
     * Starts true, so reminders are scheduled until a stored RemindState says otherwise. It is
     * only changed when the stored RemindState is read.
     */
    private boolean remindEnabled = true;

    @Inject
    public NewHomePagePresenter(NewHomePageContract.NewHomePageModel mModel,
                          NewHomePageContract.NewHomePageView mRootView,
                          me.jessyan.rxerrorhandler.core.RxErrorHandler mErrorHandler,
                          Application mApplication,
                          ImageLoader mImageLoader,
                          com.jess.arms.base.d mAppManager) {
        super(mModel, mRootView);
        this.errorHandler = mErrorHandler;
        // The injected Application is cast here, so an Application of any other class fails at
        // construction with ClassCastException.
        this.mApplication = (WeApplication) mApplication;
        this.imageLoader = mImageLoader;
        this.appManager = mAppManager;
    }

    /**
     * Loads the home page once and turns it into ordered rows for the view. doAfterTerminate hides
     * the loading indicator whether the stream completes or fails.
     */
    public void loadHomePage() {
        mModel.getHomePage()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread, because the later subscribeOn(mainThread)
                        // decides where this doOnSubscribe action runs, while the earlier
                        // subscribeOn(io) still decides where the model request runs.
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
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<NewHomePage>(errorHandler) {
                    @Override
                    public void onNext(NewHomePage homePage) {
                        handleHomePage(homePage);
                    }

                    // Rows are added in a fixed order: banner, four menu entries, divider, fruits,
                    // divider, headline title, one row per top feed and a closing no-more-content
                    // row; with 5 top feeds the list holds 10 + 5 = 15 rows.
                    public void handleHomePage(NewHomePage homePage) {
                        List<NewHomePageMulti> homePageMultiList = new ArrayList<>();

                        // banner
                        NewHomePageMulti multiBanner = new NewHomePageMulti(4,
                                1,
                                homePage.getBanner(),
                                true);

                        homePageMultiList.add(multiBanner);

                        // menu
                        homePageMultiList.add(new NewHomePageMulti(1,
                                2,
                                new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_gout_questions, "痛风问答")));
                        homePageMultiList.add(new NewHomePageMulti(1,
                                2,
                                new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_gout_foods, "痛风食谱")));
                        homePageMultiList.add(new NewHomePageMulti(1,
                                2,
                                new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_drug_price, "药品比价")));
                        homePageMultiList.add(new NewHomePageMulti(1,
                                2,
                                new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_gout_test, "痛风自测")));

                        // div
                        homePageMultiList.add(new NewHomePageMulti(4,
                                6,
                                new NewHomePageMulti.HomeDiv()));

                        // fruits
                        homePageMultiList.add(new NewHomePageMulti(4,
                                3,
                                homePage.getFruits()));
                        // div
                        homePageMultiList.add(new NewHomePageMulti(4,
                                6,
                                new NewHomePageMulti.HomeDiv()));

                        // titles
                        homePageMultiList.add(new NewHomePageMulti(4,
                                4,
                                new NewHomePageMulti.HomeHeadLineTitle("痛风头条")));

                        // headlines
                        for (NewHomePage.TopFeedsBean topFeeds: homePage.getTopFeeds()) {
                            // Top feeds keep the server's order; with none, the headline title is
                            // followed directly by the closing row.
                            homePageMultiList.add(new NewHomePageMulti(4,
                                    5,
                                    topFeeds));
                        }

                        // no more content
                        homePageMultiList.add(new NewHomePageMulti(4,
                                7,
                                new NewHomePageMulti.HomeNoMoreContent()));

                        mRootView.showHomePage(homePageMultiList, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The view gets an empty row list and a false success flag before the
                        // error handler sees the throwable.
                        mRootView.showHomePage(new ArrayList<NewHomePageMulti>(), false);
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Loads one page of question feeds; refresh decides whether the loading indicator is shown and
     * whether header rows are prepended, and it is also forwarded to the view.
     */
    public void loadQaHome(int page, final boolean refresh) {
        mModel.getQAHome(page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs even when refresh was false and showLoading was never called.
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<QAHome>(errorHandler) {
                    @Override
                    public void onNext(QAHome qaHome) {
                        handleQaHome(qaHome);
                    }

                    public void handleQaHome(QAHome qaHome) {
                        List<QAHomeMulti> qaHomeMultiList = new ArrayList<>();
                        // Header rows are added only on refresh: search, a title, the column row,
                        // a divider, a second title and a line; later pages carry answer rows
                        // only.
                        if (refresh) {
                            qaHomeMultiList.add(new QAHomeMulti(0, new QAHomeMulti.Search()));
                            qaHomeMultiList.add(new QAHomeMulti(1, new QAHomeMulti.Title("问题分类")));
                            qaHomeMultiList.add(new QAHomeMulti(2, qaHome.getQa_column()));
                            qaHomeMultiList.add(new QAHomeMulti(4, new QAHomeMulti.Div()));
                            qaHomeMultiList.add(new QAHomeMulti(1, new QAHomeMulti.Title("最新回答")));
                            qaHomeMultiList.add(new QAHomeMulti(5, new QAHomeMulti.Line()));
                        }

                        // Each answer row is followed by a line row, so a refresh with 3 answers
                        // gives 6 header rows + 6 = 12 rows, while a later page with 3 answers
                        // gives 6.
                        for (QAHome.FeedQaBean feedQa : qaHome.getFeed_qa()) {
                            qaHomeMultiList.add(new QAHomeMulti(3, feedQa));
                            qaHomeMultiList.add(new QAHomeMulti(5, new QAHomeMulti.Line()));
                        }

                        // The last-page flag comes from the page info of the same response, not
                        // from counting rows.
                        mRootView.showQAHome(qaHomeMultiList, true, refresh, qaHome.getFeed_qa_page().isLastPage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the view is told refresh is true and last page is false
                        // whatever refresh was, along with an empty list and a false success flag.
                        mRootView.showQAHome(new ArrayList<QAHomeMulti>(), false, true, false);
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Passes word, page and isTop unchanged to the model and hands the paged column result to the
     * view as received.
     */
    public void loadQaColumns(String word, int page, int isTop, final boolean refresh) {
        mModel.getQAColumns(word, page, isTop)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.showLoading();
                        }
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
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<QAColumn>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<QAColumn>> page) {
                        handleQaColumns(page);
                    }

                    public void handleQaColumns(PageWrapped2<List<QAColumn>> page) {
                        Log.d(TAG, "onNext: " + page);
                        mRootView.showColumns(page, refresh, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the view gets a newly built empty PageWrapped2, the caller's
                        // refresh flag and false.
                        mRootView.showColumns(new PageWrapped2<List<QAColumn>>(), refresh, false);
                        super.onError(throwable);
                    }
                });
    }

    public void loadQaCollections(int page, int isTop, final boolean refresh) {
        // The current user is read from the application at call time for both the id and the
        // token.
        mModel.getQACollections(mApplication.getCurrentUser().getUserId(),
                mApplication.getCurrentUser().getUserToken(),
                page,
                isTop)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.showLoading();
                        }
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
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<QACollection>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<QACollection>> qaCollections) {
                        handleQaCollections(qaCollections);
                    }

                    public void handleQaCollections(PageWrapped2<List<QACollection>> qaCollections) {
                        mRootView.showQACollections(qaCollections, refresh, true);
                        Log.d(TAG, "onNext: " + qaCollections);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.showQACollections(new PageWrapped2<List<QACollection>>(), refresh, false);
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Builds the hot-word search item without a loading indicator; on failure only the error
     * handler is called, so the view receives nothing.
     */
    public void loadHotWords() {
        mModel.getHotRecommends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<HotRecommend>>(errorHandler) {
                    @Override
                    public void onNext(List<HotRecommend> hotRecommends) {
                        handleHotWords(hotRecommends);
                    }

                    public void handleHotWords(List<HotRecommend> hotRecommends) {
                        List<SearchCommon.Hot> hots = new ArrayList<>();
                        // One Hot per recommendation, in the same order; an empty response still
                        // yields a SearchCommon holding an empty list.
                        for (HotRecommend hotWord : hotRecommends) {
                            hots.add(new SearchCommon.Hot(hotWord.getWord()));
                        }

                        // All words go into a single SearchCommon built with first argument 3,
                        // shown by the view as one item.
                        SearchCommon s = new SearchCommon(3, hots);

                        mRootView.showSearchItem(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Same loading and failure handling as loadQaCollections, but keyed by the given id instead of
     * the current user, with results going to showMoreQACollections.
     */
    public void loadQaCollectionPage(String id, int page, int isTop, final boolean refresh) {
        mModel.getMoreQACollections(id, page, isTop)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.showLoading();
                        }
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
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<QACollection>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<QACollection>> qaCollections) {
                        handleQaCollectionPage(qaCollections);
                    }

                    public void handleQaCollectionPage(PageWrapped2<List<QACollection>> qaCollections) {
                        mRootView.showMoreQACollections(qaCollections, refresh, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.showMoreQACollections(new PageWrapped2<List<QACollection>>(), refresh, false);
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Same loading and failure handling for feeds under the given id; the paged result reaches
     * showFeeds unchanged.
     */
    public void loadFeeds(String id, int page, int isTop, final boolean refresh) {
        mModel.getFeeds(id, page, isTop)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.showLoading();
                        }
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
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<Feed>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<Feed>> feeds) {
                        handleFeeds(feeds);
                    }

                    public void handleFeeds(PageWrapped2<List<Feed>> feeds) {
                        mRootView.showFeeds(feeds, refresh, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.showFeeds(new PageWrapped2<List<Feed>>(), refresh, false);
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Builds search suggestions for a word without a loading indicator; on failure the view is not
     * called.
     */
    public void loadQaRelevance(String word) {
        mModel.getQaRelevance(word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<QaRelevance>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<QaRelevance>> page) {
                        handleQaRelevance(page);
                    }

                    public void handleQaRelevance(PageWrapped2<List<QaRelevance>> page) {
                        List<SearchCommon> result = new ArrayList<>();
                        // Each entry of the page's data becomes its own SearchCommon with first
                        // argument 4, keeping the response order.
                        for (QaRelevance q : page.getData()) {
                            result.add(new SearchCommon(4, q));
                        }

                        mRootView.showSearchList(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Returns a new list of nine fixed food categories, each pairing an icon resource with a
     * label, in display order; nothing is fetched.
     */
    public List<NewHomePageMulti.HomeMenu> buildFoodCategories() {
        List<NewHomePageMulti.HomeMenu> foodMenu = new ArrayList<>();

        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_staple_food, "主食"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_meat_and_egg, "肉/蛋类"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_aquatic_product, "水产品"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_vegetables, "蔬菜"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_fruits, "水果"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_dairy, "乳制品"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_beans, "豆类"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_nuts, "干果"));
        foodMenu.add(new NewHomePageMulti.HomeMenu(R.mipmap.icon_home_food_classification_others, "其他"));

        return foodMenu;
    }

    /**
     * Does nothing when the application has no current user. Otherwise it fetches the user's
     * medicine plans, reads the saved reminder state, and only once that read completes sets one
     * alarm per time of each plan. A failed plan request goes to the second Action1 instead of the
     * error handler.
     */
    public void scheduleMedicineReminders() {
        if (mApplication.getCurrentUser() != null) {
            mModel.getMedicinePlans(mApplication.getCurrentUser().getUserId(), mApplication.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(com.jess.arms.d.j.b(mRootView))
                    .subscribe(new Action1<List<MedicinePlan>>() {
                        @Override
                        public void call(List<MedicinePlan> medicinePlans) {
                           handleMedicinePlans(medicinePlans);
                        }

                        public void handleMedicinePlans(final List<MedicinePlan> medicinePlans) {
                            // The saved state is read asynchronously, and the loop runs once it
                            // has been read.
                            SharedPrefsUtil.getObjectAsync(mApplication, "user_db", "remindstate", RemindState.class, new ValueCallback<RemindState>() {
                            @Override
                            public void accept(RemindState remindState) {
                            // The presenter may have been destroyed while the state was read.
                            if (mApplication == null) {
                                return;
                            }
                            // With no stored state, remindEnabled keeps its current value, which
                            // is true unless an earlier read set it false.
                            if (remindState != null) {
                                remindEnabled = remindState.isRemind();
                            }

                            for (MedicinePlan plan : medicinePlans) {
                                // Trimming runs only when a dot appears after the first character:
                                // "1.50" becomes "1.5", and "2.00" becomes "2." and then "2". "10"
                                // has no dot and stays whole, although the zero pattern would
                                // otherwise cut it to "1".
                                String dosage = plan.getPill_num();
                                // 去掉小数点后面的0
                                if (dosage.indexOf(".") > 0){
                                    //正则表达
                                    dosage = dosage.replaceAll("0+?$", "");//去掉后面无用的零
                                    dosage = dosage.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
                                }

                                String content = "你该服用" + dosage + plan.getPill_unit() + plan.getPill_name() + "了";
                                // Times are expected as HH:mm and are paired by index with today's
                                // statuses, so status needs at least as many entries as
                                // alarmTimes.
                                List<String> alarmTimes = plan.getTime_init();
                                List<String> status = plan.getToday_status();
                                // Keeps only the text before the first space of the start time,
                                // which AlarmHelper receives as the start date.
                                String startDate = plan.getStart_time().split(" ")[0];

                                for (int i = 0; i < alarmTimes.size(); ++i) {
                                    try {
                                        String[] hourAndMinute = alarmTimes.get(i).split(":");
                                        String alarmStatus = status.get(i);
                                        // 每个闹钟都要有独一无二的请求码,pillid 拼接 时 分
                                        int requestId = Integer.parseInt(plan.getPill_id() + hourAndMinute[0] + hourAndMinute[1]);

                                        // With no extra type the alarm is tagged "1000". Status
                                        // "-2" schedules the next occurrence; any other status
                                        // moves the alarm to tomorrow.
                                        if (plan.getType_extra().isEmpty()) {
                                            // With reminders switched off no alarm is set for this
                                            // time, though the request id has already been
                                            // computed.
                                            if (remindEnabled) {
                                                if (alarmStatus.equals("-2")) {
                                                    // Today at this time if that minute is still ahead,
                                                    // otherwise tomorrow.
                                                    Calendar tmpAlarm = calcTodayOrTomorrowAt(alarmTimes.get(i));
                                                    // The repeat type is parsed from text for each
                                                    // alarm; a non-numeric value throws
                                                    // NumberFormatException, which is caught below.
                                                    AlarmHelper.scheduleAlarm(mApplication,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            tmpAlarm,
                                                            requestId,
                                                            "1000",
                                                            content,
                                                            startDate,
                                                            alarmTimes.get(i),
                                                            plan.getUntil());
                                                } else {
                                                    // Always the following day, even when today's time
                                                    // has not yet come.
                                                    Calendar tmpAlarm = calcTomorrowAt(alarmTimes.get(i));
                                                    AlarmHelper.scheduleAlarm(mApplication,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            tmpAlarm,
                                                            requestId,
                                                            "1000",
                                                            content,
                                                            startDate,
                                                            alarmTimes.get(i),
                                                            plan.getUntil());
                                                }
                                            }
                                        } else  {
                                            // Same choice of day as above, but the plan's own
                                            // extra type is passed as the tag.
                                            if (remindEnabled) {
                                                if (alarmStatus.equals("-2")) {
                                                    Calendar tmpAlarm = calcTodayOrTomorrowAt(alarmTimes.get(i));
                                                    AlarmHelper.scheduleAlarm(mApplication,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            tmpAlarm,
                                                            requestId,
                                                            plan.getType_extra(),
                                                            content,
                                                            startDate,
                                                            alarmTimes.get(i),
                                                            plan.getUntil());
                                                } else {
                                                    Calendar alarm = calcTomorrowAt(alarmTimes.get(i));
                                                    AlarmHelper.scheduleAlarm(mApplication,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            alarm,
                                                            requestId,
                                                            plan.getType_extra(),
                                                            content,
                                                            startDate,
                                                            alarmTimes.get(i),
                                                            plan.getUntil());
                                                }
                                            }
                                        }
                                    } catch (ParseException e) {
                                        // A time that fails to parse skips only this alarm; the
                                        // loop continues with the next time and the next plan.
                                        e.printStackTrace();
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            }
                            });
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Both now and the alarm are parsed as HH:mm alone, so only the time of day is compared, with
     * seconds dropped. At 07:45 an alarm "08:30" lands today; at 08:30 or 09:00 it lands tomorrow.
     */
    private Calendar calcTodayOrTomorrowAt(String alrameTime) throws ParseException {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("HH:mm");
        String nowDateStr = dateFormat3.format(c.getTime());

        Date nowDate = dateFormat3.parse(nowDateStr);
        Date alraDate = dateFormat3.parse(alrameTime);

        if (nowDate.getTime() < alraDate.getTime()) {
            // The date part of c is formatted, the alarm time is appended and the result is parsed
            // as one local date-time, which also sets seconds and milliseconds to zero.
            c.setTime(dateFormat2.parse(dateFormat.format(c.getTime()) + " " + alrameTime));
        } else {
            // Adding the day on the Calendar before formatting lets month and year ends roll over.
            c.add(Calendar.DATE, 1);
            c.setTime(dateFormat2.parse(dateFormat.format(c.getTime()) + " " + alrameTime));
        }
        return c;
    }

    /**
     * Returns the current date plus one day at the given HH:mm with zero seconds; a malformed time
     * throws ParseException to the caller.
     */
    private Calendar calcTomorrowAt(String alraTime) throws ParseException {
        Calendar cAlarm = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        cAlarm.add(Calendar.DATE, 1);
        cAlarm.setTime(dateFormat2.parse(dateFormat.format(cAlarm.getTime()) + " " + alraTime));

        return cAlarm;
    }

    /**
     * Reads the saved reminder state in the background and updates remindEnabled only when a state
     * is stored; the field has not yet changed when this method returns.
     */
    private void loadRemindState() {
        SharedPrefsUtil.getObjectAsync(mApplication, "user_db", "remindstate", RemindState.class, new ValueCallback<RemindState>() {
            @Override
            public void accept(RemindState remindState) {
                if (remindState != null) {
                    remindEnabled = remindState.isRemind();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
