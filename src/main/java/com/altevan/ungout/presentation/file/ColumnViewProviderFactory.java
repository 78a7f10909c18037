/*
 * Supplies ColumnViewProvider objects. get builds a fresh one from the values of appProvider and
 * gsonProvider, in that constructor order, then runs the members injector on it before returning
 * it, so its injected fields are filled by the time a caller receives it.
 */
package com.altevan.ungout.presentation.file;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColumnViewProviderFactory implements Factory<ColumnViewProvider> {
    private final MembersInjector<ColumnViewProvider> membersInjector;

    private final Provider<com.jess.arms.base.f> appProvider;

    private final Provider<Gson> gsonProvider;

    public ColumnViewProviderFactory(MembersInjector<ColumnViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider, Provider<Gson> gsonProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
        // Like the two asserts above, this check runs only when assertions are enabled; otherwise
        // a null provider surfaces as an exception in get.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ColumnViewProvider get() {
        return MembersInjectors.injectMembers(membersInjector, new ColumnViewProvider(appProvider.get(), gsonProvider.get()));
    }

    public static Factory<ColumnViewProvider> create(MembersInjector<ColumnViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider, Provider<Gson> gsonProvider) {
        return new ColumnViewProviderFactory(membersInjector, appProvider, gsonProvider);
    }
}
