/*
 * Hands Dagger a fresh InspectionDetailRemarkViewBinder on each get() call. Its only state is the
 * members injector kept from construction, and create() gives the static way to get it as a
 * Factory.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDetailRemarkViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDetailRemarkViewBinderFactory implements Factory<InspectionDetailRemarkViewBinder> {
    private final MembersInjector<InspectionDetailRemarkViewBinder> membersInjector;

    public InspectionDetailRemarkViewBinderFactory(MembersInjector<InspectionDetailRemarkViewBinder> membersInjector) {
        // A null injector is caught here only with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDetailRemarkViewBinder get() {
        // Every call constructs a new binder and returns it after members injection.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailRemarkViewBinder());
    }

    /**
     * Exposes the factory only through the Factory interface.
     */
    public static Factory<InspectionDetailRemarkViewBinder> create(MembersInjector<InspectionDetailRemarkViewBinder> membersInjector) {
        return new InspectionDetailRemarkViewBinderFactory(membersInjector);
    }
}
