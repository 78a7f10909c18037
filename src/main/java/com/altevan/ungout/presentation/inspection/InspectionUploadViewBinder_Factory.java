/*
 * Builds InspectionUploadViewBinder instances. Each get() calls the no-argument constructor and
 * then runs the members injector over the new binder, so this factory keeps no instance between
 * calls.
 */
package com.altevan.ungout.presentation.inspection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InspectionUploadViewBinder_Factory
        implements Factory<InspectionUploadViewBinder> {
    private final MembersInjector<InspectionUploadViewBinder> membersInjector;

    public InspectionUploadViewBinder_Factory(
            MembersInjector<InspectionUploadViewBinder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InspectionUploadViewBinder get() {
        // The binder is created first and injected second, so its constructor cannot rely on
        // injected members.
        return MembersInjectors.injectMembers(
                membersInjector, new InspectionUploadViewBinder());
    }

    public static Factory<InspectionUploadViewBinder> create(
            MembersInjector<InspectionUploadViewBinder> membersInjector) {
        return new InspectionUploadViewBinder_Factory(membersInjector);
    }
}
