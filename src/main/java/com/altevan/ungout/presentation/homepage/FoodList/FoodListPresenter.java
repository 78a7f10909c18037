/*
 * Fetches pages of the food list from the model on an I/O thread and delivers each result or
 * failure to the view on the main thread. Both request methods store their subscription in one
 * SerialSubscription, so starting either one cancels any request still pending. requestFruitList
 * passes errors to RxErrorHandler and then to showError. requestFruitListWithNetCheck, used for
 * the first load, turns an unknown host into showMessage("NetError") and sends every other error
 * to showError. onDestroy drops the injected helpers.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import android.app.Application;

import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.jess.arms.d.j;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.net.UnknownHostException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.SerialSubscription;

@ActivityScope
public class FoodListPresenter extends BasePresenter<FoodListContract.Model, FoodListContract.View> {
    /**
     * The handler, application, image loader and app manager are held only until onDestroy, which
     * sets each one to null.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler rxErrorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.base.d appManager;
    /**
     * The page request in flight: a new request unsubscribes it, so no page asked for before a
     * refresh or a class change reaches the list.
     */
    private final SerialSubscription request = new SerialSubscription();

    @Inject
    public FoodListPresenter(FoodListContract.Model model, FoodListContract.View rootView
            , me.jessyan.rxerrorhandler.core.RxErrorHandler handler, Application application
            , ImageLoader imageLoader, com.jess.arms.base.d appManager) {
        super(model, rootView);
        this.rxErrorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then releases the helpers.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 分页请求水果列表，错误交给 RxErrorHandler 处理
     */
    public void requestFruitList(int page, String pageSize, String categoryId, String classification) {
        // The page number becomes a string by concatenation, so 2 is sent as "2"; observeOn the
        // main thread is what lets the callbacks below touch views.
        request.set(mModel.fetchFruitList(page + "", pageSize, categoryId, classification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.<HomePageLoadMore>b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<HomePageLoadMore>(rxErrorHandler) {
                    /**
                     * 请求成功
                     */
                    @Override
                    public void onNext(HomePageLoadMore movie) {
                        ((FoodListContract.View) mRootView).showFruitList(movie);
                    }

                    /**
                     * 请求完成
                     */
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    /**
                     * 请求失败 error，请求失败的信息
                     */
                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the RxErrorHandler given at
                        // subscription time; the view then resets through showError, and
                        // t.getMessage() may be null there.
                        super.onError(t);
                        ((FoodListContract.View) mRootView).showError(t.getMessage());
                    }
                }));
    }

    /**
     * 请求水果列表，域名无法解析时通知 View 显示网络错误
     */
    public void requestFruitListWithNetCheck(int page, String pageSize, String categoryId, String classification) {
        // Same pipeline as requestFruitList, but its plain Action1 callbacks bypass
        // RxErrorHandler, so errors are sorted here.
        request.set(mModel.fetchFruitList(page + "", pageSize, categoryId, classification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.<HomePageLoadMore>b(mRootView))
                .subscribe(new Action1<HomePageLoadMore>() {
                    @Override
                    public void call(HomePageLoadMore homePageLoadMore) {
                        handleResult(homePageLoadMore);
                    }

                    private void handleResult(HomePageLoadMore homePageLoadMore) {
                        ((FoodListContract.View) mRootView).showFruitList(homePageLoadMore);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // An UnknownHostException becomes the "NetError" text that the fragment's
                        // showMessage turns into the network error panel during a refresh; every
                        // other error goes to showError.
                        if (throwable instanceof UnknownHostException) {
                            ((FoodListContract.View) mRootView).showMessage("NetError");
                        } else {
                            ((FoodListContract.View) mRootView).showError(throwable.getMessage());
                        }
                    }
                }));
    }
}
