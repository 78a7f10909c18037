/*
 * Lets dependency injection obtain an InspectionDelViewBinder. Every get call returns a new
 * binder, and this factory keeps no instance of its own.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDelViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDelViewBinderFactory implements Factory<InspectionDelViewBinder> {
    private final MembersInjector<InspectionDelViewBinder> membersInjector;

    public InspectionDelViewBinderFactory(MembersInjector<InspectionDelViewBinder> membersInjector) {
        // The assert only runs when assertions are enabled on the JVM. Otherwise a null injector
        // is stored, and the failure surfaces later when get calls injectMembers.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDelViewBinder get() {
        return MembersInjectors.injectMembers(membersInjector, new InspectionDelViewBinder());
    }

    public static Factory<InspectionDelViewBinder> create(MembersInjector<InspectionDelViewBinder> membersInjector) {
        return new InspectionDelViewBinderFactory(membersInjector);
    }
}
