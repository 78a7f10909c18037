/*
 * Supplies the f value from InspectionModule.provideAppManager and checks it for null on get; the
 * static proxy skips that check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBaseFactory implements Factory<com.jess.arms.base.f> {
  private final InspectionModule module;

  public ProvideBaseFactory(InspectionModule module) {
    // The assert only runs when Java assertions are enabled, so with them off a null module is
    // stored and fails only on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(InspectionModule module) {
    return new ProvideBaseFactory(module);
  }

  /** Proxies {@link InspectionModule#provideAppManager()}. */
  public static com.jess.arms.base.f proxyProvideBase(InspectionModule instance) {
    return instance.provideAppManager();
  }
}
