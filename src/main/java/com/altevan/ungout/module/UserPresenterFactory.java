/*
 * Produces the UserContract.UserModel binding: get takes a UserModel from repositoryProvider and
 * passes it through UserModule.providePresenter, which returns it unchanged. The provider is
 * queried on each call, so whether calls share one UserModel depends on that provider.
 */
package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.UserModel;
import com.altevan.ungout.presentation.user.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPresenterFactory implements Factory<UserContract.UserModel> {
  private final UserModule module;

  private final Provider<UserModel> repositoryProvider;

  public UserPresenterFactory(
      UserModule module, Provider<UserModel> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserContract.UserModel get() {
    // Turns a null from the module into NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.UserModel> create(
      UserModule module, Provider<UserModel> repositoryProvider) {
    return new UserPresenterFactory(module, repositoryProvider);
  }

  /**
   * Skips the null check done in get.
   */
  public static UserContract.UserModel proxyProvidePresenter(UserModule instance, UserModel model) {
    return instance.providePresenter(model);
  }
}
