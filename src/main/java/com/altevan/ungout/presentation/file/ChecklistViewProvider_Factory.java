/*
 * Supplies ChecklistViewProvider instances. get reads one object from appProvider, passes it to
 * the constructor, then runs membersInjector on the new instance, so each call returns a fresh
 * one. create wraps the constructor, whose asserts check for null only when Java assertions are
 * enabled.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Same construction pattern as FileBmiViewProviderFactory, applied to ChecklistViewProvider.
 */
public final class ChecklistViewProvider_Factory implements Factory<ChecklistViewProvider> {
    private final MembersInjector<ChecklistViewProvider> membersInjector;

    private final Provider<com.jess.arms.base.f> appProvider;

    public ChecklistViewProvider_Factory(MembersInjector<ChecklistViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public ChecklistViewProvider get() {
        return MembersInjectors.injectMembers(membersInjector, new ChecklistViewProvider(appProvider.get()));
    }

    public static Factory<ChecklistViewProvider> create(MembersInjector<ChecklistViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        return new ChecklistViewProvider_Factory(membersInjector, appProvider);
    }
}
