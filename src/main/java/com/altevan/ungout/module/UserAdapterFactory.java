/*
 * Supplies a MultiTypeAdapter through UserModule.provideAdapter, which makes a new adapter per
 * call; get rejects a null result with NullPointerException, while proxyProvideAdapter calls the
 * module directly without that check.
 */
package com.altevan.ungout.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.drakeet.multitype.MultiTypeAdapter;

public final class UserAdapterFactory implements Factory<MultiTypeAdapter> {
  private final UserModule module;

  public UserAdapterFactory(UserModule module) {
    assert module != null;
    // Only enforced when assertions are enabled.
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiTypeAdapter> create(UserModule module) {
    return new UserAdapterFactory(module);
  }

  public static MultiTypeAdapter proxyProvideAdapter(UserModule instance) {
    return instance.provideAdapter();
  }
}
