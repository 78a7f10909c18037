/*
 * Dagger factory for CommentViewProvider, the list binder that FeedDetailActivityMembersInjector
 * also receives through a provider. Each get() builds a new CommentViewProvider from the
 * application, base value and detail model providers, and then runs the members injector on it
 * before handing it back.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentViewProviderFactory implements Factory<CommentViewProvider> {
  private final MembersInjector<CommentViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseProvider;

  private final Provider<FeedDetailContract.FeedDetailModel> detailModelProvider;

  public CommentViewProviderFactory(
      MembersInjector<CommentViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<FeedDetailContract.FeedDetailModel> detailModelProvider) {
    // Assert statements are skipped unless assertions are enabled, so they do not guarantee
    // non-null providers in a normal run.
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
  public CommentViewProvider get() {
    // Each call reads all three providers again. Whether the dependencies are shared between calls
    // depends on how those providers are scoped, not on this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentViewProvider(
            applicationProvider.get(), baseProvider.get(), detailModelProvider.get()));
  }

  public static Factory<CommentViewProvider> create(
      MembersInjector<CommentViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<FeedDetailContract.FeedDetailModel> detailModelProvider) {
    return new CommentViewProviderFactory(
        membersInjector, applicationProvider, baseProvider, detailModelProvider);
  }
}
