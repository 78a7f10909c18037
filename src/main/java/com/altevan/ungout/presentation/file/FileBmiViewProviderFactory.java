/*
 * Supplies FileBmiViewProvider objects. Each get call builds a new one from the value appProvider
 * yields and runs the members injector on it, so constructor and field injection both finish
 * before the object is returned.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileBmiViewProviderFactory implements Factory<FileBmiViewProvider> {
    private final MembersInjector<FileBmiViewProvider> membersInjector;

    private final Provider<com.jess.arms.base.f> appProvider;

    public FileBmiViewProviderFactory(MembersInjector<FileBmiViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // With assertions off, a null appProvider passes this check, and get then throws a
        // NullPointerException on appProvider.get().
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public FileBmiViewProvider get() {
        return MembersInjectors.injectMembers(membersInjector, new FileBmiViewProvider(appProvider.get()));
    }

    public static Factory<FileBmiViewProvider> create(MembersInjector<FileBmiViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        return new FileBmiViewProviderFactory(membersInjector, appProvider);
    }
}
