/*
 * Exposes HealthCenterModule.provideView as a Factory; get() returns the View2 the module was
 * built with on each call and turns null into a NullPointerException.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthCenterViewFactory implements Factory<HealthCenterBaseContract.View2> {
    private final HealthCenterModule module;

    public HealthCenterViewFactory(HealthCenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HealthCenterBaseContract.View2 get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HealthCenterBaseContract.View2> create(HealthCenterModule module) {
        return new HealthCenterViewFactory(module);
    }

    /**
     * Bypasses the null check and returns the module's view as it is.
     */
    public static HealthCenterBaseContract.View2 proxyProvideView(HealthCenterModule instance) {
        return instance.provideView();
    }
}
