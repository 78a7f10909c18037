/*
 * Declares the contract between the forum screens and their presenter. The View takes
 * ready-to-render lists and loading or empty states, and the Model exposes one RxJava Observable
 * per forum request. The presenter subscribes to Model observables and calls View methods from the
 * main thread, so View implementations only render. Paged calls carry pageNo and pageSize plus an
 * isRefresh flag, and the presenter also uses that flag to choose between the full-refresh and
 * load-more indicators.
 */
package com.altevan.ungout.presentation.bbs;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.BbsData;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedListData;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.donkingliang.imageselector.entry.Image;

import java.util.List;

import rx.Observable;

public interface BbsContract {
    interface View extends com.jess.arms.c.c {
        /**
         * items is a mixed list built by the presenter in fixed order: a banner wrapper, a topic
         * marker, topics, top feeds, a latest marker, then feeds. isLast is the feed page's
         * last-page flag.
         */
        void showHome(List<Object> items, boolean isLast);


        void showFeeds(List<Feed> list, boolean isRefresh, boolean isLast);    //展示帖子

        void showRefreshing(boolean isrefresh);    //下拉刷新

        /**
         * Receives an ItemEmpty placeholder when a personal list fails to load, even though the
         * parameter is typed Object.
         */
        void showEmpty(Object enmty);

        void appendFeeds(List<Feed> visit, boolean b);   //加载更多

        void showTopics(List<BbsTopic> topics);    //所有话题

        void showComments(List<UserComment> comments, boolean isRefresh, boolean b);  //展示评论

        void showLoadingMore();

        void hideLoadingMore();
    }

    interface Model extends com.jess.arms.mvp.IModel {

        //所有话题
        Observable<List<BbsTopic>> fetchAllTopics();

        //加载更多
        Observable<FeedListData> fetchFeedList(int pageNo, int pageSize);

        /**
         * loadHome calls this twice: first with isRefresh false, then with true if the network
         * check passes.
         */
        Observable<BbsData> fetchHome(int pageNo, int pageSize, boolean isRefresh);

        Observable<PageWrapped2<List<Feed>>> fetchFeedPage(String token, int pageNo, int pageSize, String topic, boolean isRefresh);

        //展示帖子:我的帖子
        Observable<PageWrapped2<List<Feed>>> fetchMyFeeds(String token, int pageNo, int pageSize, boolean isRefresh);

        //展示评论:我的评论
        Observable<PageWrapped2<List<UserComment>>> fetchMyComments(String token, String uid, int pageNo, int pageSize, boolean isRefresh);

        Observable<Msg> likeFeed(String userToken, String userId, String feedId);

        Observable<Msg> likeComment(String userToken, String userId, String commentId, String feedId);

        Observable<ScoreRequired> publishFeed(String uid, String urlName, String content, String token, String topic, List<Image> selectedList);

        Observable<List<BbsTopic>> fetchTopicList();

        Observable<Msg> unlikeFeed(String userToken, String userId, String feedId);

        Observable<Msg> unlikeComment(String userToken, String userId, String commentId, String feedId);

        Observable<Msg> collectFeed(String userToken, String userId, String CommentId);

        Observable<Msg> sendComment(String userToken, String userId, String feedId, String comment);

        Observable<Msg> hugFeed(String userToken, String feedId, String userId);

        Observable<Msg> deleteFeed(String userToken, String feedId, String userId);
    }
}
