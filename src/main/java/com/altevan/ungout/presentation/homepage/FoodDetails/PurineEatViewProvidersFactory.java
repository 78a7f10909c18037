/*
 * Creates PurineEatViewProviders on demand. createInstance(), reached through get(), reads an
 * Application from its provider, builds the object with it, and then lets the members injector
 * populate the remaining fields. Every call constructs a new object, because the factory stores
 * only the injector and the provider.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineEatViewProvidersFactory
    implements Factory<PurineEatViewProviders> {
  private final MembersInjector<PurineEatViewProviders> membersInjector;

  private final Provider<Application> applicationProvider;

  public PurineEatViewProvidersFactory(
      MembersInjector<PurineEatViewProviders> membersInjector,
      Provider<Application> applicationProvider) {
    // These are Java asserts, so with assertions disabled a null argument passes silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PurineEatViewProviders get() {
    return createInstance();
  }

  public PurineEatViewProviders createInstance() {
    // The provider is called once per instance, and member injection follows construction.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineEatViewProviders(applicationProvider.get()));
  }

  public static Factory<PurineEatViewProviders> create(
      MembersInjector<PurineEatViewProviders> membersInjector,
      Provider<Application> applicationProvider) {
    return new PurineEatViewProvidersFactory(membersInjector, applicationProvider);
  }
}
