/*
 * Gives a ScoreNotificationActivity its notification presenter. The injector keeps a presenter
 * provider, and for each non-null activity it hands the activity and that provider to g.a.
 */
package com.altevan.ungout.presentation.notificationcenter;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 为ScoreNotificationActivity注入presenter
 */

public final class ScoreNotificationActivityInjector implements MembersInjector<ScoreNotificationActivity> {
    /**
     * Only passed through to g.a; this class never calls get on it.
     */
    private final Provider<NotificationCenterPresenter> provider;

    public ScoreNotificationActivityInjector(Provider<NotificationCenterPresenter> provider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored
        // without complaint.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ScoreNotificationActivity> create(Provider<NotificationCenterPresenter> provider) {
        return new ScoreNotificationActivityInjector(provider);
    }

    @Override
    public void injectMembers(ScoreNotificationActivity instance) {
        // A null target fails at once with a NullPointerException rather than reaching g.a.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            g.a(instance, this.provider);
        }
    }
}
