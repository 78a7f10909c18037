/*
 * get() asks HealthCenterModule.provideAdapter on each call, and that method builds a new
 * MultiTypeAdapter each time, so sharing one instance needs a caching wrapper such as DoubleCheck
 * around this factory.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.drakeet.multitype.MultiTypeAdapter;

public final class HealthCenterAdapterFactory implements Factory<MultiTypeAdapter> {
    private final HealthCenterModule module;

    public HealthCenterAdapterFactory(HealthCenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MultiTypeAdapter> create(HealthCenterModule module) {
        return new HealthCenterAdapterFactory(module);
    }

    /**
     * Same module call without the null check.
     */
    public static MultiTypeAdapter proxyProvideAdapter(HealthCenterModule instance) {
        return instance.provideAdapter();
    }
}
