package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.R;
import com.altevan.ungout.di.scope.BaikeScope;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultMsgFunc;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.model.entity.baike.ArticleData;
import com.altevan.ungout.model.entity.baike.RecommendArticleData;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Data layer for the knowledge screens: article classes and lists, comments and replies on an
 * article, its collect state and the share score. The parameters are in the order
 * KnowledgePresenter passes them.
 */
@BaikeScope
public class KnowledgeModel extends BaseModel<ApiManager, CacheProvider> implements KnowledgeContract.Model {

    private Gson gson;
    private Application application;

    @Inject
    public KnowledgeModel(ApiManager apiManager, CacheProvider cacheProvider, Gson gson, Application application) {
        super(apiManager, cacheProvider);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<List<ArticleClass>> getArticleClasses() {
        // The error text is read from application on every call. application is nulled in
        // onDestroy, so no call that uses it may run after that.
        return mServiceManager.getBaikeApi().getArticleClasses()
                .map(new HttpResultFunc<List<ArticleClass>>(application.getString(R.string.exception_knowledge)));
    }

    /**
     * (pageSize, page, firstPage): firstPage is the server's start of the recommended list, 0 on
     * the first page of a refresh. The refresh flag asks for the same page again.
     */
    @Override
    public Observable<RecommendArticleData> getRecommendArticles(int pageSize, int page, int firstPage, boolean pullToRefresh) {
        // The model takes (pageSize, page, firstPage) but the API takes (page, pageSize,
        // firstPage); the swap happens here. pullToRefresh is not sent. The response is returned
        // without HttpResultFunc, so the presenter receives RecommendArticleData as the server
        // sent it.
        return mServiceManager.getBaikeApi().getRecommendArticles(page, pageSize, firstPage);
    }

    /**
     * (classId, pageSize, page)
     */
    @Override
    public Observable<ArticleData> getArticles(String classId, int pageSize, int page, boolean pullToRefresh) {
        // The API order is (classId, page, pageSize), so pageSize and page are swapped relative to
        // this method. pullToRefresh is not sent, and the result is not mapped.
        return mServiceManager.getBaikeApi().getArticles(classId, page, pageSize);
    }

    /**
     * The share score (userId, token).
     */
    @Override
    public Observable<Msg> collectArticle(String userId, String token) {
        return mServiceManager.getUserService().shareScore(userId, token).map(new HttpResultFunc<Msg>(""));
    }

    /**
     * Whether the user collected the article (articleId, userId, token): fails when not.
     */
    @Override
    public Observable<Msg> submitComment(String articleId, String userId, String token) {
        return mServiceManager.getBaikeApi().getArticleCollectStatus(articleId, userId, token)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * Collects (status "0") or cancels (status "1") the article (articleId, userId, token, status).
     */
    @Override
    public Observable<Msg> submitCommentWithImage(String articleId, String userId, String token, String status) {
        // The failure text comes from application, which is null after onDestroy.
        return mServiceManager.getBaikeApi().collectArticle(articleId, userId, token, status)
                .map(new HttpResultMsgFunc("", application.getString(R.string.exception_knowledge)));
    }

    /**
     * Replies to a comment (userId, token, commentId, articleId, parentId, content); parentId "0"
     * answers the comment itself.
     */
    @Override
    public Observable<Msg> submitReply(String userId, String token, String commentId, String articleId, String parentId, String content) {
        // Same as above: application must still be set when this call is built.
        return mServiceManager.getBaikeApi().replyArticleComment(userId, token, commentId, articleId, parentId, content)
                .map(new HttpResultMsgFunc("", application.getString(R.string.exception_knowledge)));
    }

    /**
     * Deletes the user's comment, or the reply replyId under it (commentId, replyId, token).
     */
    @Override
    public Observable<Msg> likeComment(String commentId, String replyId, String token) {
        return mServiceManager.getBaikeApi().deleteArticleComment(commentId, replyId, token)
                .map(new HttpResultFunc<Msg>(""));
    }

    /**
     * Comments on the article (articleId, userId, token, content).
     */
    @Override
    public Observable<Msg> cancelLikeComment(String articleId, String userId, String token, String content) {
        // application must still be set here as well, because the failure text is resolved when
        // the call is built.
        return mServiceManager.getBaikeApi().addArticleComment(articleId, userId, token, content)
                .map(new HttpResultMsgFunc("", application.getString(R.string.exception_knowledge)));
    }

    @Override
    public void onDestroy() {
        // The superclass is torn down first, then gson and application are released. After this,
        // every method that reads application throws.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
