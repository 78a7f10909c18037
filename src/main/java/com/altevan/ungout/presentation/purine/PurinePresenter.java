/*
 * Drives the purine screens: each public method starts an RxJava chain on the model, subscribes on
 * the io scheduler and hands results to the view on the Android main thread. The list request
 * shows an update=false load first. When refreshing, and only if the com.jess.arms.d.c.j check on
 * the application passes, it then runs an update=true load whose result is shown again. The detail
 * request flattens a PurineDetail into an ordered item list, and the share request shows a toast
 * and posts an AuthEvent. onDestroy clears the handler and the application.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.CustomException;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.purine.Collocation;
import com.altevan.ungout.model.entity.purine.PurineContent;
import com.altevan.ungout.model.entity.purine.PurineData;
import com.altevan.ungout.model.entity.purine.PurineDetail;
import com.altevan.ungout.model.entity.purine.PurineEat;
import com.altevan.ungout.model.entity.purine.PurineFactor;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.model.entity.purine.PurineShare;
import com.altevan.ungout.model.entity.purine.PurineTag;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.mvp.BasePresenter;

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
 * Activity-scoped presenter for the purine list, banners, detail and share score; mModel is used as
 * the model and mRootView as the view.
 */
@ActivityScope
public class PurinePresenter extends BasePresenter<PurineContract.PurineModel, PurineContract.PurineView> {
    /**
     * Passed to the ErrorHandleSubscriber of the banner and detail requests; the list and share
     * requests handle their errors themselves.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler rxErrorHandler;
    /**
     * Read when the list request's reload check runs and when addShareScore starts; it is null
     * after onDestroy.
     */
    private WeApplication weApplication;

    @Inject
    public PurinePresenter(PurineContract.PurineModel model, PurineContract.PurineView rootView, me.jessyan.rxerrorhandler.core.RxErrorHandler rxErrorHandler, Application application) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
        // Because of this cast, the injected Application must be a WeApplication, or construction
        // throws ClassCastException.
        this.weApplication = (WeApplication) application;
    }

    /**
     * refresh decides whether mRootView.b and c or showLoadingMore and hideLoadingMore are called
     * around the load, and whether a second, update=true load happens. Example: with refresh
     * false, doOnNext shows the first page, then flatMap throws CustomException, so showFruits
     * runs once; with refresh true and the check passing, showFruits runs twice, once per load.
     */
    public void requestPurineList(int userId, final int token, final int page, int category, final boolean refresh) {
        // The fourth argument sent to the model is category, and update false marks this as the
        // first of up to two loads.
        mModel.loadPurineData(userId, token, page, category, false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            // base view's loading indicator
                            mRootView.b();
                        } else {
                            mRootView.showLoadingMore();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<PurineData>() {
                    @Override
                    public void call(PurineData purineData) {
                        showPurineData(purineData);
                    }

                    private void showPurineData(PurineData data) {
                        // begin comes from getFirstpage, and last is the negation of getNextPage;
                        // for example, getNextPage false gives last true.
                        mRootView.showFruits(data.getData(), data.getPagingrand().getFirstpage(), refresh, !data.getPagingrand().getNextPage());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<PurineData, Observable<PurineData>>() {
                    @Override
                    public Observable<PurineData> call(PurineData data) {
                        return fetchRemote(data);
                    }

                    // Reloads from the network only on refresh with a connection; otherwise ends the chain with CustomException
                    private Observable<PurineData> fetchRemote(PurineData data) {
                        if (refresh && com.jess.arms.d.c.j(weApplication)) {
                            return mModel.loadPurineData(userId, token, page, category, true);
                        } else {
                            // A throw inside flatMap becomes onError, so a non-refresh request
                            // ends after the first showFruits and the subscriber's onNext never
                            // runs.
                            throw new CustomException();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            mRootView.c();
                        } else {
                            mRootView.hideLoadingMore();
                        }
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<PurineData>() {
                    @Override
                    public void call(PurineData data) {
                        // Second emission, reached only on the refresh path: the update=true data
                        // goes to showFruits with the same refresh flag and its own paging values.
                        showPurineData(data);
                    }

                    private void showPurineData(PurineData data) {
                        mRootView.showFruits(data.getData(), data.getPagingrand().getFirstpage(), refresh, !data.getPagingrand().getNextPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // ApiException asks for the retry view with retry true; errors that are
                        // neither ApiException nor CustomException show the generic error view.
                        if (throwable instanceof ApiException) {
                            mRootView.showRetryView(true);
                        } else if (throwable instanceof CustomException) {
                            ((b.a.c) null).b("CustomException");
                        } else {
                            mRootView.showError();
                        }
                    }
                });
    }

    /**
     * No view calls are made around this load; failures go to rxErrorHandler through
     * ErrorHandleSubscriber.
     */
    public void requestBanners() {
        mModel.loadBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<Banner>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<Banner> banners) {
                        showBanners(banners);
                    }

                    private void showBanners(List<Banner> banners) {
                        mRootView.showBanners(banners);
                    }
                });
    }

    /**
     * The model's detail is mapped into view items before observeOn(mainThread), so the list is
     * built before the hop to the main thread.
     */
    public void requestPurineDetail(final String purineId) {
        mModel.loadPurineDetail(purineId)
                .map(new Func1<PurineDetail, List<Object>>() {
                    @Override
                    public List<Object> call(PurineDetail detail) {
                        return buildDetailItems(detail);
                    }

                    // Builds items in the order passed to showDetail: header, optional byname
                    // tags, factor label with six factors, then optional info, eat, recipe, tip
                    // and collocation sections, and a final PurineShare. Example: bynames
                    // splitting into two names, empty info and eat, no recipes, only befit text
                    // and no collocations gives 12 items: header, tag, label, six factors, tip
                    // label, one PurineEat and share.
                    private List<Object> buildDetailItems(PurineDetail detail) {
                        List<Object> items = new ArrayList<>();
                        items.add(new PurineHeader(detail.getFruit().getFruitName(),
                                detail.getFruit().getFruitLevel(), detail.getFruit().getFruitImage(), detail.getFruit().getFruitPurine()));
                        String[] bynames = StringUtils.split(detail.getFruit().getFruitByname());
                        // The tag row is added only when the split yields at least one name.
                        if (bynames.length > 0) {
                            items.add(new PurineTag(bynames));
                        }
                        // The factor section is always present: one label and six PurineFactor
                        // rows, with the purine value also shown in the header.
                        items.add(new Label(com.jess.arms.d.k.d(R.string.purine_label_factor)));
                        items.add(new PurineFactor(com.jess.arms.d.k.d(R.string.purine_fat), detail.getFruit().getFruitFat()));
                        items.add(new PurineFactor(com.jess.arms.d.k.d(R.string.purine_purine), detail.getFruit().getFruitPurine()));
                        items.add(new PurineFactor(com.jess.arms.d.k.d(R.string.purine_caloric), detail.getFruit().getFruitCaloric()));
                        items.add(new PurineFactor(com.jess.arms.d.k.d(R.string.purine_carbohydrate), detail.getFruit().getFruitCarbohydrate()));
                        items.add(new PurineFactor(com.jess.arms.d.k.d(R.string.purine_protein), detail.getFruit().getFruitProtein()));
                        items.add(new PurineFactor(com.jess.arms.d.k.d(R.string.purine_fibre), detail.getFruit().getFruitFibre()));

                        // The info and eat sections each need non-empty text, and each label is
                        // added only together with its content.
                        if (detail.getFruit().getFruitInfo() != null && !TextUtils.isEmpty(detail.getFruit().getFruitInfo())) {
                            items.add(new Label(com.jess.arms.d.k.d(R.string.purine_label_info)));
                            items.add(new PurineContent(detail.getFruit().getFruitInfo()));
                        }
                        if (detail.getFruit().getFruitEat() != null && !TextUtils.isEmpty(detail.getFruit().getFruitEat())) {
                            items.add(new Label(com.jess.arms.d.k.d(R.string.purine_label_eat)));
                            items.add(new PurineContent(detail.getFruit().getFruitEat()));
                        }
                        // Recipes are added unchanged after their label, and only when the list is
                        // non-null and non-empty.
                        if (detail.getRecipes() != null && !detail.getRecipes().isEmpty()) {
                            items.add(new Label(com.jess.arms.d.k.d(R.string.purine_label_recipe)));
                            items.addAll(detail.getRecipes());
                        }
                        // The tip label appears once if either befit or tabu text is present;
                        // PurineEat true carries befit text and false carries tabu text.
                        if (!StringUtils.isEmpty(detail.getFruit().getFruitBefit()) ||
                                !StringUtils.isEmpty(detail.getFruit().getFruitTabu())) {
                            items.add(new Label(com.jess.arms.d.k.d(R.string.purine_label_tip)));
                            if (!StringUtils.isEmpty(detail.getFruit().getFruitBefit())) {
                                items.add(new PurineEat(true, detail.getFruit().getFruitBefit()));
                            }
                            if (!StringUtils.isEmpty(detail.getFruit().getFruitTabu())) {
                                items.add(new PurineEat(false, detail.getFruit().getFruitTabu()));
                            }
                        }
                        // Each collocation gets the fruit's name and thumbnail image in place, so
                        // the collocation items carry them without a link back to the detail.
                        if (detail.getCollocations().size() > 0) {
                            items.add(new Label(com.jess.arms.d.k.d(R.string.purine_label_collocations)));
                            for (Collocation collocation : detail.getCollocations()) {
                                collocation.setFruit(detail.getFruit().getFruitName());
                                collocation.setFruitImg(detail.getFruit().getFruitThumbImage());
                            }
                            items.addAll(detail.getCollocations());
                        }
                        // Always appended last, so even a minimal detail yields 9 items: header,
                        // factor label, six factors and this share item.
                        items.add(new PurineShare());
                        return items;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<Object>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<Object> items) {
                        showDetail(items);
                    }

                    private void showDetail(List<Object> items) {
                        mRootView.showDetail(items);
                    }
                });
    }

    /**
     * score is used only in the toast text; the model call sends the current user's id and token.
     */
    public void addShareScore(final int score) {
        // getCurrentUser() is called at once, so the current user must be set before this runs.
        mModel.addShareScore(weApplication.getCurrentUser().getUserId(), weApplication.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        onShareScoreAdded(msg);
                    }

                    private void onShareScoreAdded(Msg msg) {
                        // Success path: the share_add_score string gets score through
                        // String.format, then AuthEvent(1) is posted on the default RxBus.
                        Toast.makeText(weApplication, String.format(com.jess.arms.d.k.d(R.string.share_add_score), score), Toast.LENGTH_SHORT).show();
                        RxBus.getDefault().post(new AuthEvent(1));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Failures are only printed: no toast appears and no event is posted.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the fields are cleared. After this, addShareScore would
        // throw NullPointerException on weApplication, so no request should start once it has run.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.weApplication = null;
    }
}
