/*
 * Supplies the f value stored in PurineModule, null-checked on get; the static proxy returns it
 * unchecked.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePurineBaseFactory implements Factory<com.jess.arms.base.f> {
  private final PurineModule module;

  public ProvidePurineBaseFactory(PurineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    // The module returns what its constructor got, so every get gives the same object, and a null
    // passed in at construction fails here.
    return Preconditions.checkNotNull(
        module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(PurineModule module) {
    return new ProvidePurineBaseFactory(module);
  }

  /** Proxies {@link PurineModule#provideBase()}. */
  public static com.jess.arms.base.f proxyProvidePurineBase(PurineModule instance) {
    return instance.provideBase();
  }
}
