/*
 * Returns the UserView a UserModule stored at construction, via provideView; get throws
 * NullPointerException when that view is null, and the static proxyProvideView returns it without
 * checking.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.user.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserViewFactory implements Factory<UserContract.UserView> {
  private final UserModule module;

  public UserViewFactory(UserModule module) {
    // Only checked with assertions enabled; a null module otherwise fails inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserContract.UserView get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.UserView> create(UserModule module) {
    return new UserViewFactory(module);
  }

  public static UserContract.UserView proxyProvideView(UserModule instance) {
    return instance.provideView();
  }
}
