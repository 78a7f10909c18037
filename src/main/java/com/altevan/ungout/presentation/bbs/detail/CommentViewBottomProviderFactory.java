/*
 * Dagger factory for CommentViewBottomProvider. Each get() takes an Application, the
 * com.jess.arms.base.f value and a FeedDetailContract.FeedDetailModel from their providers, passes
 * them in that order to the constructor, and then runs the members injector on the new object
 * before returning it. Every get() call constructs a new provider object, whatever the supplied
 * providers return.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentViewBottomProviderFactory
    implements Factory<CommentViewBottomProvider> {
  private final MembersInjector<CommentViewBottomProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseProvider;

  private final Provider<FeedDetailContract.FeedDetailModel> detailModelProvider;

  public CommentViewBottomProviderFactory(
      MembersInjector<CommentViewBottomProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<FeedDetailContract.FeedDetailModel> detailModelProvider) {
    // The asserts check only when assertions are enabled. A null provider otherwise surfaces as a
    // NullPointerException on the first get().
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
  public CommentViewBottomProvider get() {
    // The argument order must match the CommentViewBottomProvider constructor: application, base
    // value, detail model. injectMembers returns the instance it was given, after field injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentViewBottomProvider(
            applicationProvider.get(), baseProvider.get(), detailModelProvider.get()));
  }

  public static Factory<CommentViewBottomProvider> create(
      MembersInjector<CommentViewBottomProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<FeedDetailContract.FeedDetailModel> detailModelProvider) {
    return new CommentViewBottomProviderFactory(
        membersInjector, applicationProvider, baseProvider, detailModelProvider);
  }
}
