/*
 * Dagger factory for CategoryViewProvider. Each get() constructs a new instance from the current
 * values of the application and base providers, runs the members injector over it and returns it.
 * create is the static entry that wires the three dependencies.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a CategoryViewProvider and runs member injection on the new instance.
 */
public final class CategoryViewProvider_Factory implements Factory<CategoryViewProvider> {
    private final MembersInjector<CategoryViewProvider> membersInjector;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.base.f> baseProvider;

    public CategoryViewProvider_Factory(
            MembersInjector<CategoryViewProvider> membersInjector,
            Provider<Application> applicationProvider,
            Provider<com.jess.arms.base.f> baseProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null argument
        // surfaces later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
    }

    @Override
    public CategoryViewProvider get() {
        // Constructor arguments come first and field injection second, so injected fields are not
        // yet set inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new CategoryViewProvider(applicationProvider.get(), baseProvider.get()));
    }

    public static Factory<CategoryViewProvider> create(
            MembersInjector<CategoryViewProvider> membersInjector,
            Provider<Application> applicationProvider,
            Provider<com.jess.arms.base.f> baseProvider) {
        return new CategoryViewProvider_Factory(membersInjector, applicationProvider, baseProvider);
    }
}
