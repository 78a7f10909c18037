/*
 * Drives the home page: fetches banners and fruits, fetches further pages of items, and turns the
 * current user's medicine plans into scheduled alarms. Each request runs on an io thread, delivers
 * on the main thread, passes through j.b with the view, and reports its results or errors to view
 * callbacks. Reminder scheduling first reads the stored RemindState flag into remindEnabled. It
 * then schedules one alarm per reminder time of each plan, for today or tomorrow depending on that
 * time's state. The date helpers at the end turn an HH:mm string into the Calendar each alarm
 * fires at.
 */
package com.altevan.ungout.presentation.homepage;

import android.app.Application;

import com.altevan.ungout.common.util.AlarmHelper;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.ValueCallback;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.homepage.HomePage;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.entity.medicine.MedicinePlan;
import com.altevan.ungout.model.entity.medicine.RemindState;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.d.j;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class HomePagePresenter extends BasePresenter<HomePageContract.HomePageModel, HomePageContract.HomePageView> {
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    private WeApplication application;
    private ImageLoader imageLoader;
    private com.jess.arms.base.d appManager;
    /**
     * Starts true so reminders are scheduled until a stored RemindState says otherwise; it is only
     * ever changed from the stored RemindState.
     */
    private boolean remindEnabled = true;

    /**
     * Dagger builds the presenter with the model, view and helpers; the application must be a
     * WeApplication, because it is cast here.
     */
    @Inject
    public HomePagePresenter(HomePageContract.HomePageModel model, HomePageContract.HomePageView view, me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.base.d appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Drops the held references when the presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Banners and fruits come from one response and are shown together. On failure the error
     * handler runs first, then the view is told that the fruits failed.
     */
    public void loadHomePage() {
        mModel.getHomePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<HomePage>(errorHandler) {
                    @Override
                    public void onNext(HomePage homePage) {
                        handleHomePage(homePage);
                    }

                    public void handleHomePage(HomePage homePage) {
                        // Neither list is checked for null here; both go to the view as received.
                        List<HomePage.BannerBean> banners=homePage.getBanner();
                        List<HomePage.FruitsBean> fruitsItems = homePage.getFruits();
                        mRootView.showBanners(banners);
                        mRootView.showFruits(fruitsItems);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onFruitsError();
                    }
                });
    }

    /**
     * pageIndex is passed to the model unchanged and the whole response goes to the view. A
     * failure calls onLoadMoreError after the error handler has run.
     */
    public void loadMoreItems(String pageIndex) {
        mModel.getLoadMore(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<HomePageLoadMore>(errorHandler) {

                    @Override
                    public void onNext(HomePageLoadMore homePageLoadMore) {
                        handleLoadMore(homePageLoadMore);
                    }

                    public void handleLoadMore(HomePageLoadMore homePageLoadMore) {
                        mRootView.showLoadMore(homePageLoadMore);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.toString();
                        mRootView.onLoadMoreError();
                    }
                });
    }

    /**
     * Does nothing when no user is logged in. The loading indicator appears when the request
     * starts and is hidden after it succeeds or fails. The second subscribeOn makes the
     * doOnSubscribe step run on the main thread, while the request itself stays on the io thread.
     */
    public void scheduleMedicineReminders() {
        if (application.getCurrentUser() != null) {
            mModel.getMedicinePlans(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(j.b(mRootView))
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            mRootView.hideLoading();
                        }
                    })
                    .subscribe(new Action1<List<MedicinePlan>>() {
                        @Override
                        public void call(List<MedicinePlan> medicinePlans) {
                            handlePlans(medicinePlans);
                        }

                        public void handlePlans(final List<MedicinePlan> medicinePlans) {
                            // The preference is read asynchronously, so the plans are scheduled
                            // once the stored RemindState has been read.
                            SharedPrefsUtil.getObjectAsync(application, "user_db", "remindstate", RemindState.class, new ValueCallback<RemindState>() {
                                @Override
                                public void accept(RemindState remindState) {
                                    // A missing stored state keeps remindEnabled at its current
                                    // value, which starts as true.
                                    if (remindState != null) {
                                        remindEnabled = remindState.isRemind();
                                    }
                                    schedulePlans(medicinePlans);
                                }
                            });
                        }

                        public void schedulePlans(List<MedicinePlan> medicinePlans) {
                            // Plans are handled one at a time; a parse failure for one reminder is
                            // caught inside the inner loop and skips only that reminder.
                            for (MedicinePlan plan : medicinePlans) {
                                String s = plan.getPill_num();
                                // Trims trailing zeros from a decimal amount: "1.50" becomes
                                // "1.5", and "2.00" becomes "2." and then "2". A whole number such
                                // as "10", or a string that starts with the dot, is left as it is.
                                if (s.indexOf(".") > 0) {
                                    s = s.replaceAll("0+?$", "");
                                    s = s.replaceAll("[.]$", "");
                                }
                                // The reminder text joins the fixed prefix, the trimmed amount,
                                // the unit, the pill name and the fixed suffix, with no spaces
                                // between them.
                                String medicineContent = "你该服用" + s + plan.getPill_unit() + plan.getPill_name() + "了";
                                List<String> reminderTimes = plan.getTime_init();
                                List<String> todayStates = plan.getToday_status();
                                // Only the part of the start time before the first space is passed
                                // on as the date.
                                String date = plan.getStart_time().split(" ")[0];
                                Calendar calendar;


                                // Reminder times and today's states are paired by index, so both
                                // lists are read at the same position k.
                                for (int k = 0; k < reminderTimes.size(); k++) {
                                    try {
                                        String[] ts = reminderTimes.get(k).split(":");
                                        String state = todayStates.get(k);
                                        // The alarm id is the pill id followed by the hour and
                                        // minute digits, e.g. pill "12" at "08:30" gives 120830. A
                                        // long pill id can overflow int and throw
                                        // NumberFormatException, which skips only this reminder.
                                        int id = Integer.parseInt(plan.getPill_id() + ts[0] + ts[1]);

                                        // Plans with an empty type_extra use "1000" as the alarm
                                        // type. State "-2" takes the next upcoming time; any other
                                        // state schedules tomorrow.
                                        if (plan.getType_extra().isEmpty()) {
                                            if (remindEnabled) {
                                                if (state.equals("-2")) {
                                                    calendar = computeTriggerTime(reminderTimes.get(k));
                                                    // The repeat type is parsed here as well; a
                                                    // non-numeric value throws NumberFormatException,
                                                    // which is caught below.
                                                    AlarmHelper.scheduleAlarm(application,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            calendar, id, "1000", medicineContent, date, reminderTimes.get(k), plan.getUntil());

                                                } else {
                                                    calendar = computeTomorrowTriggerTime(reminderTimes.get(k));
                                                    AlarmHelper.scheduleAlarm(application,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            calendar, id, "1000", medicineContent, date, reminderTimes.get(k), plan.getUntil());
                                                }
                                            }
                                        } else {
                                            if (remindEnabled) {
                                                if (state.equals("-2")) {
                                                    calendar = computeTriggerTime(reminderTimes.get(k));
                                                    // Schedules in the same way as above, but passes the
                                                    // plan's own type_extra as the alarm type.
                                                    AlarmHelper.scheduleAlarm(application,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            calendar, id, plan.getType_extra(), medicineContent, date, reminderTimes.get(k), plan.getUntil());
                                                } else {
                                                    calendar = computeTomorrowTriggerTime(reminderTimes.get(k));
                                                    AlarmHelper.scheduleAlarm(application,
                                                            Integer.parseInt(plan.getRepeat_type()),
                                                            calendar, id, plan.getType_extra(), medicineContent, date, reminderTimes.get(k), plan.getUntil());
                                                }

                                            }
                                        }
                                    } catch (ParseException e) {
                                        // A time the date helpers cannot parse skips only this
                                        // reminder; the trace is printed and the loop goes on.
                                        e.printStackTrace();
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        // Failures of the plan request end up here and are ignored;
                        // doAfterTerminate still hides the loading indicator.
                        public void handleError(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * The given HH:mm time today if it is still ahead, otherwise tomorrow.
     */
    private Calendar computeTriggerTime(String time) throws ParseException {
        // Calendar.getInstance starts from the current time in the default time zone. The returned
        // calendar carries the chosen date with the given hour and minute, and zero seconds.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat format3 = new SimpleDateFormat("HH:mm");


        // Both now and the reminder are parsed from HH:mm strings alone, so they fall on the same
        // base day and are compared by time of day only, with seconds dropped. At 08:30:40 with
        // time "08:30" the two are equal, the check fails, and the alarm goes to tomorrow. With
        // "09:00" the alarm is set for today at 09:00.
        Date now = format3.parse(format3.format(cal.getTime()));
        Date reminderTime = format3.parse(time);
        if (now.getTime() < reminderTime.getTime()) {
            cal.setTime(format2.parse(format1.format(cal.getTime()) + " " + time));

        } else {
            // Adding the day before formatting carries the date across month and year ends; the
            // last day of a month becomes the first day of the next.
            cal.add(Calendar.DATE, 1);
            cal.setTime(format2.parse(format1.format(cal.getTime()) + " " + time));

        }
        return cal;
    }


    /**
     * The given HH:mm time tomorrow.
     */
    private Calendar computeTomorrowTriggerTime(String time) throws ParseException {
        // Always tomorrow, even when the time is still ahead today; used when today's state is
        // anything other than "-2".
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        cal.add(Calendar.DATE, 1);
        cal.setTime(format2.parse(format1.format(cal.getTime()) + " " + time));


        return cal;
    }

    /**
     * Reads the stored RemindState into remindEnabled without scheduling anything; as in
     * handlePlans, a missing state leaves the flag unchanged.
     */
    private void loadRemindState() {
        SharedPrefsUtil.getObjectAsync(application, "user_db", "remindstate", RemindState.class, new ValueCallback<RemindState>() {
            @Override
            public void accept(RemindState remindState) {
                if (remindState != null) {
                    remindEnabled = remindState.isRemind();
                }
            }
        });
    }


}
