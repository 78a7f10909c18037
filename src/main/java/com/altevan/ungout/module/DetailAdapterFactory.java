/*
 * Supplies the MultiTypeAdapter of DetailModule by calling provideAdapter, which builds a new
 * adapter per call; get rejects null with NullPointerException, while proxyProvideAdapter returns
 * the module's result as is.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.drakeet.multitype.MultiTypeAdapter;

public final class DetailAdapterFactory implements Factory<MultiTypeAdapter> {
  private final DetailModule module;

  public DetailAdapterFactory(DetailModule module) {
    // Only enforced when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiTypeAdapter> create(DetailModule module) {
    return new DetailAdapterFactory(module);
  }

  public static MultiTypeAdapter proxyProvideAdapter(DetailModule instance) {
    return instance.provideAdapter();
  }
}
