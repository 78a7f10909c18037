/*
 * Dagger factory for AuthGeneralViewProvider. Each get() builds a new instance through its
 * three-argument constructor, using values from the application, the com.jess.arms.base.f provider
 * and the AuthorityContract.Model provider. It then runs the members injector on the new object
 * before returning it. create() only wraps the constructor.
 */
package com.altevan.ungout.presentation.authority;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthGeneralViewProvider_Factory implements Factory<AuthGeneralViewProvider> {
  private final MembersInjector<AuthGeneralViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  private final Provider<AuthorityContract.Model> authApiProvider;

  public AuthGeneralViewProvider_Factory(
      MembersInjector<AuthGeneralViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<AuthorityContract.Model> authApiProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise
    // surfaces on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthGeneralViewProvider get() {
    // Constructor injection happens first, then field injection via membersInjector. The object
    // returned is the same one that was just constructed.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AuthGeneralViewProvider(applicationProvider.get(), appManagerProvider.get(), authApiProvider.get()));
  }

  public static Factory<AuthGeneralViewProvider> create(
      MembersInjector<AuthGeneralViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<AuthorityContract.Model> authApiProvider) {
    return new AuthGeneralViewProvider_Factory(
        membersInjector, applicationProvider, appManagerProvider, authApiProvider);
  }
}
