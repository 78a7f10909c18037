/*
 * Dagger factory for RecipeBigViewProvider: get() constructs a new instance with the base
 * provider's value, then lets the members injector fill its fields and returns the injected
 * object.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RecipeBigViewProvider and runs member injection on the new instance.
 */
public final class RecipeBigViewProvider_Factory implements Factory<RecipeBigViewProvider> {
    private final MembersInjector<RecipeBigViewProvider> membersInjector;
    private final Provider<com.jess.arms.base.f> baseProvider;

    public RecipeBigViewProvider_Factory(
            MembersInjector<RecipeBigViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> baseProvider) {
        // These assertions guard the arguments only when assertions are enabled at run time.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    @Override
    public RecipeBigViewProvider get() {
        // Field injection runs after construction, so the constructor cannot rely on injected
        // fields.
        return MembersInjectors.injectMembers(membersInjector, new RecipeBigViewProvider(baseProvider.get()));
    }

    public static Factory<RecipeBigViewProvider> create(
            MembersInjector<RecipeBigViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> baseProvider) {
        return new RecipeBigViewProvider_Factory(membersInjector, baseProvider);
    }
}
