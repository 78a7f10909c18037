/*
 * Drives the recipe screens: each public request method starts one RxJava chain on the model, runs
 * the model's work on the io scheduler and reports back to the view on the Android main thread.
 * loadRecipe and loadCategory turn model data into one mixed item list for the view, and
 * loadCategories passes its list straight through. The other requests end by refreshing the view,
 * showing a hint, toggling refresh or showing a toast. Every chain passes through
 * com.jess.arms.d.j.b(mRootView) before subscribing, and five of the nine send errors to the
 * injected RxErrorHandler through ErrorHandleSubscriber.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CustomException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.CategoryData;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.baike.RecipeCategory;
import com.altevan.ungout.model.entity.baike.RecipeData;
import com.altevan.ungout.model.entity.baike.RecipeExpand;
import com.altevan.ungout.model.entity.baike.RecipeHeader;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.mvp.BasePresenter;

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

@ActivityScope
public class RecipePresenter extends BasePresenter<RecipeContract.Model, RecipeContract.View> {

    /**
     * Passed to each ErrorHandleSubscriber when a request subscribes; onDestroy sets it to null.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Used as the argument to the check in loadRecipe, as the source of the current user in
     * addShareScore, and as the Toast context.
     */
    private WeApplication weApplication;

    @Inject
    public RecipePresenter(RecipeContract.Model model, RecipeContract.View view, me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        // The cast fails with a ClassCastException if the injected Application is not a
        // WeApplication.
        weApplication = (WeApplication) application;
    }

    /**
     * Loads one page twice. The first fetch passes false as the model's second argument, and its
     * result is shown at once. If com.jess.arms.d.c.j(weApplication) then returns true, the page
     * is fetched again with true, and that result is shown through onNext. If the check returns
     * false, the CustomException thrown inside flatMap ends the stream through onError, so only
     * the first result is shown.
     */
    public void loadRecipe(final int page) {
        mModel.fetchRecipes(page, false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<RecipeData>() {
                    @Override
                    public void call(RecipeData recipeData) {
                        showRecipe(recipeData);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<RecipeData, Observable<RecipeData>>() {
                    @Override
                    public Observable<RecipeData> call(RecipeData recipeData) {
                        if (!com.jess.arms.d.c.j(weApplication))
                            throw new CustomException();

                        return mModel.fetchRecipes(page, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<RecipeData>(errorHandler) {
                    @Override
                    public void onNext(RecipeData recipeData) {
                        showRecipe(recipeData);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees every failure first; the network hint is added
                        // only for connection, unknown-host and RxCache errors, so the
                        // CustomException from the check above gets no hint.
                        super.onError(t);
                        if (t instanceof ConnectException
                                || t instanceof UnknownHostException
                                || t instanceof RxCacheException) {
                            mRootView.showHint("网络异常");
                        }
                    }
                });
    }

    /**
     * Builds the flat list the view renders: the fruit first, then at most three recipes, then a
     * RecipeExpand row when there are more, then all categories. With five recipes the list is
     * fruit, recipes 0 to 2, RecipeExpand(false, "2"), categories, and expendList holds recipes 3
     * and 4. With three or fewer recipes, no RecipeExpand row is added and expendList stays empty.
     */
    private void showRecipe(RecipeData recipeData) {
        List<Object> newList = new ArrayList<>();
        newList.add(recipeData.getFruit());

        List<Recipe> expendList = new ArrayList<>();
        if (recipeData.getRecipes().size() > 3) {
            // expand the recipe list.
            newList.addAll(recipeData.getRecipes().subList(0, 3));
            // The count in this label always equals the size of expendList built on the next step.
            newList.add(new RecipeExpand(false, String.valueOf(recipeData.getRecipes().size() - 3)));
            // add to expand list.
            expendList.addAll(recipeData.getRecipes().subList(3, recipeData.getRecipes().size()));
        } else
            // append the recipe list.
            newList.addAll(recipeData.getRecipes());
        newList.addAll(recipeData.getCategoryList());

        // The last-page value comes from the category page, not the recipe list, and is sent with
        // both lists in one call.
        mRootView.showRecipeList(newList, expendList, recipeData.getCategoryPage().getLastPage());
    }

    /**
     * size goes only to the model. The flag passed to showCategoryList is true when fewer than 21
     * categories arrive, whatever size was: 20 items give true and 21 give false.
     */
    public void loadCategories(int page, int size) {
        mModel.fetchRecipeCategories(page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showEmptyView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideEmptyView();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<List<RecipeCategory>>() {
                    @Override
                    public void call(List<RecipeCategory> recipeCategories) {
                        mRootView.showCategoryList(recipeCategories, recipeCategories.size() < 21);
                    }
                }, new Action1<Throwable>() {
                    // On failure the view's load-more is switched on and the error is only
                    // printed; no error handler or hint is involved.
                    @Override
                    public void call(Throwable throwable) {
                        mRootView.setLoadMoreEnabled(true);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Fetches one category and shows it through showCommentList as a header row, built from its
     * title, recipe count and image path, followed by its recipes.
     */
    public void loadCategory(String categoryId) {
        mModel.fetchCategoryData(categoryId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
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
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<CategoryData>(errorHandler) {
                    @Override
                    public void onNext(CategoryData categoryData) {
                        List<Object> newList = new ArrayList<>();
                        newList.add(new RecipeHeader(categoryData.getTitle(),
                                categoryData.getRepiceCount(), categoryData.getImgPath()));
                        newList.addAll(categoryData.getRepiceList());

                        mRootView.showCommentList(newList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlike loadRecipe, an RxCacheException gets no hint here.
                        if (t instanceof ConnectException || t instanceof UnknownHostException)
                            mRootView.showHint("网络异常");
                    }
                });
    }

    /**
     * Sends the four values to the model's deleteRecipeComment while the loading indicator is
     * shown. On success the view refreshes and scrolls; failures go only to the error handler.
     */
    public void submitComment(String energy, String content, String recipeId, String commentId) {
        mModel.deleteRecipeComment(energy, content, recipeId, commentId)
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
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg done) {
                        mRootView.refreshAndScroll();
                    }
                });
    }

    /**
     * Same flow as submitComment, but forwards its six values to the model's submitComment.
     */
    public void submitRecipe(String img1, String img2, String description, String energy, String content, String userId) {
        mModel.submitComment(img1, img2, description, energy, content, userId)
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
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg done) {
                        mRootView.refreshAndScroll();
                    }
                });
    }

    /**
     * Calls the model's postCommentAction with no loading indicator, and refreshes and scrolls the
     * view whether the request succeeds or fails; the error itself is dropped.
     */
    public void deleteComment(String energy, String content, String recipeId) {
        mModel.postCommentAction(energy, content, recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() { // success
                    @Override
                    public void call(Msg done) {
                        mRootView.refreshAndScroll();
                    }
                }, new Action1<Throwable>() {  // error
                    @Override
                    public void call(Throwable throwable) {
                        mRootView.refreshAndScroll();
                    }
                });
    }

    /**
     * reason is final because the subscriber reads it; showHint gets the same reason that was
     * sent.
     */
    public void submitReport(String comment, String energy, String content, final String reason) {
        // No loading indicator is shown, and failures reach only the error handler, so no hint
        // appears for them.
        mModel.postRecipeComment(comment, energy, content, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        mRootView.showHint(reason);
                    }
                });
    }

    public void toggleFavorite(String energy, String content, String recipeId) {
        // The result of this request decides whether refresh is enabled: true on success, false on
        // error.
        // the model's collect-status call is its deleteComment(recipeId, userId, token)
        mModel.deleteComment(energy, content, recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() { // success
                    @Override
                    public void call(Msg done) {
                        mRootView.setRefreshEnabled(true);
                    }
                }, new Action1<Throwable>() {  // error
                    @Override
                    public void call(Throwable throwable) {
                        mRootView.setRefreshEnabled(false);
                    }
                });
    }

    /**
     * score must be final because the success callback formats it into the toast text.
     */
    public void addShareScore(final int score) {
        // getCurrentUser() is read twice before subscribing, so a null user or a null weApplication, as
        // after d(), throws here at once.
        mModel.postRecipeAction(weApplication.getCurrentUser().getUserId(), weApplication.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() { // success
                    // Runs on the main thread because of observeOn, which the Toast needs; after
                    // the toast, an AuthEvent(1) is posted on the default RxBus.
                    @Override
                    public void call(Msg done) {
                        Toast.makeText(weApplication, String.format(com.jess.arms.d.k.d(R.string.share_add_score), score), Toast.LENGTH_SHORT).show();
                        RxBus.getDefault().post(new AuthEvent(1));
                    }
                }, new Action1<Throwable>() {  // error
                    // A failed request is only printed: no toast and no event.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Clears both fields after the base teardown; a later call that reads weApplication or builds
     * an ErrorHandleSubscriber then gets null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.weApplication = null;
    }
}
