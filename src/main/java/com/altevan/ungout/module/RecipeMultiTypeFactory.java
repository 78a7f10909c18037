package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the me.drakeet.multitype.h built by RecipeModule.provideMultiType.
 */
public final class RecipeMultiTypeFactory implements Factory<me.drakeet.multitype.h> {
  private final RecipeModule module;

  public RecipeMultiTypeFactory(RecipeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.h get() {
    // Each call to get builds a new instance; scoping must come from a wrapping provider.
    return Preconditions.checkNotNull(
        module.provideMultiType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.h> create(RecipeModule module) {
    return new RecipeMultiTypeFactory(module);
  }

  /** Proxies {@link RecipeModule#provideMultiType()}. */
  public static me.drakeet.multitype.h proxyProvideMultiType(RecipeModule instance) {
    return instance.provideMultiType();
  }
}
