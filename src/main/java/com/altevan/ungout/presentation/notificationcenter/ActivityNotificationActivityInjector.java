/*
 * Gives an ActivityNotificationActivity its notification presenter. The injector keeps a presenter
 * provider, and for each non-null activity it hands the activity and that provider to g.a.
 */
package com.altevan.ungout.presentation.notificationcenter;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 为ActivityNotificationActivity注入presenter
 */

public final class ActivityNotificationActivityInjector implements MembersInjector<ActivityNotificationActivity> {
    /**
     * Only passed through to g.a; this class never calls get on it.
     */
    private final Provider<NotificationCenterPresenter> provider;

    public ActivityNotificationActivityInjector(Provider<NotificationCenterPresenter> provider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored
        // without complaint.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ActivityNotificationActivity> create(Provider<NotificationCenterPresenter> provider) {
        return new ActivityNotificationActivityInjector(provider);
    }

    @Override
    public void injectMembers(ActivityNotificationActivity instance) {
        // A null target fails at once with a NullPointerException rather than reaching g.a.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            g.a(instance, this.provider);
        }
    }
}
