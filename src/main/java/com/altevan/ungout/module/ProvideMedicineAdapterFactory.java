/*
 * Supplies a MultiTypeAdapter through MedicineModule.provideMultiTypeAdapter, null-checked on get;
 * the static proxy calls the module with no check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMedicineAdapterFactory implements Factory<me.drakeet.multitype.MultiTypeAdapter> {
  private final MedicineModule module;

  public ProvideMedicineAdapterFactory(MedicineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.MultiTypeAdapter get() {
    // MedicineModule creates a new adapter on each call, so two gets on this factory give two
    // distinct adapters unless the binding is scoped above it.
    return Preconditions.checkNotNull(
        module.provideMultiTypeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.MultiTypeAdapter> create(MedicineModule module) {
    return new ProvideMedicineAdapterFactory(module);
  }

  /** Proxies {@link MedicineModule#provideMultiTypeAdapter()}. */
  public static me.drakeet.multitype.MultiTypeAdapter proxyProvideMedicineAdapter(MedicineModule instance) {
    return instance.provideMultiTypeAdapter();
  }
}
