/*
 * Declares the view and model sides of the feed detail screen's contract. FeedDetailView lists the
 * operations a presenter can drive: page loading, full or paged item lists, comment lists,
 * load-more indicators, reply dialogs, counts, errors and toasts. FeedDetailModel returns an rx
 * Observable for each data action, from fetching the feed and its comments to posting, replying,
 * reporting, deleting, liking and collecting.
 */
package com.altevan.ungout.presentation.bbs.detail;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.bbs.FeedDetailData;
import com.donkingliang.imageselector.entry.Image;

import java.util.List;

import rx.Observable;

public interface FeedDetailContract {
    /**
     * Item lists are typed List<Object>, so one list can mix different row types, while
     * showComments takes only Comment entries.
     */
    interface FeedDetailView extends com.jess.arms.c.c {
        void showPageLoading();

        void showItems(List<Object> items);

        void showItemsPage(List<Object> items, boolean refresh);

        void showItemsPageWithFooter(List<Object> items, boolean refresh, boolean showLoad);

        void showLoadingMore();

        void showComments(List<Comment> commentList, boolean refresh);

        void hideLoadingMore();

        void endRefreshing();

        void showError(String errorMsg);

        void showCommentCount(int commentCount);

        /**
         * parentId comes before commentId here, the same order CommentOptionsDialog uses when it
         * calls onReply.
         */
        void showReplyDialog(String feedId, String parentId, String commentId, boolean clean);

        void hidePageLoading();

        void setRefreshEnabled(boolean refreshEnabled);

        void showToast(String msg);

        void appendItems(List<Object> items, boolean showLoad);

        void appendItemsPage(List<Object> items, boolean showLoad);
    }

    interface FeedDetailModel extends com.jess.arms.mvp.IModel {

        Observable<FeedDetailData> fetchFeedDetail(String feedId, int offset);

        /**
         * fetchComments takes userId first and feedId last, while fetchCommentsPage takes feedId
         * first and userId last. Both are Strings, so a swap compiles without error.
         */
        Observable<PageWrapped2<List<Comment>>> fetchComments(String userId, int offset, int count, boolean commentHeCare, String feedId);

        Observable<List<Comment>> fetchCommentReplies(String feedId, String commentId);

        Observable<Msg> submitReport(String feedId, String content, String userId);

        /**
         * The plain submit emits a Msg. The image variant adds refer and an image list and emits a
         * FeedComment instead.
         */
        Observable<Msg> submitComment(String feedId, String content, String token, String userId);

        Observable<FeedComment> submitCommentWithImages(String feedId, String content, String token, String userId, String refer, List<Image> images);

        Observable<PageWrapped2<List<Comment>>> fetchCommentsPage(String feedId, int page, int size, boolean hasContent, String userId);

        Observable<Msg> collectFeed(String feedId, String token);

        Observable<Msg> submitReply(String feedId, String userId, String content, String replyId);

        Observable<List<Comment>> fetchCommentList(String feedId, String userId);

        /**
         * Here the token sits between commentId and userId, unlike the feed reactions below, where
         * it comes first.
         */
        Observable<Msg> deleteComment(String feedId, String commentId, String token, String userId);

        /**
         * likeComment and unlikeComment take the same four strings in the same order: feed,
         * comment, holder, user.
         */
        Observable<Msg> likeComment(String feedId, String commentId, String holderId, String userId);

        Observable<Msg> unlikeComment(String feedId, String commentId, String holderId, String userId);

        /**
         * The feed's own reactions on the detail screen: hug, like and dislike, each sent once.
         */
        Observable<Msg> hug(String token, String feedId, String userId);

        /**
         * like and dislike take the same token, feedId and userId as hug, plus a trailing type
         * string.
         */
        Observable<Msg> like(String token, String feedId, String userId, String type);

        Observable<Msg> dislike(String token, String feedId, String userId, String type);
    }
}
