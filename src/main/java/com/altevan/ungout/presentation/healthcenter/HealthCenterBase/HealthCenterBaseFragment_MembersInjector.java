/*
 * Dagger members injector that gives a HealthCenterBaseFragment its presenter by handing the
 * fragment and the presenter provider to j.a.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import com.jess.arms.base.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCenterBaseFragment_MembersInjector implements MembersInjector<HealthCenterBaseFragment> {
    private final Provider<HealthCenterPresenter> presenterProvider;

    public HealthCenterBaseFragment_MembersInjector(Provider<HealthCenterPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so a null provider usually passes
        // unnoticed at construction time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HealthCenterBaseFragment> create(Provider<HealthCenterPresenter> presenterProvider) {
        return new HealthCenterBaseFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HealthCenterBaseFragment instance) {
        // A null fragment is rejected with a NullPointerException before j.a is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            j.a(instance, presenterProvider);
        }
    }
}
