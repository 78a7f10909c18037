/*
 * Produces PurineContentViewProviders instances. get() calls createInstance(), which asks the
 * application provider for an Application, constructs the object with it, and passes the result
 * through the members injector before returning it. No instance is cached, so each get() yields a
 * new object.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineContentViewProvidersFactory
    implements Factory<PurineContentViewProviders> {
  private final MembersInjector<PurineContentViewProviders> membersInjector;

  private final Provider<Application> applicationProvider;

  public PurineContentViewProvidersFactory(
      MembersInjector<PurineContentViewProviders> membersInjector,
      Provider<Application> applicationProvider) {
    // Both checks are assert statements and are skipped unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PurineContentViewProviders get() {
    return createInstance();
  }

  public PurineContentViewProviders createInstance() {
    // Injected members are set only after the constructor finishes, so the constructor sees only
    // the Application argument.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineContentViewProviders(applicationProvider.get()));
  }

  public static Factory<PurineContentViewProviders> create(
      MembersInjector<PurineContentViewProviders> membersInjector,
      Provider<Application> applicationProvider) {
    return new PurineContentViewProvidersFactory(membersInjector, applicationProvider);
  }
}
