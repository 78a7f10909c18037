/*
 * Returns the f instance a DetailModule received at construction, through provideAppManager; get
 * throws NullPointerException when that instance is null, and proxyProvideAppManager hands it back
 * with no check.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailAppManagerFactory implements Factory<f> {
  private final DetailModule module;

  public DetailAppManagerFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public f get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(DetailModule module) {
    return new DetailAppManagerFactory(module);
  }

  public static f proxyProvideAppManager(DetailModule instance) {
    return instance.provideAppManager();
  }
}
