/*
 * Produces the UrineContract.Model binding: get obtains a UrineModel from repositoryProvider and
 * passes it through UrineModule.providePresenter, which returns the same object. The provider is
 * asked on every call, so whether repeated calls share one UrineModel depends on how that provider
 * was built.
 */
package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.UrineModel;
import com.altevan.ungout.presentation.urine.UrineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrinePresenterFactory implements Factory<UrineContract.Model> {
  private final UrineModule module;

  private final Provider<UrineModel> repositoryProvider;

  public UrinePresenterFactory(
      UrineModule module, Provider<UrineModel> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UrineContract.Model get() {
    // A null from the module becomes NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrineContract.Model> create(
      UrineModule module, Provider<UrineModel> repositoryProvider) {
    return new UrinePresenterFactory(module, repositoryProvider);
  }

  public static UrineContract.Model proxyProvidePresenter(UrineModule instance, UrineModel model) {
    return instance.providePresenter(model);
  }
}
