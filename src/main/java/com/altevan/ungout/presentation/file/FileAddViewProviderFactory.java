/*
 * Supplies FileAddViewProvider objects. get creates one with the no-argument constructor and fills
 * its injected members before returning it, so the factory needs to hold only the members
 * injector.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileAddViewProviderFactory implements Factory<FileAddViewProvider> {
    private final MembersInjector<FileAddViewProvider> membersInjector;

    public FileAddViewProviderFactory(MembersInjector<FileAddViewProvider> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FileAddViewProvider get() {
        // Returns the same instance the injector filled, not a copy.
        return MembersInjectors.injectMembers(membersInjector, new FileAddViewProvider());
    }

    public static Factory<FileAddViewProvider> create(MembersInjector<FileAddViewProvider> membersInjector) {
        return new FileAddViewProviderFactory(membersInjector);
    }
}
