/*
 * Provides BmiViewProvider instances for injection. create is the static entry point that wraps
 * the members injector and the two providers. The constructor's asserts reject a null argument
 * only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.file;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new BmiViewProvider per get() from the screen and a Gson instance, then injects
 * its fields.
 */
public final class BmiViewProvider_Factory implements Factory<BmiViewProvider> {
    private final MembersInjector<BmiViewProvider> membersInjector;

    /**
     * Supplies the first constructor argument, the object BmiViewProvider keeps as its context.
     */
    private final Provider<com.jess.arms.base.f> appProvider;

    private final Provider<Gson> gsonProvider;

    public BmiViewProvider_Factory(MembersInjector<BmiViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider, Provider<Gson> gsonProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public BmiViewProvider get() {
        // The providers are read in constructor order, the screen object first and then Gson.
        return MembersInjectors.injectMembers(membersInjector, new BmiViewProvider(appProvider.get(), gsonProvider.get()));
    }

    public static Factory<BmiViewProvider> create(MembersInjector<BmiViewProvider> membersInjector, Provider<com.jess.arms.base.f> appProvider, Provider<Gson> gsonProvider) {
        return new BmiViewProvider_Factory(membersInjector, appProvider, gsonProvider);
    }
}
