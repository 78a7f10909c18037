/*
 * Dagger factory that builds a new UrineTrendDetailHeaderViewBinder on every get(). The binder
 * comes from its no-argument constructor and is then passed through the members injector; the null
 * check on the injector is an assert, active only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UrineTrendDetailHeaderViewBinderFactory
        implements Factory<UrineTrendDetailHeaderViewBinder> {
    private final MembersInjector<UrineTrendDetailHeaderViewBinder> membersInjector;

    public UrineTrendDetailHeaderViewBinderFactory(
            MembersInjector<UrineTrendDetailHeaderViewBinder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public UrineTrendDetailHeaderViewBinder get() {
        return createInstance();
    }

    /**
     * Creates a new binder on every call, so no binder is cached or shared; member injection
     * follows construction.
     */
    public UrineTrendDetailHeaderViewBinder createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new UrineTrendDetailHeaderViewBinder());
    }

    public static Factory<UrineTrendDetailHeaderViewBinder> create(
            MembersInjector<UrineTrendDetailHeaderViewBinder> membersInjector) {
        // Equivalent to calling the constructor with the given injector.
        return new UrineTrendDetailHeaderViewBinderFactory(membersInjector);
    }
}
