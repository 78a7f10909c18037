/*
 * Hands Dagger a fresh InspectionDetailHeaderViewBinder on each get() call. Unlike the no-argument
 * binder factories, this one also holds a Provider for the constructor argument and asks it for a
 * value on every call. Each binder therefore gets whatever the provider yields at that moment
 * before members injection runs.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a InspectionDetailHeaderViewBinder from the activity provider, then runs members injection on it.
 */
public final class InspectionDetailHeaderViewBinderFactory implements Factory<InspectionDetailHeaderViewBinder> {
    private final MembersInjector<InspectionDetailHeaderViewBinder> membersInjector;
    /**
     * Asked once per get(), so the binder's f argument is never cached here.
     */
    private final Provider<com.jess.arms.base.f> activityProvider;

    public InspectionDetailHeaderViewBinderFactory(MembersInjector<InspectionDetailHeaderViewBinder> membersInjector,
            Provider<com.jess.arms.base.f> activityProvider) {
        // Runs only with assertions enabled; without them a null is kept and surfaces only when
        // get() is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public InspectionDetailHeaderViewBinder get() {
        // The provider is asked first, then the binder is constructed, then the members injector
        // is applied to that same instance.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailHeaderViewBinder(activityProvider.get()));
    }

    /**
     * Static entry that takes both dependencies and exposes the result only as a Factory.
     */
    public static Factory<InspectionDetailHeaderViewBinder> create(MembersInjector<InspectionDetailHeaderViewBinder> membersInjector,
            Provider<com.jess.arms.base.f> activityProvider) {
        return new InspectionDetailHeaderViewBinderFactory(membersInjector, activityProvider);
    }
}
