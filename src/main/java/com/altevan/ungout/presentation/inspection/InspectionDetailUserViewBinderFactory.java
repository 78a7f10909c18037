/*
 * Hands Dagger a fresh InspectionDetailUserViewBinder on each get() call. The members injector
 * fixed at construction is its only state; create() is the static entry returning it as a Factory.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDetailUserViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDetailUserViewBinderFactory implements Factory<InspectionDetailUserViewBinder> {
    private final MembersInjector<InspectionDetailUserViewBinder> membersInjector;

    public InspectionDetailUserViewBinderFactory(MembersInjector<InspectionDetailUserViewBinder> membersInjector) {
        // Only checked when assertions are enabled, so a null can otherwise pass.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDetailUserViewBinder get() {
        // A new binder per call, injected and then returned as the same object.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailUserViewBinder());
    }

    /**
     * Returns the factory through its interface type.
     */
    public static Factory<InspectionDetailUserViewBinder> create(MembersInjector<InspectionDetailUserViewBinder> membersInjector) {
        return new InspectionDetailUserViewBinderFactory(membersInjector);
    }
}
