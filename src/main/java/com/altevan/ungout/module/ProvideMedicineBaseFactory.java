/*
 * Supplies the f value stored in MedicineModule, null-checked on get; the static proxy returns it
 * unchecked.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMedicineBaseFactory implements Factory<com.jess.arms.base.f> {
  private final MedicineModule module;

  public ProvideMedicineBaseFactory(MedicineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    // The module returns what its constructor received, so every get yields the same object, and a
    // null passed in at construction fails here.
    return Preconditions.checkNotNull(
        module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(MedicineModule module) {
    return new ProvideMedicineBaseFactory(module);
  }

  /** Proxies {@link MedicineModule#provideBase()}. */
  public static com.jess.arms.base.f proxyProvideMedicineBase(MedicineModule instance) {
    return instance.provideBase();
  }
}
