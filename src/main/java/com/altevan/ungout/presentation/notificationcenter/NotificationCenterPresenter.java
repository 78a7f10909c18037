/*
 * Loads three notification feeds for the notification screens. Each public load method reads the
 * stored push token from shared preferences and picks the logged-in user's token or an empty one.
 * It then asks the model for data on a new thread and hands the result, on the main thread, to a
 * view method. The unpaged list only logs its failures, while the two paged feeds also turn each
 * error into a message through the view's a method.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.app.Application;

import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.model.entity.notificationcenter.ActivityNotification;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.base.d;
import com.jess.arms.d.j;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class NotificationCenterPresenter extends BasePresenter<NotificationContract.Model, NotificationContract.View2> {
    private RxErrorHandler errorHandler;
    /**
     * Cast from the injected Application; supplies the login state and the user token for every
     * request.
     */
    private WeApplication application;
    private ImageLoader imageLoader;
    private d appManager;

    /**
     * The cast below throws ClassCastException unless the application object is a WeApplication.
     */
    @Inject
    public NotificationCenterPresenter(NotificationContract.Model model
            , NotificationContract.View2 rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , d appManager) {
        // Stores model and view as the inherited mModel and mRootView that every load pipeline
        // calls.
        super(model, rootView);
        this.errorHandler = handler;
        this.application = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the presenter drops its references to the application and
        // the helper objects.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Fetches the unpaged notification list and passes it whole to showNotifications; on failure
     * the view gets no call at all.
     */
    public void loadNotifications(){
        // Reads the push_token entry of the user_info preferences as a PushToken; each emission
        // starts a model request through flatMap.
        SharedPrefsUtil.observeObject(application,"user_info","push_token",
                PushToken.class)
                .flatMap(new Func1<Object, Observable<List<NotificationCenter>>>() {
                    @Override
                    public Observable<List<NotificationCenter>> call(Object s) {
                        return toNotifications((PushToken) s);
                    }

                    public Observable<List<NotificationCenter>> toNotifications(PushToken s) {
                        // An empty push token aborts the request; the exception thrown inside
                        // flatMap's function is routed to the error callback below instead of
                        // escaping.
                        if (StringUtils.isEmpty(s.getToken())) {
                            throw new RuntimeException();
                        } else {
                            // Logged in sends the current user's token with the push token;
                            // otherwise an empty string stands in as the user token.
                            if (application.isLogin()) {
                                return mModel.fetchNotifications(application.getCurrentUser().getUserToken(),s.getToken());
                            } else {
                                return mModel.fetchNotifications("",s.getToken());
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so the value is cast back to the list
                        // type.
                        handleNotifications((List<NotificationCenter>) o);
                    }

                    private void handleNotifications(List<NotificationCenter> notifications) {
                        mRootView.showNotifications(notifications);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object s) {
                        handleError((Throwable) s);
                    }

                    public void handleError(Throwable throwable) {
                        // The failure is only printed to standard error.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取活动通知的分页数据
     *
     * @param button_id 分页参数
     */
    public void loadActivityNotifications(final int button_id) {
        // Uses the same token read and login choice as loadNotifications, but the request also
        // carries the page: button_id 2 is sent as the string "2". The page reaches showPage and
        // errors become a message for the view.
        SharedPrefsUtil.observeObject(application,"user_info","push_token",
                PushToken.class)
                .flatMap(new Func1<Object, Observable<PageWrapped2<List<ActivityNotification>>>>() {
                    @Override
                    public Observable<PageWrapped2<List<ActivityNotification>>> call(Object s) {
                        return toActivityNotifications((PushToken) s);
                    }

                    public Observable<PageWrapped2<List<ActivityNotification>>> toActivityNotifications(PushToken s) {
                        // An empty token throws a plain RuntimeException, which lands in the final
                        // branch of handleError.
                        if (StringUtils.isEmpty(s.getToken())) {
                            throw new RuntimeException();
                        } else {
                            if (application.isLogin()) {
                                // button_id is declared final so this anonymous class can capture
                                // it, and + "" turns it into its decimal string.
                                return mModel.fetchActivityNotifications(application.getCurrentUser().getUserToken(),s.getToken(), button_id + "");
                            } else {
                                return mModel.fetchActivityNotifications("",s.getToken(), button_id + "");
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePage((PageWrapped2<List<ActivityNotification>>) o);
                    }

                    private void handlePage(PageWrapped2<List<ActivityNotification>> page) {
                        // The whole page wrapper is handed to the view unchanged.
                        mRootView.showPage(page);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object s) {
                        handleError((Throwable) s);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The checks run in order: UnknownHostException shows the network-error
                        // text, NullPointerException shows the no-notification text, and anything
                        // else shows its own message.
                        if (throwable instanceof UnknownHostException) {
                            mRootView.a("网络异常");
                        } else if (throwable instanceof NullPointerException) {
                            mRootView.a("无通知");
                        } else {
                            mRootView.a(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取内容推荐的分页数据
     *
     * @param button_id 分页参数
     */
    public void loadContentRecommend(final int button_id) {
        // Mirrors loadActivityNotifications step for step, except that the model call is
        // fetchContentRecommend; its page also goes to showPage.
        SharedPrefsUtil.observeObject(application,"user_info","push_token",
                PushToken.class)
                .flatMap(new Func1<Object, Observable<PageWrapped2<List<ActivityNotification>>>>() {
                    @Override
                    public Observable<PageWrapped2<List<ActivityNotification>>> call(Object s) {
                        return toContentRecommend((PushToken) s);
                    }

                    public Observable<PageWrapped2<List<ActivityNotification>>> toContentRecommend(PushToken s) {
                        if (StringUtils.isEmpty(s.getToken())) {
                            throw new RuntimeException();
                        } else {
                            if (application.isLogin()) {
                                // With button_id 5 and a logged-in user, this sends the user
                                // token, the push token and "5".
                                return mModel.fetchContentRecommend(application.getCurrentUser().getUserToken(),s.getToken(), button_id + "");
                            } else {
                                return mModel.fetchContentRecommend("",s.getToken(), button_id + "");
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePage((PageWrapped2<List<ActivityNotification>>) o);
                    }

                    private void handlePage(PageWrapped2<List<ActivityNotification>> page) {
                        mRootView.showPage(page);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object s) {
                        handleError((Throwable) s);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Uses the same error mapping as the activity feed, so a lookup failure
                        // with no network shows the network-error text.
                        if (throwable instanceof UnknownHostException) {
                            mRootView.a("网络异常");
                        } else if (throwable instanceof NullPointerException) {
                            mRootView.a("无通知");
                        } else {
                            mRootView.a(throwable.getMessage());
                        }
                    }
                });
    }

}
