/*
 * Turns the BbsModel supplied by repositoryProvider into the BbsContract.Model binding by passing
 * it through BbsModule.providePresenter, which returns the same object. get asks the provider
 * first, so whether it gets a new or a cached BbsModel depends on how that provider was built.
 */
package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.BbsModel;
import com.altevan.ungout.presentation.bbs.BbsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbsPresenterFactory implements Factory<BbsContract.Model> {
  private final BbsModule module;

  private final Provider<BbsModel> repositoryProvider;

  public BbsPresenterFactory(
      BbsModule module, Provider<BbsModel> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BbsContract.Model get() {
    // A null from the module is turned into NullPointerException with this message here rather
    // than being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BbsContract.Model> create(
      BbsModule module, Provider<BbsModel> repositoryProvider) {
    return new BbsPresenterFactory(module, repositoryProvider);
  }

  public static BbsContract.Model proxyProvidePresenter(BbsModule instance, BbsModel model) {
    return instance.providePresenter(model);
  }
}
