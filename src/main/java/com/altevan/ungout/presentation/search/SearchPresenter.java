/*
 * Drives the search screen: callers pick one of three search categories by an int code, and the
 * presenter routes hot-keyword loads, paged searches and type-ahead suggestions to matching model
 * calls, then pushes the results to the view. Every request runs its model call on the io
 * scheduler and delivers on the Android main thread, passing through compose(j.b(mRootView))
 * before subscription. Paged searches show a refreshing or a loading indicator depending on the
 * refresh flag, and hide the same one when the stream terminates, whether it succeeded or failed.
 * The injected error handler and Application are used only by the keyword loaders, and both are
 * dropped in onDestroy.
 */
package com.altevan.ungout.presentation.search;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.Keyword;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.KnowledgeEmpty;
import com.altevan.ungout.model.entity.purine.FruitEmpty;
import com.altevan.ungout.model.entity.purine.FruitSearch;
import com.jess.arms.d.j;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.SearchModel, SearchContract.SearchView> {

    /**
     * Receives errors from the three keyword loaders through ErrorHandleSubscriber; the paged
     * searches and suggestions handle their own errors instead. Set to null in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Used only to resolve the label strings placed ahead of keyword lists; cleared in onDestroy.
     */
    private Application application;

    /**
     * Built by SearchPresenter_Factory, which passes its four providers' values in this order.
     */
    @Inject
    public SearchPresenter(SearchContract.SearchModel model, SearchContract.SearchView rootView,
                           me.jessyan.rxerrorhandler.core.RxErrorHandler handler, Application application) {
        // Hands model and view to BasePresenter, which exposes them as mModel and mRootView for
        // every request below.
        super(model, rootView);

        this.errorHandler = handler;
        this.application = application;
    }

    // 200: fruit, 201: knowledge, 202: bbs
    public void loadHotKeywords(int type) {
        // Any type other than 200, 201 or 202 matches no case, so the call does nothing and the
        // view is not updated.
        switch (type) {
            case 200:
                // Asks the model for 10 fruit keywords; the other two categories take no count.
                loadPurineHotKeywords(10);
                break;
            case 201:
                loadGeneralHotKeywords();
                break;
            case 202:
                loadBbsHotKeywords();
                break;
        }
    }

    public void search(int type, String keyword, int page, int size, boolean refresh) {
        // Uses the same type codes as loadHotKeywords, and an unknown type performs no search.
        // page and size go straight to the model, and refresh selects which progress indicator is
        // shown and is forwarded to showListPage.
        switch (type) {
            case 200:
                searchFruit(keyword, page, size, refresh);
                break;
            case 201:
                searchKnowledge(keyword, page, size, refresh);
                break;
            case 202:
                searchBbs(keyword, page, size, refresh);
                break;
        }
    }

    private void loadPurineHotKeywords(int count) {
        // onNext receives Object and casts it to List<Keyword>, the element type the handler below
        // works with.
        mModel.getKeywords(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleKeywords((List<Keyword>) o);
                    }

                    public void handleKeywords(List<Keyword> keywords) {
                        // Builds a header-first list: with 10 keywords the view gets 11 items, the
                        // Label at index 0 followed by the keywords in model order.
                        List<Object> items = new ArrayList<>();
                        items.add(new Label(application.getString(R.string.search_purine_hot_label)));
                        items.addAll(keywords);
                        SearchPresenter.this.mRootView.showList(items);
                        // The view also receives the bare keyword list, without the Label,
                        // alongside the combined list.
                        SearchPresenter.this.mRootView.showKeywords(keywords);
                    }
                });
    }

    private void searchFruit(String keyword, int page, int size, boolean refresh) {
        // subscribeOn(Schedulers.io()) sits closest to the source, so the network call runs on io;
        // the later subscribeOn(mainThread) governs where doOnSubscribe runs, putting the
        // show-indicator calls on the main thread.
        mModel.searchFruitPage(keyword, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // refresh=true shows the refreshing indicator and false the loading
                        // indicator; the hide step below branches on the same flag, so the
                        // indicator that was shown is the one that gets hidden.
                        if (refresh) mRootView.showRefreshing();
                        else mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) mRootView.hideRefreshing();
                        else mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleFruitPage((PageWrapped2<List<Fruit>>) obj);
                    }

                    public void handleFruitPage(PageWrapped2<List<Fruit>> result) {
                        List<Object> items = new ArrayList<>();
                        items.addAll(result.getData());
                        // Passes the refresh flag and the last page number from the response's
                        // paging block along with the items.
                        mRootView.showListPage(items, refresh, result.getPaging().getLastPage());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable err) {
                        // An ApiException yields an empty-result item carrying the searched
                        // keyword; any other Throwable yields one carrying the fixed message
                        // string instead. Either way the view gets showResult, not showListPage.
                        if (err instanceof ApiException) {
                            mRootView.showResult(new FruitEmpty(keyword));
                        } else {
                            mRootView.showResult(new FruitEmpty("网络异常"));
                        }
                    }
                });
    }

    private void loadGeneralHotKeywords() {
        // Errors go to errorHandler through ErrorHandleSubscriber, with no view change made here.
        mModel.getHotKeywords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleKeywords((List<Keyword>) o);
                    }

                    public void handleKeywords(List<Keyword> keywords) {
                        List items = new ArrayList();
                        items.add(new Label(application.getString(R.string.search_general_hot_label)));
                        items.addAll(keywords);
                        // Only showKeywords is called here, whereas the fruit loader also calls
                        // showList.
                        SearchPresenter.this.mRootView.showKeywords(keywords);
                    }
                });
    }

    private void searchKnowledge(String keyword, int page, int size, boolean refresh) {
        // Same threading and indicator handling as searchFruit, with the model's article search as
        // the source.
        mModel.searchArticles(keyword, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) mRootView.showRefreshing();
                        else mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) mRootView.hideRefreshing();
                        else mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleArticlePage((PageWrapped2<List<Article>>) obj);
                    }

                    public void handleArticlePage(PageWrapped2<List<Article>> result) {
                        List<Object> items = new ArrayList<>();
                        items.addAll(result.getData());
                        mRootView.showListPage(items, refresh, result.getPaging().getLastPage());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable err) {
                        // Any error, whatever its type, makes the view show a single
                        // KnowledgeEmpty result.
                        mRootView.showResult(new KnowledgeEmpty());
                    }
                });
    }

    private void loadBbsHotKeywords() {
        // The bbs category reads the model's history keywords rather than a hot list, and labels
        // them with the general hot label string.
        mModel.getHistoryKeywords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleKeywords((List<Keyword>) o);
                    }

                    public void handleKeywords(List<Keyword> historyKeywords) {
                        List items = new ArrayList();
                        items.add(new Label(application.getString(R.string.search_general_hot_label)));
                        items.addAll(historyKeywords);
                        // As with the general loader, only showKeywords is called.
                        SearchPresenter.this.mRootView.showKeywords(historyKeywords);
                    }
                });
    }

    private void searchBbs(String keyword, int page, int size, boolean refresh) {
        // Mirrors searchKnowledge, including showing KnowledgeEmpty on error, but queries feeds.
        mModel.searchFeeds(keyword, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) mRootView.showRefreshing();
                        else mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) mRootView.hideRefreshing();
                        else mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleFeedPage((PageWrapped2<List<Feed>>) obj);
                    }

                    public void handleFeedPage(PageWrapped2<List<Feed>> result) {
                        List items = new ArrayList();
                        items.addAll(result.getData());
                        mRootView.showListPage(items, refresh, result.getPaging().getLastPage());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable err) {
                        mRootView.showResult(new KnowledgeEmpty());
                    }
                });
    }

    /**
     * Fetches fruit matches for key without any progress indicator or errorHandler; both success
     * and failure end in appendList on the view.
     */
    public void loadSuggestions(String key) {
        mModel.searchFruits(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleSuggestions((List<FruitSearch>) obj);
                    }

                    public void handleSuggestions(List<FruitSearch> result) {
                        List newData = new ArrayList();
                        // The typed key is always the first element, so a key with 3 matches
                        // appends 4 items: the key string, then the 3 FruitSearch entries.
                        newData.add(key);
                        newData.addAll(result);
                        mRootView.appendList(newData);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable err) {
                        // On failure only the key itself is appended, so the view still gets one
                        // entry for what was typed.
                        List newData = new ArrayList();
                        newData.add(key);
                        mRootView.appendList(newData);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; then the handler and Application references are cleared, so the
        // keyword loaders must not be started after this point.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
