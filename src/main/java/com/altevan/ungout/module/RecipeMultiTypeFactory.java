/*
 * Each get() calls RecipeModule.provideMultiType, which builds a new MultiTypeAdapter per call,
 * and rejects null; the static proxy makes the same call unchecked.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the me.drakeet.multitype.MultiTypeAdapter built by RecipeModule.provideMultiType.
 */
public final class RecipeMultiTypeFactory implements Factory<me.drakeet.multitype.MultiTypeAdapter> {
  private final RecipeModule module;

  public RecipeMultiTypeFactory(RecipeModule module) {
    assert module != null;
    // Holds only under -ea; in normal runs a null module is kept and get() throws
    // NullPointerException.
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.MultiTypeAdapter get() {
    // This factory keeps no adapter, so two get() calls return two distinct adapters.
    return Preconditions.checkNotNull(
        module.provideMultiType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.MultiTypeAdapter> create(RecipeModule module) {
    return new RecipeMultiTypeFactory(module);
  }

  /** Proxies {@link RecipeModule#provideMultiType()}. */
  public static me.drakeet.multitype.MultiTypeAdapter proxyProvideMultiType(RecipeModule instance) {
    return instance.provideMultiType();
  }
}
