/*
 * Exposes HealthModule.provideView as a Factory; get() returns the View2 given to the module on
 * each call and rejects null with a NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.healthcenter.HealthCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthViewFactory implements Factory<HealthCenterContract.View2> {
    private final HealthModule module;

    public HealthViewFactory(HealthModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HealthCenterContract.View2 get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HealthCenterContract.View2> create(HealthModule module) {
        return new HealthViewFactory(module);
    }

    /**
     * Same call without the null check.
     */
    public static HealthCenterContract.View2 proxyProvideView(HealthModule instance) {
        return instance.provideView();
    }
}
