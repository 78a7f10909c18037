/*
 * Drives a feed detail screen. Each public method asks the model for a network result, runs the
 * request on the io scheduler and toggles a loading indicator on the main thread while it is in
 * flight. It then hands the result to the view, often as a mixed list of feed, title, comment and
 * placeholder items. The read paths come in pairs: a first-page load builds a titled list and a
 * load-more passes the raw page through, once over fetchComments and once over fetchCommentsPage,
 * plus refreshes that replace the list. Writes post to the model and report back through toasts or
 * appended items. Most chains route failures through the injected error handler; the two
 * first-page loads and rewardScore use plain callbacks instead.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CommentEmpty;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.CommentChild;
import com.altevan.ungout.model.entity.bbs.CommentHeader;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.bbs.FeedDetailData;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.d.j;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One instance lives per activity-scoped component, so every request below shares the same model,
 * view and error handler.
 */
@ActivityScope
public class FeedDetailPresenter extends BasePresenter<FeedDetailContract.FeedDetailModel, FeedDetailContract.FeedDetailView> {

    /**
     * Handed to each ErrorHandleSubscriber so their failures go through one shared handler; set to
     * null in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Holds the injected Application cast to WeApplication and supplies the title strings, the
     * Toast context, and the login state and token of the current user.
     */
    private WeApplication application;
    /**
     * Read only as the Toast context in submitFeedback.
     */
    private com.jess.arms.base.f appContext;

    /**
     * Called by FeedDetailPresenter_Factory, which supplies these arguments from its providers in
     * exactly this order.
     */
    @Inject
    public FeedDetailPresenter(FeedDetailContract.FeedDetailModel model, FeedDetailContract.FeedDetailView rootView, me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.base.d lifecycle, com.jess.arms.base.f appContext) {
        // BasePresenter keeps model and view; every request below reads them back as mModel and
        // mRootView.
        super(model, rootView);
        this.errorHandler = errorHandler;
        // The cast requires the running Application to be a WeApplication, or construction fails
        // with ClassCastException.
        this.application = (WeApplication) application;
        this.appContext = appContext;
    }

    /**
     * Loads the feed together with a comment page as one result and rebuilds the whole list from
     * it; commentPageNum goes to the model unchanged.
     */
    public void loadFeedDetail(String feedId, int commentPageNum) {
        // The first subscribeOn (io) decides where the fetch runs, and the later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook, so showLoading touches the
        // view on the main thread. RetryWithDelay sits upstream of doOnSubscribe, so a resubscribe
        // after an error does not show the loader again.
        mModel.fetchFeedDetail(feedId, commentPageNum)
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
                        // Runs after the terminal event has reached the subscriber on the main
                        // thread, so the loader hides on success and on failure alike.
                        mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleFeedDetail((FeedDetailData) o);
                    }

                    void handleFeedDetail(FeedDetailData data) {
                        // Items go in display order: feed, title, then either the comments or a
                        // single CommentEmpty placeholder. For example, two comments give [feed,
                        // title(true), c1, c2], four items, and no comments give [feed,
                        // title(false), CommentEmpty], three items.
                        List<Object> items = new ArrayList<>();
                        Feed feed = data.getFeed();
                        // Copies the tag from the wrapper onto the feed, so the feed item carries
                        // it when shown.
                        feed.setFeedTag(data.getFeedTag());
                        items.add(feed);
                        boolean hasComment = false;
                        // A null list and an empty list both take the placeholder branch;
                        // hasComment records which branch ran, for the footer call below.
                        if (data.getComment() != null && data.getComment().size() > 0) {
                            hasComment = true;
                            // The last argument mirrors hasComment, and the 1 pairs with the
                            // showCommentCount(1) call at the end.
                            items.add(new FeedDetailTitle(application.getString(R.string.bbs_feed_detail_replay_all), 1, true));
                            items.addAll(data.getComment());
                        } else {
                            items.add(new FeedDetailTitle(application.getString(R.string.bbs_feed_detail_replay_all), 1, false));
                            items.add(new CommentEmpty());
                        }
                        // Fills the reply dialog with the author id, title, comment count as text
                        // and the collect flag; that Boolean must be non-null because
                        // booleanValue() is called on it.
                        mRootView.showReplyDialog(feed.getUserId(), feed.getTitle(), String.valueOf(feed.getCommentCount()), feed.getIscollect().booleanValue());

                        // The page's last-page flag tells the view whether more comments can be
                        // paged in; hasComment tells the footer whether any exist.
                        mRootView.showItemsPageWithFooter(items, data.getCommentpage().getLastPage().booleanValue(), hasComment);
                        mRootView.showCommentCount(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the shared handler process the failure first; the
                        // extra message is shown only for connection and unknown-host failures.
                        super.onError(t);
                        if (t instanceof ConnectException || t instanceof UnknownHostException) {
                            mRootView.showMessage("网络异常");
                        }
                    }
                });
    }

    /**
     * Appends the first comment page under a title. Unlike loadFeedDetail, it has no retry and
     * uses plain callbacks, so its failures bypass the shared error handler.
     */
    public void loadFirstCommentPage(String feedId, int order, int page, boolean newThread, String tag) {
        mModel.fetchComments(feedId, order, page, newThread, tag)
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
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleComments((PageWrapped2<List<Comment>>) o);
                    }

                    void handleComments(PageWrapped2<List<Comment>> pageWrapped) {
                        List<Object> items = new ArrayList<>();
                        // The title comes before the page's comments; its 0 pairs with
                        // showCommentCount(0), as 1 does in the reply loaders.
                        items.add(new FeedDetailTitle(application.getString(R.string.bbs_feed_detail_replay_all), 0, true));
                        items.addAll(pageWrapped.getData());
                        // appendItems adds to the current list rather than replacing it; the
                        // Boolean last-page flag is unboxed here.
                        mRootView.appendItems(items, pageWrapped.getPaging().getLastPage().booleanValue());
                        mRootView.showCommentCount(0);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // On any failure the title still appears, alone, with the last-page flag true,
                    // so the list offers no further paging; the Throwable itself is dropped.
                    void handleError(Throwable t) {
                        List<Object> items = new ArrayList<>();
                        items.add(new FeedDetailTitle(application.getString(R.string.bbs_feed_detail_replay_all), 0, true));
                        mRootView.appendItems(items, true);
                    }
                });
    }

    /**
     * Fetches a later comment page, with retries and the smaller page-loading indicator instead of
     * the full loader.
     */
    public void loadMoreComments(String feedId, int order, int page, boolean newThread, String tag) {
        mModel.fetchComments(feedId, order, page, newThread, tag)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showPageLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hidePageLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleComments((PageWrapped2<List<Comment>>) o);
                    }

                    void handleComments(PageWrapped2<List<Comment>> pageWrapped) {
                        // The raw page goes in without a title, because the first-page load has
                        // already added one.
                        mRootView.showComments(pageWrapped.getData(), pageWrapped.getPaging().getLastPage().booleanValue());
                        mRootView.showCommentCount(0);
                    }
                });

    }

    /**
     * Mirrors loadFirstCommentPage, but reads through fetchCommentsPage and tags both the title
     * and the count with 1.
     */
    public void loadFirstReplyPage(String feedId, int order, int page, boolean newThread, String tag) {
        mModel.fetchCommentsPage(feedId, order, page, newThread, tag)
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
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleComments((PageWrapped2<List<Comment>>) o);
                    }

                    void handleComments(PageWrapped2<List<Comment>> pageWrapped) {
                        List<Object> items = new ArrayList<>();
                        items.add(new FeedDetailTitle(application.getString(R.string.bbs_feed_detail_replay_all), 1, true));
                        items.addAll(pageWrapped.getData());
                        mRootView.appendItems(items, pageWrapped.getPaging().getLastPage().booleanValue());
                        mRootView.showCommentCount(1);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Same fallback as the comment variant: a lone title with paging closed.
                    void handleError(Throwable t) {
                        List<Object> items = new ArrayList<>();
                        items.add(new FeedDetailTitle(application.getString(R.string.bbs_feed_detail_replay_all), 1, true));
                        mRootView.appendItems(items, true);
                    }
                });
    }

    /**
     * Reply counterpart of loadMoreComments, reading fetchCommentsPage and reporting
     * showCommentCount(1).
     */
    public void loadMoreReplies(String feedId, int order, int page, boolean newThread, String tag) {
        mModel.fetchCommentsPage(feedId, order, page, newThread, tag)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showPageLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hidePageLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleComments((PageWrapped2<List<Comment>>) o);
                    }

                    void handleComments(PageWrapped2<List<Comment>> pageWrapped) {
                        mRootView.showComments(pageWrapped.getData(), pageWrapped.getPaging().getLastPage().booleanValue());
                        mRootView.showCommentCount(1);
                    }
                });
    }

    /**
     * Reloads the top of the comment list and replaces the items through showItemsPage instead of
     * appending them.
     */
    public void refreshTopComments(String feedId, int order, int page, boolean newThread, String tag) {
        mModel.fetchComments(feedId, order, page, newThread, tag)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showPageLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hidePageLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleComments((PageWrapped2<List<Comment>>) o);
                    }

                    void handleComments(PageWrapped2<List<Comment>> pageWrapped) {
                        List<Object> items = new ArrayList<>();
                        items.add(new FeedDetailTitle("全部回复", 0, true));
                        items.addAll(pageWrapped.getData());
                        mRootView.showItemsPage(items, pageWrapped.getPaging().getLastPage().booleanValue());
                        mRootView.showCommentCount(0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // endRefreshing is called here only on failure, after the shared handler
                        // has run.
                        mRootView.endRefreshing();
                    }
                });
    }

    /**
     * Reply counterpart of refreshTopComments, reading fetchCommentsPage and tagging the title and
     * the count with 1.
     */
    public void refreshTopReplies(String feedId, int order, int page, boolean newThread, String tag) {
        mModel.fetchCommentsPage(feedId, order, page, newThread, tag)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showPageLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hidePageLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleComments((PageWrapped2<List<Comment>>) o);
                    }

                    void handleComments(PageWrapped2<List<Comment>> pageWrapped) {
                        List<Object> items = new ArrayList<>();
                        items.add(new FeedDetailTitle("全部回复", 1, true));
                        items.addAll(pageWrapped.getData());
                        mRootView.showItemsPage(items, pageWrapped.getPaging().getLastPage().booleanValue());
                        mRootView.showCommentCount(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.endRefreshing();
                    }
                });
    }

    /**
     * Sends user, feed, comment and reason to the model's deleteComment call and, on success,
     * toasts the reason text that was passed in; no loading indicator is shown.
     */
    public void submitReport(String userId, String feedId, String commentId, String reason) {
        mModel.deleteComment(userId, feedId, commentId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleMsg((Msg) o);
                    }

                    void handleMsg(Msg msg) {
                        mRootView.showToast(reason);
                    }
                });
    }

    /**
     * Posts a comment with text, a files string and the selected images, then appends the comment
     * returned by the server to the list.
     */
    public void publishComment(String userId, String feedId, String token, String content, String files, List<Image> selectImages) {
        mModel.submitCommentWithImages(userId, feedId, token, content, files, selectImages)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoadingMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoadingMore();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleFeedComment((FeedComment) o);
                    }

                    void handleFeedComment(FeedComment feedComment) {
                        List<Object> list = new ArrayList<>();
                        // The returned comment is the only item appended.
                        list.add(feedComment.getComment());
                        // No toast when scoreAcquired is null; otherwise any value but "0" must
                        // parse as an int. For example, "5" formats share_add_score with 5, while
                        // a non-numeric value throws NumberFormatException inside onNext.
                        if (feedComment.getScoreAcquired() != null) {
                            if (!feedComment.getScoreAcquired().equals("0")) {
                                Toast.makeText(
                                        application,
                                        String.format(com.jess.arms.d.k.d(R.string.share_add_score), Integer.parseInt(feedComment.getScoreAcquired())),
                                        Toast.LENGTH_SHORT
                                ).show();
                            } else {
                                com.jess.arms.d.k.d("评论成功！");
                            }
                        }
                        // Appended whichever score branch ran, with true as the last-page flag.
                        mRootView.appendItemsPage(list, true);
                    }
                });
    }

    /**
     * Loads one comment with its child replies and shows them as one flat list; a logged-out user
     * sends an empty token.
     */
    public void loadCommentReplies(String replyId) {
        mModel.fetchCommentReplies(replyId, application.isLogin() ? application.getCurrentUser().getUserToken() : "")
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
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        handleList((List<Comment>) o);
                    }

                    // Only the first element is read, so the result must be non-empty. Each child
                    // gets the parent's userId and is listed after it, so a comment with two
                    // children shows [comment, child1, child2].
                    void handleList(List<Comment> list) {
                        List<Object> items = new ArrayList<>();
                        items.add(list.get(0));
                        if (list.get(0).getChild() != null) {
                            for (CommentChild commentChild : list.get(0).getChild()) {
                                commentChild.setParentUserId(list.get(0).getUserId());
                            }
                            items.addAll(list.get(0).getChild());
                        }
                        mRootView.showItems(items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Loads a comment thread: a header built from the comment's author fields, then the children,
     * then the comment itself last.
     */
    public void loadCommentThread(String commentId) {
        mModel.fetchCommentList(commentId, application.isLogin() ? application.getCurrentUser().getUserToken() : "")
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
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        handleList((List<Comment>) o);
                    }

                    void handleList(List<Comment> list) {

                        mRootView.showError(list.get(0).getFeedId());

                        // Again only the first element is used. With two children the list is
                        // [header, c1, c2, comment], four items; with null children it is [header,
                        // comment].
                        List<Object> items = new ArrayList<>();
                        Comment comment = list.get(0);
                        CommentHeader header = new CommentHeader(
                                comment.getUserhead(),
                                comment.getUserId(),
                                comment.getUsername(),
                                comment.getUserhead(),
                                comment.getUserLevelImg(),
                                comment.getUserMedal(),
                                comment.getFloor()
                        );
                        items.add(header);
                        if (list.get(0).getChild() != null) {
                            for (CommentChild commentChild : list.get(0).getChild()) {
                                commentChild.setParentUserId(list.get(0).getUserId());
                            }
                            items.addAll(list.get(0).getChild());
                        }
                        items.add(list.get(0));
                        mRootView.showItems(items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Posts a reply. The target is replyId unless replyId is the empty string, in which case
     * commentId is used: replyId "" with commentId "c9" targets "c9". replyId must not be null,
     * since equals is called on it.
     */
    public void publishReply(String userId, String feedId, String commentId, String replyId, String token, String content, List<Image> selectImages) {
        mModel.submitCommentWithImages(userId, feedId, replyId.equals("") ? commentId : replyId, token, content, selectImages)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoadingMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoadingMore();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleFeedComment((FeedComment) o);
                    }

                    void handleFeedComment(FeedComment feedComment) {
                        // Same score toast rule as in publishComment.
                        if (feedComment.getScoreAcquired() != null) {
                            if (!feedComment.getScoreAcquired().equals("0")) {
                                Toast.makeText(
                                        application,
                                        String.format(com.jess.arms.d.k.d(R.string.share_add_score), Integer.parseInt(feedComment.getScoreAcquired())),
                                        Toast.LENGTH_SHORT
                                ).show();
                            } else {
                                com.jess.arms.d.k.d("评论成功！");
                            }
                        }
                        // An empty list is appended with the last-page flag true, so the reply
                        // itself adds no item here.
                        List<Object> list = new ArrayList<>();
                        mRootView.appendItemsPage(list, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.jess.arms.d.k.d("评论失败！");
                        // The shared handler still receives the failure through super.onError.
                        super.onError(t);
                    }

                });
    }

    /**
     * Calls the model's collectFeed with the current user's id and token. On success it toasts the
     * given score and posts AuthEvent(1) on the default RxBus. It assumes a logged-in user, since
     * getCurrentUser() is read without the isLogin() check the loaders use.
     */
    public void rewardScore(int score) {
        mModel.collectFeed(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleMsg((Msg) o);
                    }

                    void handleMsg(Msg msg) {
                        Toast.makeText(
                                application,
                                String.format(
                                        com.jess.arms.d.k.d(R.string.share_add_score),
                                        score
                                ),
                                Toast.LENGTH_SHORT
                        ).show();
                        // Posted only from the success path, after the toast.
                        RxBus.getDefault().post(new AuthEvent(1));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    void handleError(Throwable t) {
                        // Failures are only printed; no view method is called.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Sends the four arguments to the model's unlikeComment call and toasts the message text the
     * server returns.
     */
    public void submitFeedback(String userId, String feedId, String commentId, String reason) {
        mModel.unlikeComment(userId, feedId, commentId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleMsg((Msg) o);
                    }

                    void handleMsg(Msg msg) {
                        Toast.makeText(appContext, msg.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first. The handler and application references are then dropped, and
        // every chain above reads them, so no request should start after this.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
