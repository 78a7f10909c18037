/*
 * A Dagger factory for NetErrorProviders. Each get() builds a new instance from the application
 * provider's current value and then applies members injection to it. The constructor asserts that
 * both collaborators are non-null when assertions are enabled.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NetErrorProvidersFactory implements Factory<NetErrorProviders> {
  private final MembersInjector<NetErrorProviders> membersInjector;

  private final Provider<Application> applicationProvider;

  public NetErrorProvidersFactory(
      MembersInjector<NetErrorProviders> membersInjector,
      Provider<Application> applicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetErrorProviders get() {
    // The provider is resolved on each call, so no Application is captured when the factory is
    // built.
    return MembersInjectors.injectMembers(
        membersInjector, new NetErrorProviders(applicationProvider.get()));
  }

  public static Factory<NetErrorProviders> create(
      MembersInjector<NetErrorProviders> membersInjector,
      Provider<Application> applicationProvider) {
    return new NetErrorProvidersFactory(membersInjector, applicationProvider);
  }
}
