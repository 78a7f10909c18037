/*
 * Creates UserInfoViewProvider objects for Dagger from the Application and an f value, then runs
 * the members injector on each new object before returning it. It takes the same two provider
 * types as UserInboxViewProvider_Factory, but in the opposite order.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoViewProvider_Factory implements Factory<UserInfoViewProvider> {
  private final MembersInjector<UserInfoViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> appComponentProvider;

  public UserInfoViewProvider_Factory(
      MembersInjector<UserInfoViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appComponentProvider) {
    // These asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public UserInfoViewProvider get() {
    // The Application is fetched before the f value, matching the constructor's parameter order. A
    // new instance is built on every call.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserInfoViewProvider(applicationProvider.get(), appComponentProvider.get()));
  }

  public static Factory<UserInfoViewProvider> create(
      MembersInjector<UserInfoViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appComponentProvider) {
    return new UserInfoViewProvider_Factory(
        membersInjector, applicationProvider, appComponentProvider);
  }
}
