package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.drakeet.multitype.h;

/**
 * Dagger factory for the h adapter from FileModule.provideAdapter, rejecting a null result.
 */
public final class MultiTypeAdapterFactory implements Factory<h> {
  private final FileModule module;

  public MultiTypeAdapterFactory(FileModule module) {
      assert module != null;
      this.module = module;
  }

  @Override
  public h get() {
      return provide();
  }

  public h provide() {
      return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<h> create(FileModule module) {
      return new MultiTypeAdapterFactory(module);
  }

  /**
   * Unchecked path: a null from provideAdapter is returned as is.
   */
  public static h proxyProvideMultiTypeAdapter(FileModule instance) {
      return instance.provideAdapter();
  }
}
