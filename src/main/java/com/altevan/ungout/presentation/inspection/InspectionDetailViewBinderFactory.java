/*
 * Hands Dagger a fresh InspectionDetailViewBinder on each get() call. It keeps one final members
 * injector, and create() is the static entry returning it as a Factory.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDetailViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDetailViewBinderFactory implements Factory<InspectionDetailViewBinder> {
    private final MembersInjector<InspectionDetailViewBinder> membersInjector;

    public InspectionDetailViewBinderFactory(MembersInjector<InspectionDetailViewBinder> membersInjector) {
        // The null check applies only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDetailViewBinder get() {
        // A new binder every call, returned after injection.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailViewBinder());
    }

    /**
     * Exposes the factory only as a Factory.
     */
    public static Factory<InspectionDetailViewBinder> create(MembersInjector<InspectionDetailViewBinder> membersInjector) {
        return new InspectionDetailViewBinderFactory(membersInjector);
    }
}
