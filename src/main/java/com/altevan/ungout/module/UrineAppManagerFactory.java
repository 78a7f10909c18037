/*
 * Returns the f instance a UrineModule was built with, through provideAppManager; get throws
 * NullPointerException with this message if it is null, while proxyProvideAppManager passes it
 * back unchecked.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrineAppManagerFactory implements Factory<f> {
  private final UrineModule module;

  public UrineAppManagerFactory(UrineModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public f get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(UrineModule module) {
    return new UrineAppManagerFactory(module);
  }

  public static f proxyProvideAppManager(UrineModule instance) {
    return instance.provideAppManager();
  }
}
