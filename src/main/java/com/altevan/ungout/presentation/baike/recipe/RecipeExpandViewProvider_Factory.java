/*
 * Dagger factory for RecipeExpandViewProvider. The provider needs no constructor arguments, so
 * get() creates it directly and then runs the members injector over it.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RecipeExpandViewProvider and runs member injection on the new instance.
 */
public final class RecipeExpandViewProvider_Factory implements Factory<RecipeExpandViewProvider> {
    private final MembersInjector<RecipeExpandViewProvider> membersInjector;

    public RecipeExpandViewProvider_Factory(
            MembersInjector<RecipeExpandViewProvider> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RecipeExpandViewProvider get() {
        // Returns a new object on every call; its dependencies reach it only through field
        // injection.
        return MembersInjectors.injectMembers(membersInjector, new RecipeExpandViewProvider());
    }

    public static Factory<RecipeExpandViewProvider> create(
            MembersInjector<RecipeExpandViewProvider> membersInjector) {
        return new RecipeExpandViewProvider_Factory(membersInjector);
    }
}
