/*
 * Supplies the f binding by asking AuthorityModule.provideAppManager on every get and failing with
 * NullPointerException if it returns null; the static create and proxyProvideAppManager give a
 * factory or a direct, unchecked call.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonAppManagerFactory implements Factory<f> {
  private final AuthorityModule module;

  public CommonAppManagerFactory(AuthorityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public f get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(AuthorityModule module) {
    return new CommonAppManagerFactory(module);
  }

  public static f proxyProvideAppManager(AuthorityModule instance) {
    return instance.provideAppManager();
  }
}
