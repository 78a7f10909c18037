/*
 * Creates a new UserSignDescViewProvider on each get() call from a single provider value, then
 * applies the members injector to it before handing it back; create() only wraps the constructor.
 */
package com.altevan.ungout.presentation.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserSignDescViewProviderMembersInjector implements Factory<UserSignDescViewProvider> {
  private final MembersInjector<UserSignDescViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public UserSignDescViewProviderMembersInjector(
      MembersInjector<UserSignDescViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    // These null checks take effect only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserSignDescViewProvider get() {
    // The provider is read again on every call, and injectMembers returns the same instance it was
    // given after injection.
    return MembersInjectors.injectMembers(
        membersInjector, new UserSignDescViewProvider(appManagerProvider.get()));
  }

  public static Factory<UserSignDescViewProvider> create(
      MembersInjector<UserSignDescViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new UserSignDescViewProviderMembersInjector(membersInjector, appManagerProvider);
  }
}
