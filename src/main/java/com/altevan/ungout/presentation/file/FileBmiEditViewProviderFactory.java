/*
 * Supplies FileBmiEditViewProvider objects. get builds one with the no-argument constructor, fills
 * its injected members through the held injector and returns that same object.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FileBmiEditViewProviderFactory implements Factory<FileBmiEditViewProvider> {
    private final MembersInjector<FileBmiEditViewProvider> membersInjector;

    public FileBmiEditViewProviderFactory(MembersInjector<FileBmiEditViewProvider> membersInjector) {
        // Checked only when assertions are enabled; otherwise a null injector is stored and get
        // fails later.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FileBmiEditViewProvider get() {
        return MembersInjectors.injectMembers(membersInjector, new FileBmiEditViewProvider());
    }

    public static Factory<FileBmiEditViewProvider> create(MembersInjector<FileBmiEditViewProvider> membersInjector) {
        return new FileBmiEditViewProviderFactory(membersInjector);
    }
}
