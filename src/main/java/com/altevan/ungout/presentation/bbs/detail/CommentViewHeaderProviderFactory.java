/*
 * Dagger factory for CommentViewHeaderProvider. On each get() it reads the Application, the
 * com.jess.arms.base.f value and the feed detail model from their providers, builds a new header
 * provider from them in that order, then applies the members injector and returns the injected
 * instance. create() only forwards its four arguments to the constructor.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentViewHeaderProviderFactory
    implements Factory<CommentViewHeaderProvider> {
  private final MembersInjector<CommentViewHeaderProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseProvider;

  private final Provider<FeedDetailContract.FeedDetailModel> detailModelProvider;

  public CommentViewHeaderProviderFactory(
      MembersInjector<CommentViewHeaderProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<FeedDetailContract.FeedDetailModel> detailModelProvider) {
    // These null checks depend on assertions being enabled at run time. Without them, a null
    // provider is stored and fails when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert detailModelProvider != null;
    this.detailModelProvider = detailModelProvider;
  }

  @Override
  public CommentViewHeaderProvider get() {
    // Constructor injection happens first and member injection second, so injected fields are set
    // only after the constructor has run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentViewHeaderProvider(
            applicationProvider.get(), baseProvider.get(), detailModelProvider.get()));
  }

  public static Factory<CommentViewHeaderProvider> create(
      MembersInjector<CommentViewHeaderProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<FeedDetailContract.FeedDetailModel> detailModelProvider) {
    return new CommentViewHeaderProviderFactory(
        membersInjector, applicationProvider, baseProvider, detailModelProvider);
  }
}
