/*
 * Declares the contract between the user screens' view and model. UserView lists the display
 * callbacks a presenter can drive, and UserModel lists the data calls it can make, each returning
 * an rx Observable that carries the response. Paged model calls take a page number and page size
 * and emit their list wrapped in PageWrapped2. Single actions such as follow, report, delete or
 * profile changes emit a Msg. Three view callbacks have empty default bodies, so a screen
 * overrides only those it needs.
 */
package com.altevan.ungout.presentation.user;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.InviteMultiBean;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.SignDescription;
import com.altevan.ungout.model.entity.user.SignOption;
import com.altevan.ungout.model.entity.user.UserData;

import java.util.List;

import rx.Observable;

public interface UserContract {

    interface UserView extends com.jess.arms.c.c {

        /**
         * Sign data arrives as one SignDescription together with its option list, while
         * showSignOption takes a single option on its own.
         */
        void showSignInfo(SignDescription signDescription, List<SignOption> signOptions);

        void showSignOption(SignOption signOption);

        void showNotice(String text, String url);

        void showNotifications(List<NotificationCenter> notifications);

        void setRefreshing(boolean refresh);

        void showError(String msg);

        /**
         * showItems takes only the list, whereas appendItems and the two comment-list callbacks
         * also carry noEnd and isRefresh flags.
         */
        void showItems(List<Object> items);

        void appendItems(List<Object> items, boolean noEnd, boolean isRefresh);

        /**
         * This has an empty default body, so views that show no count need not implement it.
         */
        default void setUnreadCount(int count) {
        }

        void showCountLabel(int count, String msg);

        void showCommentList(List<UserComment> items, boolean noEnd, boolean isRefresh);

        void showMoreComments(List<UserComment> items, boolean noEnd, boolean isRefresh);

        void showTips(String msg);

        void showInviteList(List<InviteMultiBean> items, boolean noEnd);

        void showInviteInfo(InviteInfo inviteInfo);

        void showResult(Object response);

        void setLoadMoreEnabled(boolean can);

        void displayPlaceholder();

        void dismissPlaceholder();

        /**
         * A form (feedback, new food) was accepted by the server.
         */
        default void onSubmitSuccess() {
        }

        /**
         * The item at this list position was taken out (a collection cancelled).
         */
        default void removeItem(int position) {
        }
    }

    interface UserModel extends com.jess.arms.mvp.IModel {

        /**
         * getMyComments needs a token, unlike getUserComments, which takes a type string instead.
         * Both emit comments inside a PageWrapped2.
         */
        Observable<PageWrapped2<List<UserComment>>> getMyComments(String userId, String token, int page, int pageSize, boolean needCache);

        Observable<Msg> sendMessage(String userId, String receiver, String text, String method);

        Observable<Msg> reportComment(String userId, String token, String commentId, String content);

        Observable<List<NotificationCenter>> getNotifications(String userId, String token);

        /**
         * The getUser list queries share one shape: userId, page, pageSize, a type string and
         * needCache. They differ only in the entity they list.
         */
        Observable<PageWrapped2<List<QACollection>>> getUserQuestions(String userId, int page, int pageSize,
                                                                     String type, boolean needCache);

        Observable<PageWrapped2<List<Recipe>>> getUserRecipes(String userId, int page, int pageSize,
                                                             String type, boolean needCache);

        Observable<PageWrapped2<List<Feed>>> getUserFeeds(String userId, int page, int pageSize,
                                                         String type, boolean needCache);

        Observable<PageWrapped2<List<Article>>> getUserArticles(String userId, int page, int pageSize,
                                                              String type, boolean needCache);

        Observable<PageWrapped2<List<UserComment>>> getUserComments(String userId, int page, int pageSize,
                                                     String type, boolean needCache);

        /**
         * Action calls emit a Msg, the same reply type used by sendMessage, reportComment and
         * deleteComment.
         */
        Observable<Msg> followUser(String targetId, String userId, String token, String type);

        Observable<Msg> modifyProfile(String userId, String name, String avatar, String signature);

        Observable<Msg> submitInvite(String userId, String type, String code, String phoneOrEmail);

        Observable<Msg> deleteComment(String userId, String commentId, String articleId, String articleType);

        /**
         * Unlike the list queries, these calls take no page arguments and emit a single object.
         */
        Observable<UserData> getUserData(String userId, String type);

        Observable<InviteInfo> getInviteInfo(String userId, String type, String num);

        Observable<Msg> resetPassword(String mobile, String newPassword, String code);

        Observable<Msg> bindAccount(String type, String account);

        /**
         * This call takes no arguments and emits an untyped List<Object>, the element type that
         * showItems and appendItems accept.
         */
        Observable<List<Object>> getUserItems();

        /**
         * Awards the share score to the user.
         */
        Observable<Msg> addShareScore(String userId, String token);
    }
}
