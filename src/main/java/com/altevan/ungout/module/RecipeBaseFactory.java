/*
 * Returns the com.jess.arms.base.f instance that RecipeModule.provideBase yields, throwing
 * NullPointerException if it is null; the static proxy skips that check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeBaseFactory implements Factory<com.jess.arms.base.f> {
  private final RecipeModule module;

  public RecipeBaseFactory(RecipeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    // RecipeModule.provideBase returns the base passed to its constructor, so a null base given
    // there fails here.
    return Preconditions.checkNotNull(module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(RecipeModule module) {
    return new RecipeBaseFactory(module);
  }

  /** Proxies {@link RecipeModule#provideBase()}. */
  public static com.jess.arms.base.f proxyProvideBase(RecipeModule instance) {
    return instance.provideBase();
  }
}
