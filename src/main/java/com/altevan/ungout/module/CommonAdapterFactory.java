/*
 * Supplies a MultiTypeAdapter from AuthorityModule.provideAdapter each time get is called and
 * turns a null result into NullPointerException; create pairs a module with this factory, and
 * proxyProvideAdapter makes the same call with no null check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.drakeet.multitype.MultiTypeAdapter;

public final class CommonAdapterFactory implements Factory<MultiTypeAdapter> {
  private final AuthorityModule module;

  public CommonAdapterFactory(AuthorityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiTypeAdapter> create(AuthorityModule module) {
    return new CommonAdapterFactory(module);
  }

  public static MultiTypeAdapter proxyProvideAdapter(AuthorityModule instance) {
    return instance.provideAdapter();
  }
}
