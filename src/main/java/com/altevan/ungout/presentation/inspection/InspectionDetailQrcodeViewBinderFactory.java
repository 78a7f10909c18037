/*
 * Hands Dagger a fresh InspectionDetailQrcodeViewBinder on each get() call. It keeps one final
 * members injector from construction, and create() is the static entry returning it as a Factory.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InspectionDetailQrcodeViewBinder with its no-argument constructor, then runs members injection on it.
 */
public final class InspectionDetailQrcodeViewBinderFactory implements Factory<InspectionDetailQrcodeViewBinder> {
    private final MembersInjector<InspectionDetailQrcodeViewBinder> membersInjector;

    public InspectionDetailQrcodeViewBinderFactory(MembersInjector<InspectionDetailQrcodeViewBinder> membersInjector) {
        // Enforced only when assertions are enabled; otherwise a null injector goes through
        // unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionDetailQrcodeViewBinder get() {
        // A new instance per call; injection works on it in place before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new InspectionDetailQrcodeViewBinder());
    }

    /**
     * Static creation that hides the concrete class behind Factory.
     */
    public static Factory<InspectionDetailQrcodeViewBinder> create(MembersInjector<InspectionDetailQrcodeViewBinder> membersInjector) {
        return new InspectionDetailQrcodeViewBinderFactory(membersInjector);
    }
}
