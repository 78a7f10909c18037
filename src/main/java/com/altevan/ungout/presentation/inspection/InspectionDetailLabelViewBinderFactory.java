/*
 * Hands Dagger a fresh InspectionDetailLabelViewBinder each time get() is called. The members
 * injector set at construction is its only state, and create() is the static way to obtain it as a
 * Factory.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDetailLabelViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDetailLabelViewBinderFactory implements Factory<InspectionDetailLabelViewBinder> {
    private final MembersInjector<InspectionDetailLabelViewBinder> membersInjector;

    public InspectionDetailLabelViewBinderFactory(MembersInjector<InspectionDetailLabelViewBinder> membersInjector) {
        // Checked only when assertions are enabled; otherwise a null injector is accepted here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDetailLabelViewBinder get() {
        // Each call builds a new binder and returns that same object after injection.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailLabelViewBinder());
    }

    /**
     * Returns the factory typed as the Factory interface.
     */
    public static Factory<InspectionDetailLabelViewBinder> create(MembersInjector<InspectionDetailLabelViewBinder> membersInjector) {
        return new InspectionDetailLabelViewBinderFactory(membersInjector);
    }
}
