/*
 * Exposes HomepageModule.provideView as a Factory; get() returns the HomePageView the module was
 * built with, asking again on each call, and throws NullPointerException if it is null.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.homepage.HomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomepageViewFactory implements Factory<HomePageContract.HomePageView> {
    private final HomepageModule module;

    public HomepageViewFactory(HomepageModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HomePageContract.HomePageView get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomePageContract.HomePageView> create(HomepageModule module) {
        return new HomepageViewFactory(module);
    }

    /**
     * Returns the module's view directly, without the null check.
     */
    public static HomePageContract.HomePageView proxyProvideView(HomepageModule instance) {
        return instance.provideView();
    }

}
