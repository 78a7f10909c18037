/*
 * Adapts FoodDetailsModule.provideMultiTypeAdapter to a Factory: get() calls the module on each
 * request and turns a null result into a NullPointerException.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.drakeet.multitype.MultiTypeAdapter;

public final class FoodDetailsAdapterFactory implements Factory<MultiTypeAdapter> {
    private final FoodDetailsModule module;

    public FoodDetailsAdapterFactory(FoodDetailsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        return Preconditions.checkNotNull(module.provideMultiTypeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MultiTypeAdapter> create(FoodDetailsModule module) {
        return new FoodDetailsAdapterFactory(module);
    }

    /**
     * Calls the module directly, skipping the null check that get() applies.
     */
    public static MultiTypeAdapter proxyProvideAdapter(FoodDetailsModule instance) {
        return instance.provideMultiTypeAdapter();
    }
}
