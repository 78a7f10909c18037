/*
 * Supplies a MultiTypeAdapter from InspectionModule.provideAdapter and adds a null check on get;
 * the static proxy calls that method unchecked.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMultiTypeAdapterFactory implements Factory<me.drakeet.multitype.MultiTypeAdapter> {
  private final InspectionModule module;

  public ProvideMultiTypeAdapterFactory(InspectionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public me.drakeet.multitype.MultiTypeAdapter get() {
    // Each get calls the module again with no caching here, so whether the same adapter recurs is
    // up to InspectionModule; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<me.drakeet.multitype.MultiTypeAdapter> create(InspectionModule module) {
    return new ProvideMultiTypeAdapterFactory(module);
  }

  /** Proxies {@link InspectionModule#provideAdapter()}. */
  public static me.drakeet.multitype.MultiTypeAdapter proxyProvideMultiTypeAdapter(InspectionModule instance) {
    return instance.provideAdapter();
  }
}
