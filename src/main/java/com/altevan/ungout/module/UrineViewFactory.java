/*
 * Returns the UrineContract.View stored in a UrineModule at construction, via provideView; get
 * throws NullPointerException when that view is null, and proxyProvideView returns it without the
 * check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.urine.UrineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrineViewFactory implements Factory<UrineContract.View> {
  private final UrineModule module;

  public UrineViewFactory(UrineModule module) {
    // Only checked with assertions enabled; a null module otherwise fails in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public UrineContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrineContract.View> create(UrineModule module) {
    return new UrineViewFactory(module);
  }

  public static UrineContract.View proxyProvideView(UrineModule instance) {
    return instance.provideView();
  }
}
