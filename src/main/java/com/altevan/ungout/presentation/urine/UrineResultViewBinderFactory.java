/*
 * Dagger factory that builds a new UrineResultViewBinder on every get(), passing the object from
 * the activity provider to its constructor and then running the members injector over it. The
 * constructor asserts both arguments non-null only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineResultViewBinderFactory implements Factory<UrineResultViewBinder> {
    private final MembersInjector<UrineResultViewBinder> membersInjector;
    private final Provider<com.jess.arms.base.f> activityProvider;

    public UrineResultViewBinderFactory(MembersInjector<UrineResultViewBinder> membersInjector,
                                        Provider<com.jess.arms.base.f> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public UrineResultViewBinder get() {
        return createInstance();
    }

    /**
     * The activity provider is asked again on each call, and member injection runs after the
     * constructor has returned.
     */
    public UrineResultViewBinder createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new UrineResultViewBinder(activityProvider.get()));
    }

    public static Factory<UrineResultViewBinder> create(
            MembersInjector<UrineResultViewBinder> membersInjector,
            Provider<com.jess.arms.base.f> activityProvider) {
        // Equivalent to calling the constructor directly with these two arguments.
        return new UrineResultViewBinderFactory(membersInjector, activityProvider);
    }
}
