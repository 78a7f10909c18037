/*
 * Injects a HealthCenterFragment by passing the fragment and the presenter provider, unchanged, to
 * j.a.
 */
package com.altevan.ungout.presentation.healthcenter;

import com.jess.arms.base.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCenterFragment_MembersInjector  implements MembersInjector<HealthCenterFragment> {
    private final Provider<HealthCenterPresenter> presenterProvider;

    public HealthCenterFragment_MembersInjector(Provider<HealthCenterPresenter> presenterProvider) {
        // This null check runs only when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HealthCenterFragment> create(Provider<HealthCenterPresenter> presenterProvider) {
        return new HealthCenterFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HealthCenterFragment instance) {
        // A null fragment is rejected before anything is handed to j.a.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        j.a(instance, presenterProvider);
    }
}
