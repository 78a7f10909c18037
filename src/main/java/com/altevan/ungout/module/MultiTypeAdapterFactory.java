/*
 * Dagger factory that supplies a MultiTypeAdapter by calling FileModule.provideAdapter on each
 * get(); a null adapter stops with an exception instead of being injected.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.drakeet.multitype.MultiTypeAdapter;

public final class MultiTypeAdapterFactory implements Factory<MultiTypeAdapter> {
  private final FileModule module;

  public MultiTypeAdapterFactory(FileModule module) {
      // The assert runs only when assertions are enabled; otherwise a null module fails at the
      // first get().
      assert module != null;
      this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
      return provide();
  }

  public MultiTypeAdapter provide() {
      return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiTypeAdapter> create(FileModule module) {
      return new MultiTypeAdapterFactory(module);
  }

  /**
   * Direct call without the null check.
   */
  public static MultiTypeAdapter proxyProvideMultiTypeAdapter(FileModule instance) {
      return instance.provideAdapter();
  }
}
