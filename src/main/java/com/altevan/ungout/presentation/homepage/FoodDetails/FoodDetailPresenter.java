/*
 * Builds what the food detail screen shows and sends the user's actions to the model. Purine data
 * becomes either a single header or a flat list of typed row objects, and comment pages become
 * lists that either replace or extend the view's list. Publishing a comment, sending feedback,
 * awarding share points and liking a comment go through the model, and their results come back as
 * view calls or as RxBus events. Beyond its injected collaborators the presenter keeps no state,
 * so callers must track the page number and sort order themselves. Each page number is sent to the
 * model as its decimal string, so page 3 becomes "3".
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.CommentEmpty;
import com.altevan.ungout.model.entity.DataWrapped;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.model.entity.homepage.FoodComment;
import com.altevan.ungout.model.entity.homepage.FoodCommentHeader;
import com.altevan.ungout.model.entity.homepage.PurineFactors;
import com.altevan.ungout.model.entity.purine.Collocation;
import com.altevan.ungout.model.entity.purine.PurineContent;
import com.altevan.ungout.model.entity.purine.PurineDetail;
import com.altevan.ungout.model.entity.purine.PurineEat;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.model.entity.purine.PurineTag;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.model.event.CommentResult;
import com.altevan.ungout.presentation.base.WeApplication;
import com.donkingliang.imageselector.entry.Image;
import com.google.gson.internal.LinkedTreeMap;
import com.jess.arms.d.j;
import com.jess.arms.d.k;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the food detail screen. Every request runs on the io scheduler and delivers on the
 * main thread, and each is bound to the view through j.b(mRootView) before it subscribes.
 */
@ActivityScope
public class FoodDetailPresenter extends BasePresenter<FoodDetailsContract.FoodDetailsModel, FoodDetailsContract.FoodDetailsView> {
    /**
     * Handed to every ErrorHandleSubscriber below; the chains that subscribe with plain Action1
     * callbacks never reach it.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Typed as WeApplication so getCurrentUser() can supply the user id and token for the share
     * and like requests; it is also the Toast context in awardShareScore.
     */
    private WeApplication application;
    private ImageLoader imageLoader;
    private com.jess.arms.base.d appManager;

    @Inject
    public FoodDetailPresenter(FoodDetailsContract.FoodDetailsModel model, FoodDetailsContract.FoodDetailsView rootView,
            me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
            com.jess.arms.base.d appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // The cast throws ClassCastException at construction if the injected Application is not a
        // WeApplication.
        this.application = (WeApplication) application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Drops the injected collaborators after super.onDestroy(). A request that finishes after this runs
     * and reaches errorHandler or application would see null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Fetches the same PurineDetail as loadPurineDetail but keeps only a header built from six
     * fruit fields, and passes it to showHeader. On failure the error handler sees the error
     * first, and then the raw message is shown.
     */
    public void loadPurineHeader(String foodId) {
        mModel.loadPurineDetail(foodId)
                .map(new Func1<PurineDetail, PurineHeader>() {
                    @Override
                    public PurineHeader call(PurineDetail purineDetail) {
                        return buildHeader(purineDetail);
                    }

                    // Any exception thrown while reading the fruit fields is caught by map and
                    // delivered to onError below instead of escaping.
                    public PurineHeader buildHeader(PurineDetail purineDetail) {
                        PurineHeader header = new PurineHeader(
                                purineDetail.getFruit().getFruitName(),
                                purineDetail.getFruit().getFruitLevel(),
                                purineDetail.getFruit().getFruitImage(),
                                purineDetail.getFruit().getFruitPurine(),
                                purineDetail.getFruit().getFruitInfo(),
                                purineDetail.getFruit().getCommentCount()
                        );
                        return header;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<PurineHeader>(errorHandler) {
                    @Override
                    public void onNext(PurineHeader o) {
                        displayHeader(o);
                    }

                    public void displayHeader(PurineHeader header) {
                        mRootView.showHeader(header);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the error handler is notified before the
                        // view shows the message.
                        super.onError(e);
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Builds the whole detail page as one heterogeneous list whose element classes decide the row
     * layouts. The order is header, optional tags, the factor section, then optional sections,
     * each led by a Label. The view gets everything in one showItems call.
     */
    public void loadPurineDetail(String foodId) {
        mModel.loadPurineDetail(foodId)
                .map(new Func1<PurineDetail, List<Object>>() {
                    @Override
                    public List<Object> call(PurineDetail purineDetail) {
                        return buildItems(purineDetail);
                    }

                    public List<Object> buildItems(PurineDetail detail) {
                        List<Object> items = new ArrayList<>();
                        // This four-argument header has no info text or comment count, because the
                        // info text is added as its own section further down.
                        PurineHeader header = new PurineHeader(
                                detail.getFruit().getFruitName(),
                                detail.getFruit().getFruitLevel(),
                                detail.getFruit().getFruitImage(),
                                detail.getFruit().getFruitPurine()
                        );
                        items.add(header);

                        // A tag row is added only when the split gives at least one piece; an
                        // alias string that splits into three pieces gives one PurineTag holding
                        // all three.
                        String[] tags = StringUtils.split(detail.getFruit().getFruitByname());

                        if (tags.length > 0) {
                            PurineTag tag = new PurineTag(tags);
                            items.add(tag);
                        }

                        // The factor label and its row are always added, whatever the other fields
                        // hold.
                        items.add(new Label(k.d(R.string.purine_label_factor)));

                        // A level of exactly 2 sets the first PurineFactors argument to true;
                        // every other level, including 0, passes false with the same six nutrient
                        // values.
                        if (detail.getFruit().getFruitLevel() == 2) {
                            items.add(new PurineFactors(true,
                                    detail.getFruit().getFruitFat(),
                                    detail.getFruit().getFruitPurine(),
                                    detail.getFruit().getFruitCaloric(),
                                    detail.getFruit().getFruitCarbohydrate(),
                                    detail.getFruit().getFruitProtein(),
                                    detail.getFruit().getFruitFibre()
                            ));
                        } else {
                            items.add(new PurineFactors(false,
                                    detail.getFruit().getFruitFat(),
                                    detail.getFruit().getFruitPurine(),
                                    detail.getFruit().getFruitCaloric(),
                                    detail.getFruit().getFruitCarbohydrate(),
                                    detail.getFruit().getFruitProtein(),
                                    detail.getFruit().getFruitFibre()
                            ));
                        }

                        // The label and the content are added together or not at all, so an empty
                        // or null info text never leaves a lone heading.
                        if (detail.getFruit().getFruitInfo() != null && !TextUtils.isEmpty(detail.getFruit().getFruitInfo())) {
                            items.add(new Label(k.d(R.string.purine_label_info)));
                            items.add(new PurineContent(detail.getFruit().getFruitInfo()));
                        }

                        // The eating text follows the same rule: both rows, or neither.
                        if (detail.getFruit().getFruitEat() != null && !TextUtils.isEmpty(detail.getFruit().getFruitEat())) {
                            items.add(new Label(k.d(R.string.purine_label_eat)));
                            items.add(new PurineContent(detail.getFruit().getFruitEat()));
                        }

                        // Recipe objects go into the list unchanged after their label; a null or
                        // empty recipe list adds nothing.
                        if (detail.getRecipes() != null && !detail.getRecipes().isEmpty()) {
                            items.add(new Label(k.d(R.string.purine_label_recipe)));
                            items.addAll(detail.getRecipes());
                        }

                        // The tip label is added once if either text is non-empty. Then a
                        // PurineEat(true, ...) is added for getFruitBefit and a PurineEat(false,
                        // ...) for getFruitTabu, each only if its text is present. For example,
                        // with only the Tabu text set you get the label plus one PurineEat(false,
                        // ...).
                        if (!StringUtils.isEmpty(detail.getFruit().getFruitBefit())
                                || !StringUtils.isEmpty(detail.getFruit().getFruitTabu())) {
                            items.add(new Label(k.d(R.string.purine_label_tip)));
                            if (!StringUtils.isEmpty(detail.getFruit().getFruitBefit()))
                                items.add(new PurineEat(true, detail.getFruit().getFruitBefit()));
                            if (!StringUtils.isEmpty(detail.getFruit().getFruitTabu()))
                                items.add(new PurineEat(false, detail.getFruit().getFruitTabu()));
                        }

                        if (detail.getCollocations().size() > 0) {
                            items.add(new Label(k.d(R.string.purine_label_collocations)));
                            // Every Collocation is given this food's name and thumbnail before
                            // being appended, so each row carries both alongside its own data.
                            // This changes the objects inside the fetched detail itself.
                            for (Collocation c : detail.getCollocations()) {
                                c.setFruit(detail.getFruit().getFruitName());
                                c.setFruitImg(detail.getFruit().getFruitThumbImage());
                            }

                            items.addAll(detail.getCollocations());
                        }

                        return items;
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<Object>>(errorHandler) {
                    @Override
                    public void onNext(List<Object> items) {
                        displayItems(items);
                    }

                    public void displayItems(List<Object> items) {
                        mRootView.showItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Replaces the view's list with a vote header, a title row, and then either the comments or a
     * CommentEmpty row. The data comes from loadFoodComments, while loadCommentsPage reads from
     * loadFoodRelatedComments.
     */
    public void loadFirstCommentPage(String foodId, int page, String sort) {
        mModel.loadFoodComments(foodId, page + "", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment comment) {
                        handleComment(comment);
                    }

                    public void handleComment(FoodComment comment) {
                        List<Object> comments = new ArrayList<>();
                        String foodTitle = comment.getFruit_text();
                        // getFruit_vote() is untyped. If its string form is empty the vote is "".
                        // Otherwise the value is cast to Gson's LinkedTreeMap and its "vote" entry
                        // is read as a String; a value that is not a map fails the cast and ends
                        // in onError.
                        String userVote = comment.getFruit_vote().toString().isEmpty() ? "" : (String) ((LinkedTreeMap<String,Object>)comment.getFruit_vote()).get("vote");
                        FoodCommentHeader header = new FoodCommentHeader(
                                userVote,
                                comment.getFruit().getVote_more_count(),
                                comment.getFruit().getVote_less_count(),
                                comment.getFruit().getVote_never_count()
                        );
                        comments.add(header);
                        // Only a null comment list produces the empty-state row. An empty but
                        // non-null list still gets a title flagged true and no comment rows. The
                        // title's boolean therefore records whether comments follow it.
                        if (comment.getComment() != null) {
                            comments.add(new FeedDetailTitle("全部回复", 1, true));
                            comments.addAll(comment.getComment());
                        } else {
                            comments.add(new FeedDetailTitle("全部回复", 1, false));
                            // 无评论时渲染空评论界面
                            CommentEmpty commentEmpty = new CommentEmpty();
                            comments.add(commentEmpty);
                        }

                        // The last-page flag comes from getCommentpage(), which must be present
                        // here; compare loadFoodCommentsByFilter, which treats a missing page as
                        // the last.
                        mRootView.showItemsWithTitle(comments, foodTitle, comment.getCommentpage().isLastPage());
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A ConnectException is shown with a fixed network message and any other
                        // error with its own message; both use showSuccessMessage.
                        if (e instanceof ConnectException)
                            mRootView.showSuccessMessage("网络异常");
                        else
                            mRootView.showSuccessMessage(e.getMessage());
                    }
                });
    }

    /**
     * Same header-then-title layout as loadFirstCommentPage, but from loadFoodRelatedComments with
     * 0 as the title's number. When the comment list is null, only the header is sent, with no
     * title and no empty row.
     */
    public void loadCommentsPage(String foodId, int page, String sort) {
        mModel.loadFoodRelatedComments(foodId, page + "", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment comment) {
                        handleComment(comment);
                    }

                    public void handleComment(FoodComment comment) {
                        List<Object> comments = new ArrayList<>();
                        String foodTitle = comment.getFruit_text();
                        String userVote = comment.getFruit_vote().toString().isEmpty() ? "" : (String) ((LinkedTreeMap<String,Object>)comment.getFruit_vote()).get("vote");
                        FoodCommentHeader header = new FoodCommentHeader(
                                userVote,
                                comment.getFruit().getVote_more_count(),
                                comment.getFruit().getVote_less_count(),
                                comment.getFruit().getVote_never_count()
                        );
                        comments.add(header);
                        if (comment.getComment() != null) {
                            comments.add(new FeedDetailTitle("全部回复", 0, true));
                            comments.addAll(comment.getComment());
                        }
                        mRootView.showItemsWithTitle(comments,foodTitle,comment.getCommentpage().isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showSuccessMessage(e.getMessage());
                    }
                });
    }

    /**
     * Appends the next loadFoodComments page to the view's existing list, with no header or title
     * row, and passes the title text and last-page flag again.
     */
    public void loadMoreComments(String foodId, int page, String sort) {
        mModel.loadFoodComments(foodId, page + "", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment comment) {
                        handleComment(comment);
                    }

                    public void handleComment(FoodComment comment) {
                        String foodTitle = comment.getFruit_text();
                        List<Object> comments = new ArrayList<>();
                        // addAll needs a non-null comment list; a null one throws here and the
                        // error is routed to onError.
                        comments.addAll(comment.getComment());
                        mRootView.appendItems(comments,foodTitle,comment.getCommentpage().isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showSuccessMessage(e.getMessage());
                    }
                });
    }

    /**
     * Same append behaviour as loadMoreComments, but the page comes from loadFoodRelatedComments.
     */
    public void reloadComments(String foodId, int page, String sort) {
        mModel.loadFoodRelatedComments(foodId, page + "", sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment comment) {
                        handleComment(comment);
                    }

                    public void handleComment(FoodComment comment) {
                        String title = comment.getFruit_text();
                        List<Object> list = new ArrayList<>();
                        list.addAll(comment.getComment());
                        mRootView.appendItems(list,title,comment.getCommentpage().isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showSuccessMessage(e.getMessage());
                    }
                });
    }

    /**
     * Same layout as loadFirstCommentPage, with an extra type filter sent to loadFoodCommentsPage.
     */
    public void loadFoodCommentsByFilter(String foodId, int page, String type, String sort) {
        mModel.loadFoodCommentsPage(foodId, page + "", type, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment comment) {
                        handleComment(comment);
                    }

                    public void handleComment(FoodComment comment) {
                        List<Object> list = new ArrayList<>();
                        String title = comment.getFruit_text();
                        String userVote = comment.getFruit_vote().toString().isEmpty() ? "" : (String) ((LinkedTreeMap<String,Object>)comment.getFruit_vote()).get("vote");
                        FoodCommentHeader header = new FoodCommentHeader(
                                userVote,
                                comment.getFruit().getVote_more_count(),
                                comment.getFruit().getVote_less_count(),
                                comment.getFruit().getVote_never_count()
                        );
                        list.add(header);
                        if (comment.getComment() != null) {
                            list.add(new FeedDetailTitle("全部回复", 1, true));
                            list.addAll(comment.getComment());
                        } else {
                            list.add(new FeedDetailTitle("全部回复", 1, false));
                            // 无评论时渲染空评论界面
                            CommentEmpty commentEmpty = new CommentEmpty();
                            list.add(commentEmpty);
                        }

                        // A missing page object counts as the last page, so load-more stops
                        // instead of the call throwing.
                        if (comment.getCommentpage() == null)
                            mRootView.showItemsWithTitle(list, title, true);
                        else
                            mRootView.showItemsWithTitle(list,title,comment.getCommentpage().isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ConnectException)
                            mRootView.showSuccessMessage("网络异常");
                        else
                            mRootView.showSuccessMessage(e.getMessage());
                    }
                });
    }

    /**
     * Uploads the comment text and images, with parentId, and shows a loading indicator while the
     * request runs.
     */
    public void publishComment(String foodId, String userId, String userToken, String content, String parentId, List<Image> images) {
        mModel.publishCommentWithImages(foodId, userId, userToken, content, parentId, images)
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
                .subscribe(new ErrorHandleSubscriber<DataWrapped<Comment>>(errorHandler) {
                    @Override
                    public void onNext(DataWrapped<Comment> commentDataWrapped) {
                        handleResult(commentDataWrapped);
                    }

                    public void handleResult(DataWrapped<Comment> commentDataWrapped) {
                        // Clears the view's list, then posts the created comment on RxBus as
                        // CommentResult(true, data), so subscribers elsewhere learn of it without
                        // a reference to this presenter.
                        mRootView.clearList();
                        RxBus.getDefault().post(new CommentResult(true, commentDataWrapped.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showErrorMessage(e.getMessage());
                        k.d("评论失败，请检查网络");
                    }
                });
    }

    /**
     * Uploads feedback text and images for the food, shows progress while it runs, and calls
     * finishRefresh on success. Because the subscriber is a pair of Action1 callbacks, the error
     * handler is bypassed and a failure only makes the k.d call with a fixed message.
     */
    public void submitFeedback(String userId, String userToken, String foodId, String content, List<Image> images) {
        mModel.publishFoodFeedbackWithImages(userId, userToken, foodId, content, images)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideProgress();
                    }

                })
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        mRootView.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        k.d("网络异常，请检查网络状况后重试！");
                    }
                });
    }

    /**
     * Needs a logged-in user, because getCurrentUser() is read before the request is built; a
     * failure there throws on the caller's thread and not into the error callback. On success the
     * share_add_score text is formatted with score and shown as a toast, and AuthEvent(1) is
     * posted on RxBus.
     */
    public void awardShareScore(final int score) {
        mModel.submitFoodFeedback(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        // String.format puts score into the template's placeholder, so a score of
                        // 10 appears as 10 in the toast.
                        Toast.makeText(application, String.format(k.d(R.string.share_add_score), score), Toast.LENGTH_SHORT).show();
                        RxBus.getDefault().post(new AuthEvent(1));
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
     * Sends the current user's credentials with commentId and foodId. showEmpty is called on
     * success and hideEmpty on failure, after the stack trace is printed.
     */
    public void likeComment(String commentId, String foodId) {
        mModel.likeFoodComment(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), commentId, foodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
                        mRootView.showEmpty();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        mRootView.hideEmpty();
                    }
                });
    }

    /**
     * Whatever the outcome, the view is left unchanged: success does nothing and failure only
     * prints the stack trace.
     */
    public void unlikeComment(String commentId, String foodId) {
        mModel.likeFoodComment(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), commentId, foodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        handleMsg(msg);
                    }

                    public void handleMsg(Msg msg) {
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
     * 获取评论列表数据
     */
    public void loadCommentList(String fruitId, int pno, String orderBy) {
        // Unlike loadFirstCommentPage, only Comment objects reach the view, through
        // showItemsWithFlag. The page's last-page flag is read only when at least one comment came
        // back; otherwise true is passed with the empty list.
        mModel.loadFoodComments(fruitId, pno + "", orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment FoodComment) {
                        handleComment(FoodComment);
                    }

                    public void handleComment(FoodComment FoodComment) {
                        List<Object> datas = new ArrayList<>();
                        // 有评论时追加至列表
                        if (FoodComment.getComment() != null && FoodComment.getComment().size() != 0) {
                            for (Comment comment : FoodComment.getComment()) {
                                datas.add(comment);
                            }
                            mRootView.showItemsWithFlag(datas, FoodComment.getCommentpage().isLastPage());
                        } else {
                            // 无评论时传递空列表，停止loadmore
                            mRootView.showItemsWithFlag(datas, true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are shown with showWarning, whereas the earlier comment loaders
                        // use showSuccessMessage or showErrorMessage.
                        mRootView.showWarning(e.getMessage());
                    }
                });

    }

    /**
     * 获取更多评论列表数据
     */
    public void loadMoreCommentList(String fruitId, int pno, String orderBy) {
        // 网络加载更多数据
        mModel.loadFoodRelatedComments(fruitId, pno + "", orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodComment>(errorHandler) {
                    @Override
                    public void onNext(FoodComment FoodComment) {
                        handleComment(FoodComment);
                    }

                    // Same handling as loadCommentList; only the source differs, since this method
                    // reads loadFoodRelatedComments.
                    public void handleComment(FoodComment FoodComment) {
                        List<Object> datas = new ArrayList<>();
                        if (FoodComment.getComment() != null && FoodComment.getComment().size() != 0) {
                            for (Comment comment : FoodComment.getComment()) {
                                datas.add(comment);
                            }
                            mRootView.showItemsWithFlag(datas, FoodComment.getCommentpage().isLastPage());
                        } else {
                            // 无评论时传递空列表，停止loadmore
                            mRootView.showItemsWithFlag(datas, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showWarning(e.getMessage());
                    }
                });
    }
}
