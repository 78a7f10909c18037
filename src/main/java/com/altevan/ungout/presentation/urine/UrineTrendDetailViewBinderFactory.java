/*
 * Dagger factory that builds a new UrineTrendDetailViewBinder on every get(). The binder comes
 * from its no-argument constructor and then goes through the members injector; the non-null assert
 * on the injector runs only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UrineTrendDetailViewBinderFactory
        implements Factory<UrineTrendDetailViewBinder> {
    private final MembersInjector<UrineTrendDetailViewBinder> membersInjector;

    public UrineTrendDetailViewBinderFactory(
            MembersInjector<UrineTrendDetailViewBinder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public UrineTrendDetailViewBinder get() {
        return createInstance();
    }

    /**
     * A new binder on every call; field injection happens after the constructor.
     */
    public UrineTrendDetailViewBinder createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new UrineTrendDetailViewBinder());
    }

    public static Factory<UrineTrendDetailViewBinder> create(
            MembersInjector<UrineTrendDetailViewBinder> membersInjector) {
        // Equivalent to calling the constructor with the given injector.
        return new UrineTrendDetailViewBinderFactory(membersInjector);
    }
}
