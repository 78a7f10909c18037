/*
 * Defines the contract between the notification presenter and its screens. View2 receives paged
 * data, the full notification list and text messages. Model returns Rx observables for the three
 * feeds, keyed by user token and push token, with the page sent as a string.
 */
package com.altevan.ungout.presentation.notificationcenter;

import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.notificationcenter.ActivityNotification;
import com.altevan.ungout.model.entity.user.NotificationCenter;

import java.util.List;

import rx.Observable;

public interface NotificationContract {

    interface View2 extends com.jess.arms.c.c {
        /**
         * Takes the raw PageWrapped2, so both paged feeds can share this one callback.
         */
        void showPage(PageWrapped2 page);

        void showNotifications(List<NotificationCenter> list);

        void showWarning(String message);

        void showHint(String message);
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<List<NotificationCenter>> fetchNotifications(String userToken, String pushToken);

        Observable<PageWrapped2<List<ActivityNotification>>> fetchActivityNotifications(String userToken, String pushToken, String page);

        Observable<PageWrapped2<List<ActivityNotification>>> fetchContentRecommend(String userToken,String pushToken, String page);
    }
}
