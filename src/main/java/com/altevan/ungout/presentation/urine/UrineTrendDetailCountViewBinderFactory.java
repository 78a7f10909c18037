/*
 * Dagger factory that builds a new UrineTrendDetailCountViewBinder on every get(). The binder is
 * created with its no-argument constructor and then passed through the members injector; the
 * non-null assert on the injector runs only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UrineTrendDetailCountViewBinderFactory implements Factory<UrineTrendDetailCountViewBinder> {
    private final MembersInjector<UrineTrendDetailCountViewBinder> membersInjector;

    public UrineTrendDetailCountViewBinderFactory(
            MembersInjector<UrineTrendDetailCountViewBinder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public UrineTrendDetailCountViewBinder get() {
        return createInstance();
    }

    /**
     * A fresh binder on every call; field injection happens after construction.
     */
    public UrineTrendDetailCountViewBinder createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new UrineTrendDetailCountViewBinder());
    }

    public static Factory<UrineTrendDetailCountViewBinder> create(
            MembersInjector<UrineTrendDetailCountViewBinder> membersInjector) {
        // Same as calling the constructor with the given injector.
        return new UrineTrendDetailCountViewBinderFactory(membersInjector);
    }
}
