/*
 * Exposes the f instance held by HealthCenterModule as a Factory; get() returns the object the
 * module was built with and throws NullPointerException if it was null, while
 * proxyProvideAppManager returns it unchecked.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthCenterAppManagerFactory implements Factory<f> {
    private final HealthCenterModule module;

    public HealthCenterAppManagerFactory(HealthCenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public f get() {
        return Preconditions.checkNotNull(module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<f> create(HealthCenterModule module) {
        return new HealthCenterAppManagerFactory(module);
    }

    public static f proxyProvideAppManager(HealthCenterModule instance) {
        return instance.provideAppManager();
    }
}
