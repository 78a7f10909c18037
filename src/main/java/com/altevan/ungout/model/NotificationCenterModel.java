/*
 * Loads notification-centre data. It fetches a per-user notification summary list from the user
 * service and two paged notice lists, activity notices and content recommendations, from the
 * notice service. Each call maps its response with HttpResultFunc or, for pages, with
 * HttpResultPagingFunc into PageWrapped2.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.di.scope.NotificationScope;
import com.altevan.ungout.model.entity.HttpResultFunc;
import com.altevan.ungout.model.entity.HttpResultPagingFunc;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.notificationcenter.ActivityNotification;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.presentation.notificationcenter.NotificationContract;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@NotificationScope
public class NotificationCenterModel extends com.jess.arms.mvp.BaseModel<ApiManager, CacheProvider> implements NotificationContract.Model {
    private com.google.gson.Gson gson;
    private Application application;

    @Inject
    public NotificationCenterModel(ApiManager iRepositoryManager, CacheProvider iCache, com.google.gson.Gson gson, Application application) {
        super(iRepositoryManager, iCache);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // Nulls gson and application after the base class cleanup.
        super.onDestroy();
        gson = null;
        application = null;
    }

    public void onCreate() {

    }

    @Override
    public Observable<List<NotificationCenter>> fetchNotifications(String token, String userId) {
        // Returns the list from getNotificationTotal without paging.
        return mServiceManager.getUserService().getNotificationTotal(token, userId)
                .map(new HttpResultFunc<List<NotificationCenter>>(""));
    }

    /**
     * 查看我参与活动的消息
     */
    @Override
    public Observable<PageWrapped2<List<ActivityNotification>>> fetchActivityNotifications(String token, String limit, String page) {
        // limit and page are strings here and are sent as limit, then page. fetchContentRecommend
        // sends page, then limit, so each order must match its own endpoint.
        return mServiceManager.getNoticeService().getCardActivityList(token, limit, page)
                .map(new HttpResultPagingFunc<List<ActivityNotification>>(""));
    }

    /**
     * 查看内容推荐消息
     */
    @Override
    public Observable<PageWrapped2<List<ActivityNotification>>> fetchContentRecommend(String token, String page, String limit) {
        return mServiceManager.getNoticeService().getContentRecommendList(token, page, limit)
                .map(new HttpResultPagingFunc<List<ActivityNotification>>(""));
    }
}
