/*
 * Declares the two sides of the knowledge screen's contract. View lists what can be pushed to the
 * UI: article classes, pages of articles, refresh and load-more state, messages and an empty
 * state. Model lists the rx Observable calls that read article classes and article pages, and the
 * ones that collect articles, submit comments and replies, and like or unlike comments.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.model.entity.baike.ArticleData;
import com.altevan.ungout.model.entity.baike.RecommendArticleData;

import java.util.List;

import rx.Observable;

public interface KnowledgeContract {

    interface View extends com.jess.arms.c.c {

        void refreshAfterComment();

        void showArticleClasses(List<ArticleClass> articleClasses);

        /**
         * Both flags are passed with each batch of articles, so the view receives the list and its
         * paging state in one call.
         */
        void showArticles(List<Article> articles, boolean refresh,boolean canloadMore);

        void setRefreshing(boolean refresh);

        void showMessage(String message);

        void setLoadMoreEnabled(boolean canloadMore);

        void hideLoadMore();

        void showEmptyView();

    }

    interface Model extends com.jess.arms.mvp.IModel {

        Observable<List<ArticleClass>> getArticleClasses();

        /**
         * Paging is expressed as plain int arguments, with pullToRefresh passed along with them.
         */
        Observable<RecommendArticleData> getRecommendArticles(int page, int perPage, int size, boolean pullToRefresh);

        Observable<ArticleData> getArticles(String classifyId, int type, int random, boolean pullToRefresh);

        /**
         * Write operations such as this one return a Msg, while the read calls above return typed
         * entities.
         */
        Observable<Msg> collectArticle(String articleId, String userId);

        Observable<Msg> submitComment(String userId, String userToken, String articleId);

        Observable<Msg> submitCommentWithImage(String userId, String userToken, String articleId, String userAvatar);

        Observable<Msg> submitReply(String userId, String userToken, String userAvatar, String nickname, String articleId, String commentId);

        Observable<Msg> likeComment(String articleId, String commentId, String userId);

        /**
         * Cancelling a like needs the likeId as well as the commentId, unlike likeComment.
         */
        Observable<Msg> cancelLikeComment(String commentId, String likeId, String articleId, String userId);

    }
}
