/*
 * Hands Dagger a fresh InspectionDetailErrorViewBinder on each get() call. The only state is the
 * members injector fixed at construction; create() is the static entry point that returns the
 * object as the Factory interface.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDetailErrorViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDetailErrorViewBinderFactory implements Factory<InspectionDetailErrorViewBinder> {
    private final MembersInjector<InspectionDetailErrorViewBinder> membersInjector;

    public InspectionDetailErrorViewBinderFactory(MembersInjector<InspectionDetailErrorViewBinder> membersInjector) {
        // This check runs only when assertions are enabled, so otherwise a null injector is stored
        // without complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDetailErrorViewBinder get() {
        // A new binder is created on every call, and the injected instance itself is returned.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailErrorViewBinder());
    }

    /**
     * Callers hold the result only as a Factory, not as this concrete class.
     */
    public static Factory<InspectionDetailErrorViewBinder> create(MembersInjector<InspectionDetailErrorViewBinder> membersInjector) {
        return new InspectionDetailErrorViewBinderFactory(membersInjector);
    }
}
