/*
 * Supplies a MultiTypeAdapter through UrineModule.provideAdapter, which creates a new one per
 * call; get turns a null result into NullPointerException, and proxyProvideAdapter makes the same
 * call without that check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.drakeet.multitype.MultiTypeAdapter;

public final class UrineAdapterFactory implements Factory<MultiTypeAdapter> {
  private final UrineModule module;

  public UrineAdapterFactory(UrineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiTypeAdapter> create(UrineModule module) {
    return new UrineAdapterFactory(module);
  }

  /**
   * Bypasses the null check done in get.
   */
  public static MultiTypeAdapter proxyProvideAdapter(UrineModule instance) {
    return instance.provideAdapter();
  }
}
