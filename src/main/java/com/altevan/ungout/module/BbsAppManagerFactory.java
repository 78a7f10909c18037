/*
 * Hands Dagger the f instance held by a BbsModule through provideAppManager, and throws
 * NullPointerException with the given message when that instance is null; create and
 * proxyProvideAppManager give a factory or a direct call.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbsAppManagerFactory implements Factory<f> {
  private final BbsModule module;

  public BbsAppManagerFactory(BbsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public f get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(BbsModule module) {
    return new BbsAppManagerFactory(module);
  }

  public static f proxyProvideAppManager(BbsModule instance) {
    return instance.provideAppManager();
  }
}
