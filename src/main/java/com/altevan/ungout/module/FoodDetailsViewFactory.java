/*
 * Wraps FoodDetailsModule.provideView as a Factory so a component can request the FoodDetailsView;
 * get() forwards to the module on each call and rejects null, whereas proxyProvideView returns the
 * result unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodDetailsViewFactory implements Factory<FoodDetailsContract.FoodDetailsView> {
    private final FoodDetailsModule module;

    /**
     * The assert fires only with assertions enabled; otherwise a null module shows up later as a
     * NullPointerException in get().
     */
    public FoodDetailsViewFactory(FoodDetailsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FoodDetailsContract.FoodDetailsView get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FoodDetailsContract.FoodDetailsView> create(FoodDetailsModule module) {
        return new FoodDetailsViewFactory(module);
    }

    public static FoodDetailsContract.FoodDetailsView proxyProvideView(FoodDetailsModule instance) {
        return instance.provideView();
    }
}
