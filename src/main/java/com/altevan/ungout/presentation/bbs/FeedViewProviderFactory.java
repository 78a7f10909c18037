/*
 * Dagger factory for FeedViewProvider, which needs three collaborators: the Application, a
 * com.jess.arms.base.f value and a BbsContract.Model. On every call newInstance fetches one value
 * from each provider and hands them to the FeedViewProvider constructor in that order. It runs the
 * members injector on the new instance before returning it. get() simply forwards to newInstance.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedViewProviderFactory implements Factory<FeedViewProvider> {
  private final MembersInjector<FeedViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseActivityProvider;

  private final Provider<BbsContract.Model> bbsServiceProvider;

  public FeedViewProviderFactory(
      MembersInjector<FeedViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseActivityProvider,
      Provider<BbsContract.Model> bbsServiceProvider) {
    // With assertions disabled these checks do nothing, and a null provider is noticed only when
    // newInstance calls get() on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
    assert bbsServiceProvider != null;
    this.bbsServiceProvider = bbsServiceProvider;
  }

  @Override
  public FeedViewProvider get() {
    return newInstance();
  }

  public FeedViewProvider newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedViewProvider(
            applicationProvider.get(), baseActivityProvider.get(), bbsServiceProvider.get()));
  }

  /**
   * Takes the same four arguments, in the same order, as the constructor.
   */
  public static Factory<FeedViewProvider> create(
      MembersInjector<FeedViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseActivityProvider,
      Provider<BbsContract.Model> bbsServiceProvider) {
    return new FeedViewProviderFactory(
        membersInjector, applicationProvider, baseActivityProvider, bbsServiceProvider);
  }
}
