/*
 * Supplies AuthorityContract.Model by fetching an AccountModel from the held provider and passing
 * it through AuthorityModule.provideModel. create builds a factory for wiring, while the static
 * proxy calls the module method directly without any null check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.AccountModel;
import com.altevan.ungout.presentation.authority.AuthorityContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAuthorityPresenterFactory implements Factory<AuthorityContract.Model> {
  private final AuthorityModule module;

  private final Provider<AccountModel> modelProvider;

  public ProvideAuthorityPresenterFactory(
      AuthorityModule module, Provider<AccountModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AuthorityContract.Model get() {
    // The provider is asked for an AccountModel on each call; if the module returns null,
    // checkNotNull throws a NullPointerException with this message instead of handing null on.
    return Preconditions.checkNotNull(
        module.provideModel(this.modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorityContract.Model> create(
      AuthorityModule module, Provider<AccountModel> modelProvider) {
    return new ProvideAuthorityPresenterFactory(module, modelProvider);
  }

  /**
   * Proxies {@link AuthorityModule#provideModel(AccountModel)}.
   */
  public static AuthorityContract.Model proxyProvideAuthorityPresenter(
      AuthorityModule instance, AccountModel model) {
    return instance.provideModel(model);
  }
}
