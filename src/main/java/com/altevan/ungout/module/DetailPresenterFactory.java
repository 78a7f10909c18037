/*
 * Produces the FeedDetailContract.FeedDetailModel binding by taking a FeedModel from
 * repositoryProvider and passing it through DetailModule.providePresenter, which returns it
 * unchanged. The provider is queried on every get, so whether each call gets the same FeedModel
 * depends on that provider.
 */
package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.FeedModel;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPresenterFactory implements Factory<FeedDetailContract.FeedDetailModel> {
  private final DetailModule module;

  private final Provider<FeedModel> repositoryProvider;

  public DetailPresenterFactory(
      DetailModule module, Provider<FeedModel> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedDetailContract.FeedDetailModel get() {
    // A null from the module is reported here as NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedDetailContract.FeedDetailModel> create(
      DetailModule module, Provider<FeedModel> repositoryProvider) {
    return new DetailPresenterFactory(module, repositoryProvider);
  }

  /**
   * Skips the null check that get applies.
   */
  public static FeedDetailContract.FeedDetailModel proxyProvidePresenter(
      DetailModule instance, FeedModel model) {
    return instance.providePresenter(model);
  }
}
