/*
 * Dagger factory for FruitViewProvider: every get() builds a new instance from the base provider's
 * value, then runs field injection on it before returning it.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a FruitViewProvider and runs member injection on the new instance.
 */
public final class FruitViewProvider_Factory implements Factory<FruitViewProvider> {
    private final MembersInjector<FruitViewProvider> membersInjector;
    private final Provider<com.jess.arms.base.f> baseProvider;

    public FruitViewProvider_Factory(
            MembersInjector<FruitViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> baseProvider) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    @Override
    public FruitViewProvider get() {
        // The base provider is asked once per call, so each instance gets whatever that provider
        // returns at that moment.
        return MembersInjectors.injectMembers(membersInjector, new FruitViewProvider(baseProvider.get()));
    }

    public static Factory<FruitViewProvider> create(
            MembersInjector<FruitViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> baseProvider) {
        return new FruitViewProvider_Factory(membersInjector, baseProvider);
    }
}
