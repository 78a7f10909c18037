/*
 * Supplies the f value held by NewHomepageModule, null-checked on get; the static proxy returns it
 * without a check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNewHomepageBaseFactory implements Factory<com.jess.arms.base.f> {
  private final NewHomepageModule module;

  public ProvideNewHomepageBaseFactory(NewHomepageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    // The module returns what its constructor received, so each get yields that same object, and a
    // null passed in at construction surfaces here.
    return Preconditions.checkNotNull(
        module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(NewHomepageModule module) {
    return new ProvideNewHomepageBaseFactory(module);
  }

  /** Proxies {@link NewHomepageModule#provideBase()}. */
  public static com.jess.arms.base.f proxyProvideNewHomepageBase(NewHomepageModule instance) {
    return instance.provideBase();
  }
}
