/*
 * Exposes FoodListModule.provideView as a Factory; get() returns the view the module was built
 * with, re-asked on each call, and throws NullPointerException if that view is null.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.homepage.FoodList.FoodListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodListViewFactory implements Factory<FoodListContract.View> {
    private final FoodListModule module;

    public FoodListViewFactory(FoodListModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FoodListContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FoodListContract.View> create(FoodListModule module) {
        return new FoodListViewFactory(module);
    }

    /**
     * Returns the module's view directly, without the null check.
     */
    public static FoodListContract.View proxyProvideView(FoodListModule instance) {
        return instance.provideView();
    }

}
