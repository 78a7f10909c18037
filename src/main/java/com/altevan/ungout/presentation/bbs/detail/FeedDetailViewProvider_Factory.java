/*
 * Creates FeedDetailViewProvider from three providers (Application, appContext and the detail
 * model), then runs member injection on it. Each get() builds a new instance from fresh provider
 * values, and create() wires the providers in.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedDetailViewProvider_Factory implements Factory<FeedDetailViewProvider> {
  private final MembersInjector<FeedDetailViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> appContextProvider;

  private final Provider<FeedDetailContract.FeedDetailModel> modelProvider;

  public FeedDetailViewProvider_Factory(
      MembersInjector<FeedDetailViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appContextProvider,
      Provider<FeedDetailContract.FeedDetailModel> modelProvider) {
    // These null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedDetailViewProvider get() {
    // The argument order (application, appContext, model) must match the FeedDetailViewProvider
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedDetailViewProvider(
            applicationProvider.get(), appContextProvider.get(), modelProvider.get()));
  }

  /**
   * Wraps the constructor so callers hold the result as a Factory.
   */
  public static Factory<FeedDetailViewProvider> create(
      MembersInjector<FeedDetailViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appContextProvider,
      Provider<FeedDetailContract.FeedDetailModel> modelProvider) {
    return new FeedDetailViewProvider_Factory(
        membersInjector, applicationProvider, appContextProvider, modelProvider);
  }
}
