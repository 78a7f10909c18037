/*
 * Creates UserHealthViewProvider objects for Dagger. get() asks its three providers for a model,
 * the Application and an f value, passes them to the constructor in that order, then runs the
 * members injector on the result. The model comes first here, while the general factory passes its
 * model last.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import com.altevan.ungout.model.UserModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserHealthViewProvider_Factory implements Factory<UserHealthViewProvider> {
  private final MembersInjector<UserHealthViewProvider> membersInjector;

  /**
   * This field is typed com.altevan.ungout.model.UserModel, which is not UserContract.UserModel.
   */
  private final Provider<UserModel> healthModelProvider;

  private final Provider<Application> applicationProvider;

  /**
   * This is the last constructor argument here, whereas UserInboxViewProvider_Factory passes its f
   * value first.
   */
  private final Provider<com.jess.arms.base.f> appComponentProvider;

  public UserHealthViewProvider_Factory(
      MembersInjector<UserHealthViewProvider> membersInjector,
      Provider<UserModel> healthModelProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appComponentProvider) {
    // These asserts are checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert healthModelProvider != null;
    this.healthModelProvider = healthModelProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public UserHealthViewProvider get() {
    // If any provider's get() throws, the exception surfaces before the view provider is
    // constructed or injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserHealthViewProvider(
            healthModelProvider.get(), applicationProvider.get(), appComponentProvider.get()));
  }

  public static Factory<UserHealthViewProvider> create(
      MembersInjector<UserHealthViewProvider> membersInjector,
      Provider<UserModel> healthModelProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appComponentProvider) {
    return new UserHealthViewProvider_Factory(
        membersInjector, healthModelProvider, applicationProvider, appComponentProvider);
  }
}
