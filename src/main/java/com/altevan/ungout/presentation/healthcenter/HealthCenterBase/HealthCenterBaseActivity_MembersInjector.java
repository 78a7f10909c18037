/*
 * Dagger members injector that gives a HealthCenterBaseActivity its presenter by handing the
 * instance and the presenter provider together to g.a.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCenterBaseActivity_MembersInjector implements MembersInjector<HealthCenterBaseActivity> {
    private final Provider<HealthCenterPresenter> presenterProvider;

    public HealthCenterBaseActivity_MembersInjector(Provider<HealthCenterPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so a null provider usually gets
        // through here and fails later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HealthCenterBaseActivity> create(Provider<HealthCenterPresenter> presenterProvider) {
        return new HealthCenterBaseActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HealthCenterBaseActivity instance) {
        // A null target is rejected with a NullPointerException before g.a is ever reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            g.a(instance, presenterProvider);
        }
    }
}
