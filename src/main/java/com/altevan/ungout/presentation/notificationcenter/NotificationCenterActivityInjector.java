/*
 * Gives a NotificationCenterActivity its notification presenter. The injector keeps a presenter
 * provider, and for each non-null activity it hands the activity and that provider to g.a.
 */
package com.altevan.ungout.presentation.notificationcenter;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 为NotificationCenterActivity注入presenter
 */

public final class NotificationCenterActivityInjector implements MembersInjector<NotificationCenterActivity> {

    /**
     * Only passed through to g.a; this class never calls get on it.
     */
    private final Provider<NotificationCenterPresenter> provider;

    public NotificationCenterActivityInjector(Provider<NotificationCenterPresenter> provider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored
        // without complaint.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<NotificationCenterActivity> create(Provider<NotificationCenterPresenter> provider) {
        return new NotificationCenterActivityInjector(provider);
    }

    @Override
    public void injectMembers(NotificationCenterActivity instance) {
        // A null target fails at once with a NullPointerException rather than reaching g.a.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            g.a(instance, this.provider);
        }
    }
}
