/*
 * Hands Dagger a MultiTypeAdapter by calling BbsModule.provideAdapter on each get and rejecting a
 * null result; create wraps a module in this factory, and proxyProvideAdapter calls the module
 * method directly.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.drakeet.multitype.MultiTypeAdapter;

public final class BbsAdapterFactory implements Factory<MultiTypeAdapter> {
  private final BbsModule module;

  public BbsAdapterFactory(BbsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiTypeAdapter> create(BbsModule module) {
    return new BbsAdapterFactory(module);
  }

  /**
   * Calls the module directly and, unlike get, does not check the result for null.
   */
  public static MultiTypeAdapter proxyProvideAdapter(BbsModule instance) {
    return instance.provideAdapter();
  }
}
