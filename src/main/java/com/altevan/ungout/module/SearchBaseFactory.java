/*
 * Returns the com.jess.arms.base.f held by a SearchModule, throwing NullPointerException if it is
 * null; proxyProvideBase reads it without the check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBaseFactory implements Factory<com.jess.arms.base.f> {
  private final SearchModule module;

  public SearchBaseFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.jess.arms.base.f get() {
    // SearchModule stores its constructor's base unchecked, so a null base first fails here.
    return Preconditions.checkNotNull(module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jess.arms.base.f> create(SearchModule module) {
    return new SearchBaseFactory(module);
  }

  /** Proxies {@link SearchModule#provideBase()}. */
  public static com.jess.arms.base.f proxyProvideBase(SearchModule instance) {
    return instance.provideBase();
  }
}
