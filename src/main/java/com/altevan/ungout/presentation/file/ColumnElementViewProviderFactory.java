/*
 * Supplies ColumnElementViewProvider objects to the dependency graph. get builds one from whatever
 * appProvider yields, passes it through the members injector and returns that same object, so each
 * get call produces a new provider object.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColumnElementViewProviderFactory implements Factory<ColumnElementViewProvider> {
    private final MembersInjector<ColumnElementViewProvider> membersInjector;

    private final Provider<com.jess.arms.base.f> appProvider;

    public ColumnElementViewProviderFactory(MembersInjector<ColumnElementViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        // These asserts check for null only when assertions are enabled at run time; otherwise a
        // null argument is stored and fails later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public ColumnElementViewProvider get() {
        return MembersInjectors.injectMembers(membersInjector, new ColumnElementViewProvider(appProvider.get()));
    }

    public static Factory<ColumnElementViewProvider> create(MembersInjector<ColumnElementViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider) {
        return new ColumnElementViewProviderFactory(membersInjector, appProvider);
    }
}
