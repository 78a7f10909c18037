/*
 * Supplies PurineCollocationViewProviders objects. The factory holds a members injector plus
 * providers for an Application and an f. Each get() goes through createInstance(), which pulls one
 * value from each provider, passes both to the constructor, and then runs member injection on the
 * new object. The factory keeps no instance, so every call returns a fresh one.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineCollocationViewProvidersFactory
    implements Factory<PurineCollocationViewProviders> {
  private final MembersInjector<PurineCollocationViewProviders> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<f> baseProvider;

  public PurineCollocationViewProvidersFactory(
      MembersInjector<PurineCollocationViewProviders> membersInjector,
      Provider<Application> applicationProvider,
      Provider<f> baseProvider) {
    // These asserts fire only with assertions enabled. Without them, a null provider is stored
    // here and is not noticed until the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public PurineCollocationViewProviders get() {
    return createInstance();
  }

  public PurineCollocationViewProviders createInstance() {
    // The providers are queried before construction, with the application first. Member injection
    // happens only after the constructor returns, so the constructor cannot rely on injected
    // fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PurineCollocationViewProviders(applicationProvider.get(), baseProvider.get()));
  }

  public static Factory<PurineCollocationViewProviders> create(
      MembersInjector<PurineCollocationViewProviders> membersInjector,
      Provider<Application> applicationProvider,
      Provider<f> baseProvider) {
    return new PurineCollocationViewProvidersFactory(
        membersInjector, applicationProvider, baseProvider);
  }
}
