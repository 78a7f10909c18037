package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the me.drakeet.multitype.h built by SearchModule.provideMultiType.
 */
public final class SearchMultiTypeFactory implements Factory<me.drakeet.multitype.h> {
  private final SearchModule module;

  public SearchMultiTypeFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.h get() {
    // Each call to get builds a new instance; scoping must come from a wrapping provider.
    return Preconditions.checkNotNull(
        module.provideMultiType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.h> create(SearchModule module) {
    return new SearchMultiTypeFactory(module);
  }

  /** Proxies {@link SearchModule#provideMultiType()}. */
  public static me.drakeet.multitype.h proxyProvideMultiType(SearchModule instance) {
    return instance.provideMultiType();
  }
}
