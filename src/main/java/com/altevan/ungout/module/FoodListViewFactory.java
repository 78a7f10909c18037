package com.altevan.ungout.module;

import com.altevan.ungout.presentation.homepage.FoodList.FoodListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A null view from the module fails here with a NullPointerException.
 */
public final class FoodListViewFactory implements Factory<FoodListContract.View2> {
    private final FoodListModule module;

    public FoodListViewFactory(FoodListModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FoodListContract.View2 get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FoodListContract.View2> create(FoodListModule module) {
        return new FoodListViewFactory(module);
    }

    /**
     * No null check, unlike get().
     */
    public static FoodListContract.View2 proxyProvideView(FoodListModule instance) {
        return instance.provideView();
    }

}
