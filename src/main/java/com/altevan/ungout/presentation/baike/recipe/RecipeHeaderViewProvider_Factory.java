/*
 * Dagger factory that builds a new RecipeHeaderViewProvider on every get(). It passes the value
 * from appProvider to the constructor, then runs the members injector on the new object before
 * returning it.
 */
package com.altevan.ungout.presentation.baike.recipe;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecipeHeaderViewProvider_Factory implements Factory {
    private final MembersInjector<RecipeHeaderViewProvider> membersInjector;
    private final Provider<com.jess.arms.base.f> appProvider;


    @Override
    public Object get() {
        return createInstance();
    }

    public RecipeHeaderViewProvider_Factory(
            MembersInjector<RecipeHeaderViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> appProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    /**
     * The object is constructed first and injected second, so fields set by the members injector
     * are not yet available inside the constructor.
     */
    public RecipeHeaderViewProvider createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new RecipeHeaderViewProvider(appProvider.get()));
    }

    public static Factory<RecipeHeaderViewProvider> create(
            MembersInjector<RecipeHeaderViewProvider> membersInjector,
            Provider<com.jess.arms.base.f> appProvider) {
        return new RecipeHeaderViewProvider_Factory(membersInjector, appProvider);
    }
}
