/*
 * Returns the f instance a UserModule received at construction, through provideAppManager; get
 * throws NullPointerException if that instance is null, and proxyProvideAppManager returns it with
 * no check.
 */
package com.altevan.ungout.module;

import com.jess.arms.base.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAppManagerFactory implements Factory<f> {
  private final UserModule module;

  public UserAppManagerFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public f get() {
    return Preconditions.checkNotNull(
        module.provideAppManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(UserModule module) {
    return new UserAppManagerFactory(module);
  }

  /**
   * Skips the null check applied in get.
   */
  public static f proxyProvideAppManager(UserModule instance) {
    return instance.provideAppManager();
  }
}
