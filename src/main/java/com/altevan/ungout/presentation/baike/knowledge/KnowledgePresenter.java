/*
 * Drives the knowledge screen: it fetches article categories and pages of articles, and sends
 * comment, like and share requests, passing each result to the view. Every request runs on the io
 * scheduler and reports back on the Android main thread, and each chain is composed with
 * j.b(mRootView) before subscribing. Article lists go through loadArticles, which picks the
 * recommended feed for group "-1" or a per-class feed. Both feeds issue a first request and show
 * it, and on a refresh they may issue a second request whose result is shown again. The
 * recommended feed carries a page cursor in firstPage between calls, and onDestroy clears the
 * error handler and application references, so methods that read them must not run after it.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.app.Application;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CustomException;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.model.entity.baike.ArticleData;
import com.altevan.ungout.model.entity.baike.RecommendArticleData;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.jess.arms.d.j;
import com.jess.arms.d.k;
import com.jess.arms.mvp.BasePresenter;

import io.rx_cache.RxCacheException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class KnowledgePresenter extends BasePresenter<KnowledgeContract.Model, KnowledgeContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber; failures in the chains that use that subscriber are
     * routed to it.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Cursor returned by the last recommended-feed response and sent with the next recommended
     * request; a refresh resets it to 0 so paging restarts.
     */
    private int firstPage = 0;
    /**
     * Used for the refresh-time check in both paged loads and for the current user's id and token
     * in addShareScore.
     */
    private WeApplication application;

    @Inject
    public KnowledgePresenter(KnowledgeContract.Model model, KnowledgeContract.View rootView,
                              me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // The cast requires the injected Application to be a WeApplication; any other type makes
        // the constructor throw ClassCastException.
        this.application = (WeApplication)application;
    }

    /**
     * Fetches the category list and hands it to the view unchanged; failures are resubscribed per
     * RetryWithDelay(3, 2) before they reach onError.
     */
    public void loadClasses() {
        mModel.getArticleClasses()
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<ArticleClass>>(errorHandler) {
                    @Override
                    public void onNext(List<ArticleClass> articleClasses) {
                        handleArticleClasses(articleClasses);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the failure to errorHandler first. The fixed
                        // network message is added only for connect, unknown-host and RxCache
                        // failures, so other errors get only the error handler's treatment.
                        super.onError(t);
                        if (t instanceof ConnectException
                                || t instanceof UnknownHostException
                                || t instanceof RxCacheException) {
                            mRootView.showMessage("网络异常");
                        }
                    }

                    private void handleArticleClasses(List<ArticleClass> articleClasses) {
                        mRootView.showArticleClasses(articleClasses);
                    }
                });
    }

    /**
     * groupId must not be null because equals is called on it. "-1" selects the recommended feed
     * and any other value is treated as a class id, e.g. "12" goes to loadClassArticles("12",
     * ...).
     */
    public void loadArticles(String groupId, int category, int pager, boolean isRefresh) {
        if (groupId.equals("-1")) {
            loadRecommendArticles(category, pager, isRefresh);
        } else {
            loadClassArticles(groupId, category, pager, isRefresh);
        }
    }

    /**
     * Two-stage load. On a refresh, firstPage becomes 0 and the first request goes out with cursor
     * 0 and false. doOnNext stores the returned cursor, say 5, and shows the list. flatMap then
     * reads firstPage as 5 and, when com.jess.arms.d.c.j(application) is true, requests with 5 and
     * true; the subscriber shows that result as well. On load more, only the first request is
     * made.
     */
    public void loadRecommendArticles(final int category, final int pager, final boolean isRefresh) {
        if (isRefresh) {
            // Reset before the request so the first request of a refresh sends cursor 0 rather
            // than the cursor left by earlier paging.
            firstPage = 0;
        }
        mModel.getRecommendArticles(category, pager, firstPage, false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the main thread because doOnSubscribe follows the
                        // subscribeOn placed after it, while the request itself still subscribes
                        // on io.
                        if (isRefresh) {
                            mRootView.showLoading();
                        }
                        else {
                            mRootView.hideLoadMore();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<RecommendArticleData>() {
                    @Override
                    public void call(RecommendArticleData data) {
                        handleRecommendArticles(data);
                    }

                    private void handleRecommendArticles(RecommendArticleData data) {
                        // Storing the cursor here, before flatMap runs, is what lets the second
                        // request send the cursor from the first response instead of the one
                        // originally sent.
                        firstPage = data.getData().getArticlePage().getFirstpage();
                        // The third argument is true when the response reports no next page, e.g.
                        // getNextPage() false gives true.
                        mRootView.showArticles(data.getData().getArticleList(), isRefresh,
                                !data.getData().getArticlePage().getNextPage());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<RecommendArticleData, Observable<RecommendArticleData>>() {
                    @Override
                    public Observable<RecommendArticleData> call(RecommendArticleData data) {
                        return fetchRecommendArticles(data);
                    }

                    // CustomException ends the chain quietly when no second request is made
                    private Observable<RecommendArticleData> fetchRecommendArticles(
                            RecommendArticleData data) {
                        // The second request is made only on a refresh and only when this check is
                        // true; in every other case the throw below ends the chain.
                        if (isRefresh && com.jess.arms.d.c.j(application)) {
                            return mModel.getRecommendArticles(category, pager, firstPage,
                                    true);
                        }
                        else {
                            throw new CustomException();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after completion or error. A refresh hides the loading indicator,
                        // while load more always calls showEmptyView, including after the
                        // CustomException stop.
                        if (isRefresh) {
                            mRootView.hideLoading();
                        }
                        else {
                            mRootView.showEmptyView();
                        }
                    }
                }).compose(j.b(mRootView))
                .subscribe(new Action1<RecommendArticleData>() {
                    @Override
                    public void call(RecommendArticleData data) {
                        handleRecommendArticles(data);
                    }

                    private void handleRecommendArticles(RecommendArticleData data) {
                        // Same handling as doOnNext, so after a refresh the list is shown twice,
                        // the second time from the request made with true, and firstPage ends at
                        // that response's cursor.
                        firstPage = data.getData().getArticlePage().getFirstpage();
                        mRootView.showArticles(data.getData().getArticleList(), isRefresh,
                                !data.getData().getArticlePage().getNextPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // CustomException only marks the planned stop after the first response;
                        // any other failure, from either request, re-enables load more.
                        if (!(throwable instanceof CustomException)) {
                            mRootView.setLoadMoreEnabled(true);
                        }
                    }
                });
    }

    /**
     * Same two-stage flow as loadRecommendArticles but without a cursor. The first request goes
     * out with false and its list is shown; on a refresh where the check passes, the same class,
     * category and page are requested again with true.
     */
    public void loadClassArticles(final String classId, final int category, final int pager,
                                  final boolean isRefresh) {
        mModel.getArticles(classId, category, pager, false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isRefresh) {
                            mRootView.showLoading();
                        }
                        else {
                            // Runs on the main thread for the same reason as in the recommended
                            // feed: the main-thread subscribeOn after doOnSubscribe.
                            mRootView.hideLoadMore();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ArticleData>() {
                    @Override
                    public void call(ArticleData data) {
                        handleArticles(data);
                    }

                    private void handleArticles(ArticleData data) {
                        // The last-page flag is taken directly from the paging block, unlike the
                        // recommended feed, where it is the negation of getNextPage.
                        mRootView.showArticles(data.getData(), isRefresh, data.getPaging().getLastPage());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ArticleData, Observable<ArticleData>>() {
                    @Override
                    public Observable<ArticleData> call(ArticleData data) {
                        return fetchArticles(data);
                    }

                    // CustomException ends the chain quietly when no second request is made
                    private Observable<ArticleData> fetchArticles(ArticleData data) {
                        if (isRefresh && com.jess.arms.d.c.j(application)) {
                            // Unlike the recommended feed, nothing from the first response is
                            // carried into this request.
                            return mModel.getArticles(classId, category, pager, true);
                        }
                        else {
                            throw new CustomException();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isRefresh) {
                            mRootView.hideLoading();
                        }
                        else {
                            // As in the recommended feed, load more always ends with
                            // showEmptyView, even after the CustomException stop.
                            mRootView.showEmptyView();
                        }
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<ArticleData>() {
                    @Override
                    public void call(ArticleData data) {
                        handleArticles(data);
                    }

                    private void handleArticles(ArticleData data) {
                        mRootView.showArticles(data.getData(), isRefresh, data.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Only non-CustomException failures re-enable load more, matching the
                        // recommended feed.
                        if (!(throwable instanceof CustomException)) {
                            mRootView.setLoadMoreEnabled(true);
                        }
                    }
                });
    }

    /**
     * Sends the content through the model's cancelLikeComment along with the cookie and auth
     * values. A loading indicator covers the request, a success asks the view to refresh, and
     * failures go only to errorHandler.
     */
    public void submitContent(final String articleId, String cookie, String auth, final String content) {
        mModel.cancelLikeComment(articleId, cookie, auth, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the main-thread subscribeOn placed
                        // after doOnSubscribe.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate hides the indicator after both success and error.
                        mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    private void handleMsg(Msg msg) {
                        mRootView.refreshAfterComment();
                    }
                });
    }

    /**
     * Same pattern as submitContent, but uses submitReply and also passes classId and token.
     */
    public void submitContentDetails(final String articleId, String cookie, String auth, final String classId, final String content, String token) {
        mModel.submitReply(articleId, cookie, auth, classId, content, token)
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

                    private void handleMsg(Msg msg) {
                        mRootView.refreshAfterComment();
                    }
                });
    }

    /**
     * Shows no loading indicator. The view is refreshed the same way whether the like request
     * succeeds or fails, and the failure is not passed to errorHandler.
     */
    public void requestAction(String articleId, String cookie, String auth) {
        mModel.likeComment(articleId, cookie, auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    private void handleMsg(Msg msg) {
                        mRootView.refreshAfterComment();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mRootView.refreshAfterComment();
                    }
                });
    }

    /**
     * On success the view shows the caller's message argument rather than anything from the
     * response; failures go to errorHandler.
     */
    public void updateStatus(String articleId, String cookie, String auth, final String message) {
        mModel.submitCommentWithImage(articleId, cookie, auth, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        handleMsg(msg);
                    }

                    private void handleMsg(Msg msg) {
                        mRootView.showMessage(message);
                    }
                });
    }

    /**
     * Maps the outcome to the refreshing flag: success sets it to true and any failure sets it to
     * false.
     */
    public void checkResult(String articleId, String cookie, String auth) {
        mModel.submitComment(articleId, cookie, auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    private void handleMsg(Msg msg) {
                        mRootView.setRefreshing(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mRootView.setRefreshing(false);
                    }
                });
    }

    /**
     * Reads the current user's id and token at call time, so application must still be set; after
     * onDestroy it is null.
     */
    public void addShareScore(final int delta) {
        mModel.collectArticle(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    private void handleMsg(Msg msg) {
                        // share_add_score is used as a format string with delta substituted in,
                        // e.g. delta 5 fills its placeholder with 5.
                        Toast.makeText(application,
                                String.format(k.d(R.string.share_add_score), delta), Toast.LENGTH_SHORT).show();
                        // AuthEvent(1) is posted only on success; a failure just prints the stack
                        // trace and notifies nothing.
                        RxBus.getDefault().post(new AuthEvent(1));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and only then are the references dropped. After that,
        // addShareScore and any newly built ErrorHandleSubscriber would receive null.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
