/*
 * Loads health-center cards, user status and weather for the health-center view, and submits
 * health info. Each public method subscribes to a model Observable on the IO scheduler and
 * delivers results on the main thread. Each one passes the stream through j.b(mRootView) and
 * handles it in an ErrorHandleSubscriber built on the injected RxErrorHandler. Card responses
 * become MultisBean items tagged with a numeric item type. They are kept in the shared multisBeans
 * list, which each load clears and refills before calling showCards. onDestroy clears application,
 * so any later call that reads the current user would hit a null reference.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.app.Application;

import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.healthcenter.HealthCenterNet;
import com.altevan.ungout.model.entity.healthcenter.MultisBean;
import com.altevan.ungout.model.entity.healthcenter.WeatherInfo;
import com.altevan.ungout.presentation.base.WeApplication;
import com.google.gson.internal.LinkedTreeMap;
import com.jess.arms.d.j;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import io.rx_cache.RxCacheException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class HealthCenterPresenter extends BasePresenter<HealthCenterContract.Model, HealthCenterContract.View2> {

    private HealthCenterNet healthCenterNet;
    /**
     * The same list object is cleared, refilled and handed to showCards on every load, whichever
     * branch runs.
     */
    private List<MultisBean> multisBeans = new ArrayList<>();

    private me.jessyan.rxerrorhandler.core.RxErrorHandler rxErrorHandler;
    private WeApplication application;
    private ImageLoader imageLoader;
    private com.jess.arms.base.d appManager;

    /**
     * Status codes sent to showMessage, used only by checkUserStatus.
     */
    private static int MSG_SUCCESS = 1;
    private static int MSG_API_ERROR = 2;
    private static int MSG_NOT_LOGIN = 3;
    private static int MSG_NETWORK_ERROR = 4;

    @Inject
    public HealthCenterPresenter(HealthCenterContract.Model model, HealthCenterContract.View2 rootView
            , me.jessyan.rxerrorhandler.core.RxErrorHandler rxErrorHandler
            , Application application, ImageLoader imageLoader
            , com.jess.arms.base.d appManager
    ) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
        // The injected Application must be a WeApplication; any other type fails here with
        // ClassCastException.
        this.application = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then the references injected into this presenter
        // are dropped.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * When isPatient is true, fetches the user's own cards and patient flag; otherwise uses the
     * request without credentials. Both branches map card types the same way, except that only the
     * per-user branch treats type "2" specially and calls setPatient.
     */
    public void loadHealthCenter(boolean isPatient) {

        if (isPatient) {
            // Needs a logged-in user; getCurrentUser() is used without a null check.
            mModel.getHealthCenterByUser(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs when the chain is subscribed. The later subscribeOn(mainThread)
                            // makes this call run on the main thread, while the request itself
                            // still runs on IO because of the first subscribeOn.
                            mRootView.b();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(j.b(mRootView))
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            // Runs after either success or error, so c() follows the b() call made
                            // at subscription in both cases.
                            mRootView.c();
                        }
                    })
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(rxErrorHandler) {
                        @Override
                        public void onNext(Object message) {
                            handleHealthCenter((HealthCenterNet) message);
                        }

                        // 处理data数据
                        public void handleHealthCenter(HealthCenterNet message) {
                            // Clearing first makes a repeated load replace the cards instead of
                            // appending to them.
                            multisBeans.clear();
                            for (HealthCenterNet.CardsBean cardsBean : message.getCards()) {
                                // Type "1" maps to item 1 when its state is "0" and to 2
                                // otherwise; type "2" maps to 4 when extra has entries and to 2
                                // when it is empty; type "6" maps to 3; anything else maps to 2.
                                // getType() and getState() must be non-null, because equals is
                                // called on them.
                                if (cardsBean.getType().equals("1")) {
                                    if (cardsBean.getState().equals("0")) {
                                        multisBeans.add(new MultisBean(1, cardsBean));
                                    } else {
                                        multisBeans.add(new MultisBean(2, cardsBean));
                                    }
                                } else if (cardsBean.getType().equals("2")) {

                                    // extra must be a Gson LinkedTreeMap. For example, a type "2"
                                    // card whose extra is {} gives size 0 and so MultisBean(2,
                                    // card).
                                    if (((LinkedTreeMap) cardsBean.getExtra()).size() == 0) {
                                        multisBeans.add(new MultisBean(2, cardsBean));
                                    } else {
                                        multisBeans.add(new MultisBean(4, cardsBean));
                                    }

                                } else if (cardsBean.getType().equals("6")) {
                                    multisBeans.add(new MultisBean(3, cardsBean));
                                } else {
                                    multisBeans.add(new MultisBean(2, cardsBean));
                                }
                            }

                            mRootView.showCards(multisBeans);
                            mRootView.setNdfSwitch(message.getNdf_switch());
                            // Only the exact string "1" marks a patient; any other value, such as
                            // "0", gives false, and a null value would throw.
                            if (message.getPatient().equals("1")) {
                                mRootView.setPatient(true);
                            } else {
                                mRootView.setPatient(false);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Connection, unknown-host and RxCache failures show one fixed
                            // message; every other error shows its own message, which may be null.
                            if ((t instanceof ConnectException)
                                    || (t instanceof UnknownHostException)
                                    || (t instanceof RxCacheException)) {
                                mRootView.a("网络异常");
                            } else {
                                mRootView.a(t.getMessage());
                            }
                        }
                    });
        } else {
            // This branch needs no logged-in user and makes no b()/c() calls and no setPatient
            // call.
            mModel.getHealthCenter()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(rxErrorHandler) {

                        @Override
                        public void onNext(Object message) {
                            handleHealthCenter((HealthCenterNet) message);
                        }

                        // 处理data数据
                        public void handleHealthCenter(HealthCenterNet message) {
                            multisBeans.clear();
                            for (HealthCenterNet.CardsBean cardsBean : message.getCards()) {
                                // Same mapping as the per-user branch, except that type "2" has no
                                // special case and falls through to item type 2.
                                if (cardsBean.getType().equals("1")) {
                                    if (cardsBean.getState().equals("0")) {
                                        multisBeans.add(new MultisBean(1, cardsBean));
                                    } else {
                                        multisBeans.add(new MultisBean(2, cardsBean));
                                    }
                                } else if (cardsBean.getType().equals("6")) {
                                    multisBeans.add(new MultisBean(3, cardsBean));
                                } else {
                                    multisBeans.add(new MultisBean(2, cardsBean));
                                }
                            }

                            mRootView.showCards(multisBeans);
                            mRootView.setNdfSwitch(message.getNdf_switch());
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The error first goes to the superclass, which is built on
                            // rxErrorHandler, and then a message goes to the view.
                            super.onError(t);

                            if ((t instanceof ConnectException)
                                    || (t instanceof UnknownHostException)
                                    || (t instanceof RxCacheException)) {
                                mRootView.a("网络异常");
                            } else {
                                mRootView.a(t.getMessage());
                            }

                        }
                    });
        }

    }

    /**
     * Reports exactly one code: 3 with no request when nobody is logged in; otherwise 1 on a
     * response, 2 for an ApiException and 4 for any other error.
     */
    public void checkUserStatus() {
        if (application.isLogin()) {
            mModel.queryUserStatus(application.getCurrentUser().getUserId(),
                    application.getCurrentUser().getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(j.b(mRootView))
                    .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(rxErrorHandler) {
                        @Override
                        public void onNext(Object message) {
                            handleMsg((Msg) message);
                        }

                        // 处理data数据
                        public void handleMsg(Msg message) {
                            mRootView.showMessage(MSG_SUCCESS);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Every error that is not an ApiException, not only network failures,
                            // is reported as code 4.
                            if (t instanceof ApiException) {
                                mRootView.showMessage(MSG_API_ERROR);
                            } else {
                                mRootView.showMessage(MSG_NETWORK_ERROR);
                            }
                        }
                    });
        } else {
            mRootView.showMessage(MSG_NOT_LOGIN);
        }
    }

    /**
     * type and reason are sent as the model's type and value, together with the current user's id
     * and token, so a user must be logged in.
     */
    public void submitHealthInfo(String type, String reason) {
        mModel.submitHealthInfo(application.getCurrentUser().getUserId(),
                application.getCurrentUser().getUserToken(),
                type, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object message) {
                        handleSubmitResult((Msg) message);
                    }

                    // 处理data数据
                    public void handleSubmitResult(Msg message) {
                        mRootView.showSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The superclass handles the error before showFailure is called.
                        super.onError(t);
                        mRootView.showFailure();
                    }
                });
    }

    /**
     * latlng is passed as getWeather's only argument; the result or the error message goes
     * straight to the view.
     */
    public void loadWeather(String latlng) {
        mModel.getWeather(latlng).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object message) {
                        handleWeather((WeatherInfo) message);
                    }

                    // 处理data数据
                    public void handleWeather(WeatherInfo message) {
                        mRootView.showWeather(message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view gets the error message before the superclass handles the error,
                        // the reverse of the order used in submitHealthInfo.
                        mRootView.showWeatherError(t.getMessage());
                        super.onError(t);
                    }
                });
    }

    public void loadWeatherByCity(String city) {
        // Same handling as loadWeather, but the lookup is by city name.
        mModel.getWeatherByCity(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object message) {
                        handleWeather((WeatherInfo) message);
                    }

                    // 处理data数据
                    public void handleWeather(WeatherInfo message) {
                        mRootView.showWeather(message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showWeatherError(t.getMessage());
                        super.onError(t);
                    }
                });
    }
}
