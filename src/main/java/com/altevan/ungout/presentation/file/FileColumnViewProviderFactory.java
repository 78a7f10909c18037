/*
 * Supplies FileColumnViewProvider objects. get builds a new one from appProvider's value and runs
 * the members injector on it before returning it.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileColumnViewProviderFactory implements Factory<FileColumnViewProvider> {
    private final MembersInjector<FileColumnViewProvider> membersInjector;

    /**
     * Queried on every get call, so whether each FileColumnViewProvider receives the same object
     * depends on how this provider is bound.
     */
    private final Provider<com.jess.arms.base.f> appProvider;

    public FileColumnViewProviderFactory(MembersInjector<FileColumnViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public FileColumnViewProvider get() {
        // The returned reference is the one the injector worked on, since
        // MembersInjectors.injectMembers returns its argument.
        return MembersInjectors.injectMembers(membersInjector, new FileColumnViewProvider(appProvider.get()));
    }

    public static Factory<FileColumnViewProvider> create(MembersInjector<FileColumnViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        return new FileColumnViewProviderFactory(membersInjector, appProvider);
    }
}
