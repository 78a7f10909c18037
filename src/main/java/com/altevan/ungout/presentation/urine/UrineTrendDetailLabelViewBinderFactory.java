/*
 * Dagger factory that builds a new UrineTrendDetailLabelViewBinder on every get(). It calls the
 * binder's no-argument constructor and then runs the members injector over the result; the assert
 * guarding a null injector works only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UrineTrendDetailLabelViewBinderFactory
        implements Factory<UrineTrendDetailLabelViewBinder> {
    private final MembersInjector<UrineTrendDetailLabelViewBinder> membersInjector;

    public UrineTrendDetailLabelViewBinderFactory(
            MembersInjector<UrineTrendDetailLabelViewBinder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public UrineTrendDetailLabelViewBinder get() {
        return createInstance();
    }

    /**
     * Creates a fresh binder for each call, then runs the members injector over it.
     */
    public UrineTrendDetailLabelViewBinder createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new UrineTrendDetailLabelViewBinder());
    }

    public static Factory<UrineTrendDetailLabelViewBinder> create(
            MembersInjector<UrineTrendDetailLabelViewBinder> membersInjector) {
        // Same as calling the constructor with the given injector.
        return new UrineTrendDetailLabelViewBinderFactory(membersInjector);
    }
}
