/*
 * Creates a new UserSignOptViewProvider on each get() call from two provider values, then applies
 * the members injector to it and returns it. create() just forwards its arguments to the
 * constructor, so each factory built through it still yields a separate object per get() call.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserSignOptViewProviderMembersInjector implements Factory<UserSignOptViewProvider> {
  private final MembersInjector<UserSignOptViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public UserSignOptViewProviderMembersInjector(
      MembersInjector<UserSignOptViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<Application> applicationProvider) {
    // These asserts reject nulls only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserSignOptViewProvider get() {
    // Both providers are read afresh on each call, in the order com.jess.arms.base.f value then
    // Application, matching the constructor's parameter order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserSignOptViewProvider(appManagerProvider.get(), applicationProvider.get()));
  }

  public static Factory<UserSignOptViewProvider> create(
      MembersInjector<UserSignOptViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new UserSignOptViewProviderMembersInjector(
        membersInjector, appManagerProvider, applicationProvider);
  }
}
