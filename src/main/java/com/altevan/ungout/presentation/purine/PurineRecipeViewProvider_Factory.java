/*
 * Supplies PurineRecipeViewProvider instances for dependency injection. Each get() creates a new
 * one from the application and the second provider's value, then applies member injection to it.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineRecipeViewProvider_Factory implements Factory<PurineRecipeViewProvider> {
  private final MembersInjector<PurineRecipeViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> serviceProvider;

  public PurineRecipeViewProvider_Factory(
      MembersInjector<PurineRecipeViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> serviceProvider) {
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PurineRecipeViewProvider get() {
    // Nothing is cached, so every get() call asks both providers again and builds a separate view
    // provider.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PurineRecipeViewProvider(applicationProvider.get(), serviceProvider.get()));
  }

  /**
   * Static wrapper around the constructor that returns the factory typed as Factory.
   */
  public static Factory<PurineRecipeViewProvider> create(
      MembersInjector<PurineRecipeViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> serviceProvider) {
    return new PurineRecipeViewProvider_Factory(membersInjector, applicationProvider, serviceProvider);
  }
}
