/*
 * Supplies FileChecklistViewProvider objects. get asks appProvider for a value, passes it to the
 * constructor, then fills the new object's injected members and returns it. create only wraps the
 * constructor, so each create call yields a separate factory.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileChecklistViewProviderFactory implements Factory<FileChecklistViewProvider> {
    private final MembersInjector<FileChecklistViewProvider> membersInjector;

    private final Provider<com.jess.arms.base.f> appProvider;

    public FileChecklistViewProviderFactory(MembersInjector<FileChecklistViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public FileChecklistViewProvider get() {
        // Constructor injection happens before member injection, so the new object's constructor
        // cannot see the fields the injector fills afterwards.
        return MembersInjectors.injectMembers(membersInjector, new FileChecklistViewProvider(appProvider.get()));
    }

    public static Factory<FileChecklistViewProvider> create(MembersInjector<FileChecklistViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        return new FileChecklistViewProviderFactory(membersInjector, appProvider);
    }
}
