/*
 * Builds InspectionViewBinder instances. Each get() passes the activity from its provider to the
 * binder's constructor and then runs the members injector over the result. The factory keeps no
 * instance between calls.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionViewBinder_Factory implements Factory<InspectionViewBinder> {
    private final MembersInjector<InspectionViewBinder> membersInjector;
    private final Provider<com.jess.arms.base.f> activityProvider;

    public InspectionViewBinder_Factory(
            MembersInjector<InspectionViewBinder> membersInjector,
            Provider<com.jess.arms.base.f> activityProvider) {
        // The asserts take effect only with assertions enabled; with them off, a null argument is
        // stored and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public InspectionViewBinder get() {
        // The activity provider is read on every call, so each binder is built with that
        // provider's current value.
        return MembersInjectors.injectMembers(
                membersInjector, new InspectionViewBinder(activityProvider.get()));
    }

    public static Factory<InspectionViewBinder> create(
            MembersInjector<InspectionViewBinder> membersInjector,
            Provider<com.jess.arms.base.f> activityProvider) {
        return new InspectionViewBinder_Factory(membersInjector, activityProvider);
    }
}
