/*
 * Each get() calls SearchModule.provideMultiType, which creates a new MultiTypeAdapter per call,
 * and rejects null; the static proxy makes the call without the check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the me.drakeet.multitype.MultiTypeAdapter built by SearchModule.provideMultiType.
 */
public final class SearchMultiTypeFactory implements Factory<me.drakeet.multitype.MultiTypeAdapter> {
  private final SearchModule module;

  public SearchMultiTypeFactory(SearchModule module) {
    assert module != null;
    // Enforced only with assertions enabled; otherwise a null module is stored and fails at get().
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.MultiTypeAdapter get() {
    // No adapter is kept here, so repeated get() calls give distinct adapters.
    return Preconditions.checkNotNull(
        module.provideMultiType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.MultiTypeAdapter> create(SearchModule module) {
    return new SearchMultiTypeFactory(module);
  }

  /** Proxies {@link SearchModule#provideMultiType()}. */
  public static me.drakeet.multitype.MultiTypeAdapter proxyProvideMultiType(SearchModule instance) {
    return instance.provideMultiType();
  }
}
