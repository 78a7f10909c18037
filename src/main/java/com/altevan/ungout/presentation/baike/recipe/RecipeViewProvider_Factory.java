/*
 * Dagger factory that makes a new RecipeViewProvider on each get(). It passes the application and
 * the com.jess.arms.base.f value to the constructor, then runs the members injector on the result.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * As with the other factories here, get() returns Object because the raw Factory type is
 * implemented, while create returns the typed Factory<RecipeViewProvider>.
 */
public final class RecipeViewProvider_Factory implements Factory {
    private final MembersInjector<RecipeViewProvider> membersInjector;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.base.f> baseProvider;


    @Override
    public Object get() {
        return createInstance();
    }

    public RecipeViewProvider_Factory(
            MembersInjector<RecipeViewProvider> membersInjector,
            Provider<Application> applicationProvider,
            Provider<com.jess.arms.base.f> baseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    public RecipeViewProvider createInstance() {
        // The two providers are resolved once per call, in constructor argument order, so each
        // RecipeViewProvider gets whatever those providers return at that moment.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RecipeViewProvider(
                        applicationProvider.get(),
                        baseProvider.get()));
    }

    public static Factory<RecipeViewProvider> create(
            MembersInjector<RecipeViewProvider> membersInjector,
            Provider<Application> applicationProvider,
            Provider<com.jess.arms.base.f> baseProvider) {
        return new RecipeViewProvider_Factory(membersInjector, applicationProvider, baseProvider);
    }
}
