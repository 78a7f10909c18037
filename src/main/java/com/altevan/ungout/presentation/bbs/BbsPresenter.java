/*
 * Drives the forum screens. Each public method starts one RxJava request on the Model, brackets it
 * with a loading state on the View, and delivers the result to a View method on the main thread.
 * Requests are subscribed on the IO scheduler. The doOnSubscribe callbacks sit after a second
 * subscribeOn(mainThread), so their View calls happen on the UI thread. loadHome can emit twice,
 * once from a non-refresh fetch and again from a refresh fetch. The two topic loaders share the
 * loadingDialog field, and onDestroy releases the error handler and the application reference.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.CustomException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.BbsAllTopic;
import com.altevan.ungout.model.entity.bbs.BbsBanner;
import com.altevan.ungout.model.entity.bbs.BbsData;
import com.altevan.ungout.model.entity.bbs.BbsLatest;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedDraft;
import com.altevan.ungout.model.entity.bbs.FeedListData;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.mvp.BasePresenter;
import com.umeng.analytics.MobclickAgent;

import io.rx_cache.RxCacheException;

import java.net.ConnectException;
import java.net.UnknownHostException;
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
 * Activity-scoped, so one instance serves the screen while it lives. The mModel and mRootView cast
 * in every method come from the BasePresenter constructor.
 */
@ActivityScope
public class BbsPresenter extends BasePresenter<BbsContract.Model, BbsContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber, so failures on those streams reach this shared
     * handler first. It is set to null in onDestroy, so any subscription made afterwards would
     * receive null.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Used only as the SharedPreferences context when publishFeed clears the saved draft.
     */
    private WeApplication weApplication;
    private com.jess.arms.base.f context;
    /**
     * Dialog for loadAllTopics and loadTopicList. Each method assigns it on subscribe and
     * dismisses and nulls it after termination, and both methods write to this one field.
     */
    private AlertDialog loadingDialog;

    /**
     * All five arguments come from injection. Model and view go to BasePresenter, and the methods
     * below read them back as mModel and mRootView.
     */
    @Inject
    public BbsPresenter(BbsContract.Model model, BbsContract.View view, me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application, com.jess.arms.base.f context) {
        super(model, view);
        this.errorHandler = errorHandler;
        // The cast requires the running Application to be a WeApplication; otherwise construction
        // throws ClassCastException.
        this.weApplication = (WeApplication) application;
        this.context = context;
    }

    /**
     * Loads the home page in two passes. The isRefresh=false result is shown as soon as it
     * arrives. If the network check passes, an isRefresh=true result is then rendered again
     * through the subscriber. If the check fails, a CustomException ends the stream in onError
     * after the first list has already been shown.
     */
    public void loadHome(final int pageNo, final int pageSize) {
        ((BbsContract.Model) this.mModel)
                .fetchHome(pageNo, pageSize, false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Runs on the main thread. In RxJava 1 the subscribeOn nearest the source
                    // decides the fetch's thread (IO), while this side effect runs on the thread
                    // of the later subscribeOn(mainThread).
                    @Override
                    public void call() {
                        ((BbsContract.View) BbsPresenter.this.mRootView).b();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BbsData>() {
                    @Override
                    public void call(BbsData data) {
                        // Renders the first emission immediately, before the refetch below, so the
                        // screen has content while the second request is in flight.
                        bindHome(data);
                    }

                    // Builds the home list in fixed order: banner wrapper if present, the
                    // BbsAllTopic marker, topics, top feeds, the BbsLatest marker, then feeds.
                    // Example: a banner list, 3 topics, 1 top feed and 5 feeds give 1+1+3+1+1+5 =
                    // 12 items; with every list null only the two markers remain. getBbsFeedPage()
                    // is read without a check, so the response must carry it.
                    public void bindHome(BbsData data) {
                        List<Object> list = new ArrayList();
                        // The whole banner list is wrapped in one BbsBanner, so banners occupy a
                        // single position in the list.
                        if (data.getBannerList() != null) {
                            list.add(new BbsBanner(data.getBannerList()));
                        }

                        // The two markers are added even when their sections are empty, so they
                        // always separate the topic and feed sections.
                        list.add(new BbsAllTopic());
                        if (data.getTopicList() != null) {
                            list.addAll(data.getTopicList());
                        }

                        if (data.getBbsFeedIndexTop() != null) {
                            list.addAll(data.getBbsFeedIndexTop());
                        }

                        list.add(new BbsLatest());
                        if (data.getBbsFeedList() != null) {
                            list.addAll(data.getBbsFeedList());
                        }

                        ((BbsContract.View) BbsPresenter.this.mRootView).showHome(list, data.getBbsFeedPage().getLastPage());
                    }
                }).observeOn(Schedulers.io())    /* 将请求结果在 IO 线程中处理 */
                .flatMap(new Func1<BbsData, Observable<BbsData>>() {
                    @Override
                    public Observable<BbsData> call(BbsData data) {
                        return this.refetchHome(data);
                    }

                    // 有网络时以刷新方式再请求一次，无网络则抛出 CustomException
                    public Observable<BbsData> refetchHome(BbsData data) {
                        // Runs on IO because of the observeOn above the flatMap. A CustomException
                        // thrown here reaches the subscriber's onError. That method adds the
                        // network message only for RxCacheException, ConnectException and
                        // UnknownHostException, so this case gets only the shared handler's
                        // treatment.
                        if (com.jess.arms.d.c.j(BbsPresenter.this.context)) {
                            // Repeats the request with the same page and size and isRefresh true.
                            // pageNo and pageSize are final so this inner class can capture them.
                            return ((BbsContract.Model) BbsPresenter.this.mModel).fetchHome(pageNo, pageSize, true);
                        } else {
                            throw new CustomException();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())    /* 回到主线程处理 */
                .doAfterTerminate(new Action0() {
                    // Placed after observeOn(mainThread), so the View call runs on the UI thread.
                    // It fires after either completion or error.
                    @Override
                    public void call() {
                        ((BbsContract.View) BbsPresenter.this.mRootView).c();
                    }
                })          /* 隐藏加载状态 */
                .compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<BbsData>(this.errorHandler) {
                    @Override
                    public void onNext(BbsData data) {
                        // Receives the refresh result, so the View gets a second showHome call
                        // with the fresh data.
                        bindHome(data);
                    }

                    // Same assembly as the doOnNext copy above. The two must stay in step, or the
                    // first and second renders will order items differently.
                    public void bindHome(BbsData data) {
                        List<Object> list = new ArrayList();
                        if (data.getBannerList() != null) {
                            list.add(new BbsBanner(data.getBannerList()));
                        }

                        list.add(new BbsAllTopic());
                        if (data.getTopicList() != null) {
                            list.addAll(data.getTopicList());
                        }

                        if (data.getBbsFeedIndexTop() != null) {
                            list.addAll(data.getBbsFeedIndexTop());
                        }

                        list.add(new BbsLatest());
                        if (data.getBbsFeedList() != null) {
                            list.addAll(data.getBbsFeedList());
                        }

                        ((BbsContract.View) BbsPresenter.this.mRootView)
                                .showHome(list, data.getBbsFeedPage().getLastPage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The shared handler sees every error first. The network message is shown
                        // in addition only for the three listed types.
                        super.onError(throwable);
                        if (throwable instanceof RxCacheException
                                || throwable instanceof ConnectException
                                || throwable instanceof UnknownHostException) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).a("网络异常");
                        }

                    }
                });
    }

    /**
     *加载更多
     */
    public void loadFeedList(final int pageNo, int pageSize) {
        ((BbsContract.Model) this.mModel).fetchFeedList(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Load-more for the home feed: showLoadingMore and hideLoadingMore bracket the
                    // request, and the page goes to appendFeeds together with its last-page flag.
                    @Override
                    public void call() {
                        ((BbsContract.View) BbsPresenter.this.mRootView).showLoadingMore();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        ((BbsContract.View) BbsPresenter.this.mRootView).hideLoadingMore();
                    }
                }).compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new Action1<FeedListData>() {
                    // Uses plain actions, so the shared error handler is bypassed and every
                    // failure goes to the second action.
                    @Override
                    public void call(FeedListData data) {
                        bindFeedList(data);
                    }

                    public void bindFeedList(FeedListData data) {
                        ((BbsContract.View) BbsPresenter.this.mRootView)
                                .appendFeeds(data.getData(), data.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every throwable, whatever its type, maps to the same
                        // exception_server_unreached text, and no retry is made.
                        showError(throwable);
                    }

                    public void showError(Throwable throwable) {
                        com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.exception_server_unreached));
                    }
                });
    }

    /**
     * 展示帖子
     */
    public void loadFeedPage(String token, final int pageNo, int pageSize, String feedType, final boolean isLast) {
        ((BbsContract.Model) this.mModel).fetchFeedPage(token, pageNo, pageSize, feedType, isLast)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    // isLast acts as a refresh switch. True takes the b()/c() path and false takes
                    // the load-more pair. retryWhen sits above this callback, so resubscriptions
                    // after a failure re-run only the fetch and do not toggle the indicator again.
                    @Override
                    public void call() {
                        if (isLast) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).b();
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView).showLoadingMore();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Must mirror the choice made at subscribe time so that the indicator
                        // shown is the one hidden.
                        if (isLast) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).c();
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView).hideLoadingMore();
                        }
                    }
                }).compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<Feed>>>(this.errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<Feed>> data) {
                        bindFeeds(data);
                    }

                    // isLast is passed as showFeeds' isRefresh, and the third argument is the
                    // server's last-page flag, so getPaging() must be non-null.
                    public void bindFeeds(PageWrapped2<List<Feed>> data) {
                        ((BbsContract.View) BbsPresenter.this.mRootView)
                                .showFeeds(data.getData(), isLast, data.getPaging().getLastPage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors arrive here only after RetryWithDelay stops resubscribing. Unlike
                        // loadHome, RxCacheException is not in the list, so it gets only the
                        // shared handler's treatment.
                        super.onError(throwable);
                        if (throwable instanceof ConnectException
                                || throwable instanceof UnknownHostException) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).a("网络异常");
                        }
                    }
                });
    }

    /**
     * 展示评论
     */
    public void loadMyComments(String token, String uid, int pageNo, int pageSize, final boolean isLast) {
        ((BbsContract.Model) this.mModel).fetchMyComments(token, uid, pageNo, pageSize, isLast)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Uses the same indicator switch as loadFeedPage but has no retry, so one
                    // failure goes straight to the error action.
                    @Override
                    public void call() {
                        if (isLast) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).b();
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView).showLoadingMore();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLast) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).c();
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView).hideLoadingMore();
                        }
                    }
                }).compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new Action1<PageWrapped2<List<UserComment>>>() {
                    // showComments receives isLast as its refresh flag and the paging last-page
                    // flag as its third argument.
                    @Override
                    public void call(PageWrapped2<List<UserComment>> data) {
                        bindComments(data);
                    }

                    public void bindComments(PageWrapped2<List<UserComment>> data) {
                        ((BbsContract.View) BbsPresenter.this.mRootView)
                                .showComments(data.getData(), isLast, data.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorEmpty(throwable);
                    }

                    public void showErrorEmpty(Throwable throwable) {
                        // An ApiException gives the empty-comments placeholder with one text.
                        // Every other throwable gets the network-error image with two texts.
                        if (throwable instanceof ApiException) {
                            ((BbsContract.View) BbsPresenter.this.mRootView)
                                    .showEmpty(new ItemEmpty(R.mipmap.ic_wuneirongs,
                                            com.jess.arms.d.k.d(R.string.empty_info_my_comment)));
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView)
                                    .showEmpty(new ItemEmpty(R.mipmap.ic_wangluoyichang,
                                            com.jess.arms.d.k.d(R.string.net_error_info),
                                            com.jess.arms.d.k.d(R.string.net_error_infos)));
                        }

                    }
                });
    }

    /**
     * 我的帖子
     */
    public void loadMyFeeds(String token, int pageNo, int pageSize, final boolean isLast) {
        ((BbsContract.Model) this.mModel).fetchMyFeeds(token, pageNo, pageSize, isLast)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Same flow and indicator switch as loadMyComments, applied to the user's own
                    // feeds.
                    @Override
                    public void call() {
                        if (isLast) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).b();
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView).showLoadingMore();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLast) {
                            ((BbsContract.View) BbsPresenter.this.mRootView).c();
                        } else {
                            ((BbsContract.View) BbsPresenter.this.mRootView).hideLoadingMore();
                        }
                    }
                }).compose(com.jess.arms.d.j.b(this.mRootView)).subscribe(new Action1<PageWrapped2<List<Feed>>>() {
            @Override
            public void call(PageWrapped2<List<Feed>> listPageWrapped2) {
                bindFeeds(listPageWrapped2);
            }

            // isLast is again passed as the refresh flag, followed by the paging last-page flag.
            public void bindFeeds(PageWrapped2<List<Feed>> data) {
                ((BbsContract.View) BbsPresenter.this.mRootView)
                        .showFeeds(data.getData(), isLast, data.getPaging().getLastPage());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showErrorEmpty(throwable);
            }

            public void showErrorEmpty(Throwable throwable) {
                // Same split as loadMyComments, but an ApiException shows the no-posts image and
                // text.
                if (throwable instanceof ApiException) {
                    ((BbsContract.View) BbsPresenter.this.mRootView).showEmpty(new ItemEmpty(R.mipmap.ic_wutiezi,
                            com.jess.arms.d.k.d(R.string.empty_info_my_feed)));
                } else {
                    ((BbsContract.View) BbsPresenter.this.mRootView)
                            .showEmpty(new ItemEmpty(R.mipmap.ic_wangluoyichang,
                                    com.jess.arms.d.k.d(R.string.net_error_info),
                                    com.jess.arms.d.k.d(R.string.net_error_infos)));
                }

            }
        });
    }

    /**
     * 发布帖子
     */
    public void publishFeed(String uid, String urlName, String content, String token,
                            String topic, List<Image> selectedList) {
        ((BbsContract.Model) this.mModel)
                .publishFeed(uid, urlName, content, token, topic, selectedList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Shows the b() state for the whole upload. The selected images go to the
                    // model exactly as given.
                    @Override
                    public void call() {
                        ((BbsContract.View) BbsPresenter.this.mRootView).b();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        ((BbsContract.View) BbsPresenter.this.mRootView).c();
                    }
                }).compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new Action1<ScoreRequired>() {
                    @Override
                    public void call(ScoreRequired required) {
                        this.handlePublishSuccess(required);
                    }

                    // Runs on success only. A non-null result reports the score unless
                    // getScore_acquired() is the string "0"; the comparison is textual, so "5"
                    // gives 发帖成功，积分+5 while "0.0" would also take the score branch. The score must
                    // be non-null whenever usd is. Even when the result is null, the method still
                    // logs the analytics event, clears the draft, posts AuthEvent(1) and calls f()
                    // on the View.
                    public void handlePublishSuccess(ScoreRequired usd) {
                        if (usd != null) {
                            if (!usd.getScore_acquired().equals("0")) {
                                com.jess.arms.d.k.d("发帖成功，积分+" + usd.getScore_acquired());
                            } else {
                                com.jess.arms.d.k.d("发帖成功");
                            }
                        }
                        MobclickAgent.onEvent(context, "sendNewfeedSucceed");
                        // An all-empty FeedDraft overwrites the stored one under
                        // app_status/feed_draft, so the next read of that key returns an empty
                        // draft instead of the published text. A failed publish leaves the draft
                        // untouched.
                        FeedDraft feedDraft = new FeedDraft("", "", new ArrayList());
                        SharedPrefsUtil.saveObject(weApplication, "app_status", "feed_draft", feedDraft);
                        RxBus.getDefault().post(new AuthEvent(1));
                        ((BbsContract.View) mRootView).f();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlePublishError(throwable);
                    }

                    public void handlePublishError(Throwable throwable) {
                        // An ApiException gets the publish-failed text, and every other throwable
                        // gets the network text. The shared error handler is not involved.
                        if (throwable instanceof ApiException) {
                            com.jess.arms.d.k.e("发帖失败，请检查网络状况后重试！");
                        } else {
                            com.jess.arms.d.k.e("网络异常，请检查网络状况后重试！");
                        }

                    }
                });
    }


    /**
     * 所有话题
     */
    public void loadAllTopics() {
        ((BbsContract.Model) this.mModel).fetchAllTopics()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Creates the dialog on the main thread, because of the second subscribeOn,
                    // and stores it in the shared loadingDialog field.
                    @Override
                    public void call() {
                        loadingDialog = DialogUtils.showLoadingDialog(BbsPresenter.this.context, "正在获取所以话题");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Checks isShowing so a dialog closed elsewhere is not dismissed again,
                        // then nulls the field so the dialog is no longer referenced.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                    }
                }).compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<BbsTopic>>(this.errorHandler) {
                    // Failures go only to the shared error handler; no placeholder or extra
                    // message is shown here.
                    @Override
                    public void onNext(List<BbsTopic> topics) {
                        bindTopics(topics);
                    }

                    public void bindTopics(List<BbsTopic> topics) {
                        ((BbsContract.View) BbsPresenter.this.mRootView).showTopics(topics);
                    }
                });
    }

    /**
     * Same flow as loadAllTopics but uses fetchTopicList and its own dialog text. Both methods
     * write the one loadingDialog field.
     */
    public void loadTopicList() {
        ((BbsContract.Model) this.mModel).fetchTopicList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        loadingDialog = DialogUtils.showLoadingDialog(context, "正在获取话题列表");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Same guarded dismiss-and-clear as in loadAllTopics.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                    }

                }).compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<BbsTopic>>(errorHandler) {
                    @Override
                    public void onNext(List<BbsTopic> topics) {
                        bindTopics(topics);
                    }

                    public void bindTopics(List<BbsTopic> data) {
                        ((BbsContract.View) mRootView).showTopics(data);
                    }
                });
    }

    /**
     * 发送评论
     */
    public void sendComment(String token, String feedId, String userId, String content) {
        ((BbsContract.Model) this.mModel).sendComment(token, feedId, userId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(this.mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(this.errorHandler) {
                    // Has no loading state and no local error branch. The server's Msg text is
                    // shown as a short Toast, and failures reach only the shared handler.
                    @Override
                    public void onNext(Msg msg) {
                        this.showMessage(msg);
                    }

                    public void showMessage(Msg msg) {
                        // The Toast is built with the injected context and shows msg.getMsg()
                        // unchanged.
                        Toast.makeText(context, msg.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Calls super first, then drops the error handler and the application reference. Methods that
     * build an ErrorHandleSubscriber will see a null handler after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.weApplication = null;
    }
}
