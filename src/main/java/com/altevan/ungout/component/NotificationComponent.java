/*
 * Dagger component in NotificationScope that joins NotificationModule with AppComponent to inject
 * four notification center screens: score notifications, content recommendations, the center
 * itself and activity notifications. Dagger picks among the inject overloads by the argument's
 * static type, so each screen must be passed as its own class.
 */
package com.altevan.ungout.component;

import com.altevan.ungout.module.NotificationModule;
import com.altevan.ungout.di.scope.NotificationScope;
import com.altevan.ungout.presentation.notificationcenter.ActivityNotificationActivity;
import com.altevan.ungout.presentation.notificationcenter.ContentRecommendActivity;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity;
import com.altevan.ungout.presentation.notificationcenter.ScoreNotificationActivity;

import dagger.Component;

@NotificationScope
@Component(modules = NotificationModule.class, dependencies = AppComponent.class)
public interface NotificationComponent {

    void inject(ScoreNotificationActivity scoreNotificationActivity);

    void inject(ContentRecommendActivity contentRecommendActivity);

    void inject(NotificationCenterActivity notificationCenterActivity);

    void inject(ActivityNotificationActivity activityNotificationActivity);

}
