/*
 * Supplies a MultiTypeAdapter through PurineModule.provideMultiTypeAdapter, null-checked on get;
 * the static proxy calls the module unchecked.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePurineAdapterFactory implements Factory<me.drakeet.multitype.MultiTypeAdapter> {
  private final PurineModule module;

  public ProvidePurineAdapterFactory(PurineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.MultiTypeAdapter get() {
    // PurineModule builds a new adapter on each call, so repeated gets on this factory give
    // distinct adapters unless the binding is scoped above it.
    return Preconditions.checkNotNull(
        module.provideMultiTypeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.MultiTypeAdapter> create(PurineModule module) {
    return new ProvidePurineAdapterFactory(module);
  }

  /** Proxies {@link PurineModule#provideMultiTypeAdapter()}. */
  public static me.drakeet.multitype.MultiTypeAdapter proxyProvidePurineAdapter(PurineModule instance) {
    return instance.provideMultiTypeAdapter();
  }
}
