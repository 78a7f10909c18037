/*
 * Creates UserGeneralViewProvider objects for Dagger. get() pulls one value from each of the three
 * constructor providers, in the order f, Application, UserContract.UserModel, and builds the view
 * provider with them. It then applies the members injector to the new object and returns it.
 * create is a static shorthand for the constructor.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserGeneralViewProvider_Factory implements Factory<UserGeneralViewProvider> {
  private final MembersInjector<UserGeneralViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appComponentProvider;

  private final Provider<Application> applicationProvider;

  /**
   * This is typed by the contract's UserModel interface, so any implementation bound to that
   * interface is accepted.
   */
  private final Provider<UserContract.UserModel> modelProvider;

  public UserGeneralViewProvider_Factory(
      MembersInjector<UserGeneralViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appComponentProvider,
      Provider<Application> applicationProvider,
      Provider<UserContract.UserModel> modelProvider) {
    // These asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserGeneralViewProvider get() {
    // Java evaluates constructor arguments left to right, so the three providers are asked in that
    // order. The members injector runs only after the constructor has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserGeneralViewProvider(
            appComponentProvider.get(), applicationProvider.get(), modelProvider.get()));
  }

  public static Factory<UserGeneralViewProvider> create(
      MembersInjector<UserGeneralViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appComponentProvider,
      Provider<Application> applicationProvider,
      Provider<UserContract.UserModel> modelProvider) {
    return new UserGeneralViewProvider_Factory(
        membersInjector, appComponentProvider, applicationProvider, modelProvider);
  }
}
