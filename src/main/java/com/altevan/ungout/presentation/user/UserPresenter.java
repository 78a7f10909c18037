/*
 * Loads and updates what the user-related screens show: the user item list and profile data, paged
 * lists of received comments, likes and favourites, profile and form submissions, item actions,
 * push notifications and invite records. Each public method builds one RxJava 1 pipeline over a
 * model call; the request runs off the main thread and results, loading indicators and empty or
 * error states reach the view on the main thread. Most requests take the user id and token from
 * the application's current user, so they expect one to exist. loadInitialData chains into
 * loadUserData. onDestroy clears the shared application and error-handler references, so no method
 * that reads them may be called afterwards.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.UserScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.InviteMultiBean;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.Unread;
import com.altevan.ungout.model.entity.user.UserData;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.base.f;
import com.jess.arms.d.j;
import com.jess.arms.d.k;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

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
 * Inherits mModel and mRootView from BasePresenter; every request below reads from mModel and
 * reports to mRootView.
 */
@UserScope
public class UserPresenter extends BasePresenter<UserContract.UserModel, UserContract.UserView> {

    /**
     * Source of the current user's id and token and of the login state, read on almost every
     * request; set to null in onDestroy.
     */
    private WeApplication app;
    /**
     * Used only as the context argument for the analytics event sent after a food entry is
     * submitted.
     */
    private f context;
    /**
     * Passed to every ErrorHandleSubscriber, so failures of pipelines that use that subscriber go
     * to this handler instead of a local error branch; set to null in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;

    /**
     * Built by injection; the model and view go to BasePresenter, which exposes them as mModel and
     * mRootView.
     */
    @Inject
    public UserPresenter(UserContract.UserModel model, UserContract.UserView rootView
            , me.jessyan.rxerrorhandler.core.RxErrorHandler handler, Application application, f activity) {
        super(model, rootView);
        this.errorHandler = handler;
        // The cast requires the injected Application to be a WeApplication, otherwise construction
        // throws ClassCastException.
        this.app = (WeApplication) application;
        context = activity;
    }

    /**
     * Shows the user item list first and only then requests profile data, so the profile request
     * always starts after the items are on screen.
     */
    public void loadInitialData() {
        // The item list is produced on the computation scheduler instead of io, so the model call
        // is expected to be local work rather than a network request.
        mModel.getUserItems()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<Object>>(errorHandler) {
                    @Override
                    public void onNext(List<Object> items) {
                        handleItems(items);
                    }

                    // Guests still get a profile request, with user id "0" and an empty token, so
                    // the counters and sign-in views are filled in either case.
                    public void handleItems(List<Object> items) {
                        mRootView.showItems(items);
                        if (app.isLogin()) {
                            loadUserData(app.getCurrentUser().getUserId()
                                    , app.getCurrentUser().getUserToken());
                        } else {
                            loadUserData("0","");
                        }
                    }
                });
    }

    /**
     * Loads one page of comments for the user given by userId while also sending the current
     * user's id; isLoadMore chooses between the footer spinner used for further pages and the full
     * placeholder used for a first load.
     */
    public void loadComments(String userId,int pageIndex, int pageSize, boolean isLoadMore) {
        mModel.getMyComments(app.getCurrentUser().getUserId(),userId
                , pageIndex, pageSize, isLoadMore).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Runs on the main thread because the second subscribeOn below, the one
                    // nearest downstream, sets the thread on which subscription passes this step;
                    // the first subscribeOn still moves the model's source onto the io scheduler.
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.showLoading();
                        } else {
                            mRootView.displayPlaceholder();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Runs after the subscriber has received either the page or the error, so the
                    // spinner or placeholder is removed on success and on failure alike.
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.dismissPlaceholder();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<UserComment>>>() {
                    @Override
                    public void call(PageWrapped2<List<UserComment>> comments) {
                        handlePage(comments);
                    }

                    public void handlePage(PageWrapped2<List<UserComment>> response) {
                            // The view gets the page data, the load-more flag and the paging
                            // last-page value, so it can tell appending from replacing and decide
                            // whether to ask for further pages.
                            mRootView.showCommentList(response.getData(), isLoadMore,
                                    response.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // An ApiException from the model shows the "no received comments" empty
                        // state; any other throwable, such as an I/O failure, shows the two-line
                        // network error item instead.
                        if (throwable instanceof ApiException) {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wuneirongs
                                    , k.d(R.string.empty_info_received_comment)));
                        } else {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wangluoyichang
                                    , k.d(R.string.net_error_info)
                                    , k.d(R.string.net_error_infos)));
                        }
                    }
                });
    }

    /**
     * Same loading, placeholder and error pattern as loadComments, but for likes the current user
     * has received; pages go to showMoreComments and an ApiException shows the "no likes" empty
     * state.
     */
    public void loadReceivedLikes(int pageIndex, int pageSize, boolean isLoadMore){
        mModel.getUserComments(app.getCurrentUser().getUserId(), pageIndex, pageSize
                , app.getCurrentUser().getUserToken(),isLoadMore).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.showLoading();
                        } else {
                            mRootView.displayPlaceholder();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.dismissPlaceholder();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<UserComment>>>() {
                    @Override
                    public void call(PageWrapped2<List<UserComment>> comments) {
                        handlePage(comments);
                    }

                    public void handlePage(PageWrapped2<List<UserComment>> response) {
                        mRootView.showMoreComments(response.getData(), isLoadMore,
                                response.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wuneirongs
                                    , k.d(R.string.empty_info_received_zan)));
                        } else {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wangluoyichang
                                    , k.d(R.string.net_error_info)
                                    , k.d(R.string.net_error_infos)));
                        }
                    }
                });
    }

    /**
     * Fetches the profile bundle for the given id and token, stores it locally and pushes unread
     * counters, the refresh switch and sign-in state to the view; failures go to the shared error
     * handler.
     */
    public void loadUserData(String userId,String token) {
        mModel.getUserData(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<UserData>(errorHandler) {
                    @Override
                    public void onNext(UserData userData) {
                        handleUserData(userData);
                    }

                    public void handleUserData(UserData userData) {
                        // The user object is saved under "user_db" as both the preferences name
                        // and the key, and then set on the application, so the stored and
                        // in-memory current user match after each load.
                        SharedPrefsUtil.saveObject(app, "user_db",
                                "user_db",userData.getUser());
                        app.setUser(userData.getUser());
                        // Load-more is enabled only once profile data has arrived.
                        mRootView.setLoadMoreEnabled(true);
                        //显示未读数量
                        if (userData.getUnread() != null)
                        for (Unread unread : userData.getUnread()) {
                            // Only counts above zero reach the view: a "comment" entry updates
                            // label index 2 and a "like" entry label index 3; other types and zero
                            // counts are skipped, and a null unread list skips the loop entirely.
                            if (unread.getType().equals("comment") && unread.getCount() > 0) {
                                mRootView.showCountLabel(2, String.valueOf(unread.getCount()));
                            } else if (unread.getType().equals("like") && unread.getCount() > 0) {
                                mRootView.showCountLabel(3, String.valueOf(unread.getCount()));
                            }
                        }

                        // The refresh state is on only when the switch value is exactly 1; every
                        // other value, 0 included, turns it off.
                        mRootView.setRefreshing(userData.getNdfSwitch() == 1);

                        // A null sign flag counts as not signed, so the sign description and
                        // options show unless the server explicitly reports true.
                        if (null == userData.getIsSign() || !userData.getIsSign()){
                            //未签到，显示签到说明和选项
                            mRootView.showSignInfo(userData.getSignDescription(),userData.getSignOption());
                        }else {
                            //已签到
                            mRootView.showSignOption(userData.getSign());
                        }
                    }
                });
    }

    /**
     * Sends the new nickname and description for the current user; title and message are not sent
     * to the server and are only shown in the success notice.
     */
    public void submitProfile(String nickname,String descHistory
            ,String title,String message){
        mModel.modifyProfile(app.getCurrentUser().getUserId(), app.getCurrentUser().getUserToken()
                , nickname, descHistory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        // The notice appears only after the server accepts the change, because it
                        // runs in onNext.
                        mRootView.showNotice(title,message);
                        k.d(msg.getMsg());

                        // Posting AuthEvent(1) on the default RxBus tells other subscribers that
                        // the user's data changed, after the notice is shown.
                        RxBus.getDefault().post(new AuthEvent(1));
                    }
                });
    }

    /**
     * Sends four form values through the model's submitInvite call with the main-thread loading
     * indicator; errors go to the shared handler, and onSubmitSuccess is called only when a
     * message arrives.
     */
    public void submitFeedback(String nickname,String phone,String source,String text){
        mModel.submitInvite(nickname, phone, source,text)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // As in loadComments, the nearer subscribeOn keeps this view call on the
                        // main thread while the request itself runs on io.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        k.d(msg.getMsg());
                        mRootView.onSubmitSuccess();
                    }
                });
    }

    /**
     * Submits a food name, its effect and its forbidden list through the model's resetPassword
     * call, with the same loading and success handling as submitFeedback.
     */
    public void addFood(String foodName,String effect,String forbiddenList){
        mModel.resetPassword(foodName, effect, forbiddenList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        k.d(msg.getMsg());
                        // An analytics event is recorded before onSubmitSuccess, and only on
                        // success; a failed request records nothing.
                        MobclickAgent.onEvent(context,"FoodAddedSuccessfully");
                        mRootView.onSubmitSuccess();
                    }
                });
    }

    /**
     * Loads one page of the current user's favourite recipes; a first load shows the placeholder,
     * a further page shows the footer spinner, and an ApiException shows the "no favourite
     * recipes" empty state.
     */
    public void loadFavoriteRecipes(int pageIndex,int pageSize,boolean isLoadMore){
        mModel.getUserRecipes(app.getCurrentUser().getUserId()
                , pageSize, pageIndex
                , app.getCurrentUser().getUserToken(),isLoadMore)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.showLoading();
                        } else {
                            //第一次请求数据，显示占位布局
                            mRootView.displayPlaceholder();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.dismissPlaceholder();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<Recipe>>>() {
                    @Override
                    public void call(PageWrapped2<List<Recipe>> recipes) {
                        handlePage(recipes);
                    }

                    public void handlePage(PageWrapped2<List<Recipe>> response) {
                        // The typed recipe list is copied into a new List<Object> because
                        // appendItems accepts a mixed list; the page data must not be null or
                        // addAll throws.
                        List<Object> data = new ArrayList<>();
                        data.addAll(response.getData());
                        mRootView.appendItems(data, isLoadMore,
                                response.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wushoucang
                                    , k.d(R.string.empty_info_recipe)));
                        } else {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wangluoyichang
                                    , k.d(R.string.net_error_info)
                                    , k.d(R.string.net_error_infos)));
                        }
                    }
                });
    }

    /**
     * Same pipeline as loadFavoriteRecipes for favourite articles, with its own empty-state text
     * for an ApiException.
     */
    public void loadFavoriteArticles(int pageIndex,int pageSize,boolean isLoadMore){
        mModel.getUserArticles(app.getCurrentUser().getUserId()
                , pageSize, pageIndex
                , app.getCurrentUser().getUserToken(),isLoadMore)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.showLoading();
                        } else {
                            //第一次请求数据，显示占位布局
                            mRootView.displayPlaceholder();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.dismissPlaceholder();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<Article>>>() {
                    @Override
                    public void call(PageWrapped2<List<Article>> articles) {
                        handlePage(articles);
                    }

                    public void handlePage(PageWrapped2<List<Article>> response) {
                        List<Object> data = new ArrayList<>();
                        data.addAll(response.getData());
                        mRootView.appendItems(data, isLoadMore,
                                response.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wushoucang
                                    , k.d(R.string.empty_info_knowledge)));
                        } else {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wangluoyichang
                                    , k.d(R.string.net_error_info)
                                    , k.d(R.string.net_error_infos)));
                        }
                    }
                });
    }

    /**
     * Same pipeline for favourite feeds, with the user id, page index, page size and token passed
     * to the model in that order.
     */
    public void loadFavoriteFeeds(int pageIndex,int pageSize,boolean isLoadMore){
        mModel.getUserFeeds(app.getCurrentUser().getUserId(), pageIndex, pageSize
                , app.getCurrentUser().getUserToken(),isLoadMore)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.showLoading();
                        } else {
                            //第一次请求数据，显示占位布局
                            mRootView.displayPlaceholder();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.dismissPlaceholder();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<Feed>>>() {
                    @Override
                    public void call(PageWrapped2<List<Feed>> feeds) {
                        handlePage(feeds);
                    }

                    public void handlePage(PageWrapped2<List<Feed>> response) {
                        List<Object> data = new ArrayList<>();
                        data.addAll(response.getData());
                        mRootView.appendItems(data, isLoadMore,
                                response.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wushoucang
                                    , k.d(R.string.empty_info_feed)));
                        } else {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wangluoyichang
                                    , k.d(R.string.net_error_info)
                                    , k.d(R.string.net_error_infos)));
                        }
                    }
                });
    }

    /**
     * Same pipeline for favourite Q&A collections, with its own empty-state text for an
     * ApiException.
     */
    public void loadFavoriteQa(int pageIndex,int pageSize,boolean isLoadMore){
        mModel.getUserQuestions(app.getCurrentUser().getUserId(), pageIndex, pageSize
                , app.getCurrentUser().getUserToken(),isLoadMore)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.showLoading();
                        } else {
                            //第一次请求数据，显示占位布局
                            mRootView.displayPlaceholder();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isLoadMore) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.dismissPlaceholder();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<QACollection>>>() {
                    @Override
                    public void call(PageWrapped2<List<QACollection>> qa) {
                        handlePage(qa);
                    }

                    public void handlePage(PageWrapped2<List<QACollection>> response) {
                        List<Object> data = new ArrayList<>();
                        data.addAll(response.getData());
                        mRootView.appendItems(data, isLoadMore,
                                response.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wushoucang
                                    , k.d(R.string.empty_info_qa)));
                        } else {
                            mRootView.showResult(new ItemEmpty(R.mipmap.ic_wangluoyichang
                                    , k.d(R.string.net_error_info)
                                    , k.d(R.string.net_error_infos)));
                        }
                    }
                });
    }

    /**
     * Maps the favourites tab type to its loader: 0 feeds, 1 articles, 2 recipes, 3 Q&A. Any other
     * value loads nothing and changes no view state.
     */
    public void loadFavoritesByType(int type,int pageIndex, int pageSize, boolean isLoadMore){
        switch (type){
            case 0:
                loadFavoriteFeeds(pageIndex,pageSize,isLoadMore);
                break;
            case 1:
                loadFavoriteArticles(pageIndex,pageSize,isLoadMore);
                break;
            case 2:
                loadFavoriteRecipes(pageIndex,pageSize,isLoadMore);
                break;
            case 3:
                loadFavoriteQa(pageIndex,pageSize,isLoadMore);
                break;
        }
    }

    /**
     * Sends the model's followUser request for the item id on behalf of the current user and
     * removes the item at pos once the server answers.
     */
    public void followItem(String id,int pos){
        mModel.followUser(id, app.getCurrentUser().getUserId()
                , app.getCurrentUser().getUserToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        // pos is the index captured when the request began, so the view must not
                        // have moved items in between or a different row is removed.
                        mRootView.removeItem(pos);
                    }
                });
    }

    /**
     * Sends the model's deleteComment request for the item id and, on success, removes the item at
     * pos; errors go to the shared handler and leave the list unchanged.
     */
    public void unfollowItem(String id,int pos){
        mModel.deleteComment(id, app.getCurrentUser().getUserId()
                , app.getCurrentUser().getUserToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        mRootView.removeItem(pos);
                    }
                });
    }

    /**
     * Sends the model's reportComment request with the token first and the id second, and removes
     * the item at pos on success.
     */
    public void supportItem(String id,int pos){
        mModel.reportComment(app.getCurrentUser().getUserToken(), id
                , app.getCurrentUser().getUserId(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        mRootView.removeItem(pos);
                    }
                });
    }

    /**
     * Maps an action code to a request: 0 supportItem, 1 unfollowItem, 2 followItem. Any other
     * code sends nothing.
     */
    public void handleAction(int action,String id,int position){
        switch (action){
            case 0:
                supportItem(id,position);
                break;
            case 1:
                unfollowItem(id,position);
                break;
            case 2:
                followItem(id,position);
                break;
        }
    }

    /**
     * Reads the stored push token from the "user_info" preferences and, if it is not empty,
     * requests the notification list; the result goes to the view and any failure is only printed.
     */
    public void loadPushNotifications() {
        SharedPrefsUtil.observeObject(app, "user_info"
                , "push_token", PushToken.class)
                .flatMap(new Func1<PushToken, Observable<List<NotificationCenter>>>() {
                    @Override
                    public Observable<List<NotificationCenter>> call(PushToken info) {
                        return requestNotifications(info);
                    }

                    public Observable<List<NotificationCenter>> requestNotifications(PushToken info) {
                        // Logged-in users send their user token with the push token; guests send
                        // an empty user token, so notifications can still load without a login.
                        if (!StringUtils.isEmpty(info.getToken())) {
                            if (app.isLogin())
                                return mModel.getNotifications(app.getCurrentUser().getUserToken(),
                                        info.getToken());
                            else
                                return mModel.getNotifications("", info.getToken());
                        } else {
                            // Throwing inside flatMap turns an empty push token into an onError
                            // event, so the request is skipped and the error branch below only
                            // prints the stack trace.
                            throw new RuntimeException();
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<List<NotificationCenter>>() {
                    @Override
                    public void call(List<NotificationCenter> notificationCenters) {
                        handleNotifications(notificationCenters);
                    }

                    public void handleNotifications(List<NotificationCenter> result) {
                        mRootView.showNotifications(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // No view state changes on failure, so the notification area keeps
                        // whatever it showed before.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Loads the first page of invite data with "1" and "20" as page index and page size strings,
     * using the loading indicator. The cast requires the view to be a LifecycleProvider of
     * ActivityEvent, and the subscription ends when that activity reaches DESTROY.
     */
    public void loadInviteInfo(){
        mModel.getInviteInfo(app.getCurrentUser().getUserToken(),"1","20")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread for the same reason as in loadComments: the
                        // later subscribeOn sets where subscription passes this step.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((LifecycleProvider<ActivityEvent>) mRootView).<InviteInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<InviteInfo>() {
                    @Override
                    public void call(InviteInfo inviteInfo) {
                        handleInviteInfo(inviteInfo);
                    }

                    public void handleInviteInfo(InviteInfo info) {
                        mRootView.showInviteInfo(info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Errors are only printed, so the loading indicator is hidden by
                        // doAfterTerminate but no error state is shown.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Loads one page of invited users without a loading indicator; the integer index and size are
     * turned into strings for the same getInviteInfo call used by loadInviteInfo.
     */
    public void loadInviteUsers(int pageIndex,int pageSize){
        mModel.getInviteInfo(app.getCurrentUser().getUserToken(), pageIndex+"", pageSize+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<ActivityEvent>) mRootView).<InviteInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<InviteInfo>() {
                    @Override
                    public void call(InviteInfo inviteInfo) {
                        handleInviteInfo(inviteInfo);
                    }

                    public void handleInviteInfo(InviteInfo info) {
                        List<InviteMultiBean> list = new ArrayList<>();
                        // The list object must be present in the response, or this line throws
                        // before anything reaches the view.
                        List<InviteInfo.InviteUserListBean.ListBean> users = info.getInvite_user_list().getList();
                        if (users.size() > 0)
                        {
                            for (InviteInfo.InviteUserListBean.ListBean user : users) {
                                // Each user is wrapped with item type 3, so the adapter can tell
                                // these rows from other invite item types.
                                list.add(new InviteMultiBean(3,user));
                            }
                        }
                        // An empty page still reaches the view as an empty list together with the
                        // paging last-page flag, so the view can end loading more.
                        mRootView.showInviteList(list,info.getInvite_user_list().getPaging().isLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * After the base cleanup, the application and error-handler references are cleared; later
     * calls that read the current user or build an ErrorHandleSubscriber would then throw
     * NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        app = null;
    }
}
