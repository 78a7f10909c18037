/*
 * Creates UserInboxViewProvider objects for Dagger. Each one is built from an f value and the
 * Application, and the members injector runs on it before it is returned. Unlike the general and
 * health factories, this one takes no model provider.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInboxViewProvider_Factory implements Factory<UserInboxViewProvider> {
  private final MembersInjector<UserInboxViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appComponentProvider;

  private final Provider<Application> applicationProvider;

  public UserInboxViewProvider_Factory(
      MembersInjector<UserInboxViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appComponentProvider,
      Provider<Application> applicationProvider) {
    // These asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserInboxViewProvider get() {
    // The f value is fetched first, then the Application, matching the constructor order. A new
    // instance is built on every call.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserInboxViewProvider(appComponentProvider.get(), applicationProvider.get()));
  }

  public static Factory<UserInboxViewProvider> create(
      MembersInjector<UserInboxViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appComponentProvider,
      Provider<Application> applicationProvider) {
    return new UserInboxViewProvider_Factory(
        membersInjector, appComponentProvider, applicationProvider);
  }
}
