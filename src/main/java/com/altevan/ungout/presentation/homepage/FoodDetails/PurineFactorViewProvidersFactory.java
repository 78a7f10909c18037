/*
 * Hands out PurineFactorViewProviders objects. Each get() goes through createInstance(), which
 * takes one f from the stored provider, passes it to the constructor, and then applies member
 * injection to the new object. The factory holds no built instance, so repeated calls give
 * separate objects.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineFactorViewProvidersFactory
    implements Factory<PurineFactorViewProviders> {
  private final MembersInjector<PurineFactorViewProviders> membersInjector;

  private final Provider<f> baseProvider;

  public PurineFactorViewProvidersFactory(
      MembersInjector<PurineFactorViewProviders> membersInjector,
      Provider<f> baseProvider) {
    // Null checks here rely on assert and run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public PurineFactorViewProviders get() {
    return createInstance();
  }

  public PurineFactorViewProviders createInstance() {
    // The f value is fetched anew for every instance, and injected fields are filled only after
    // construction.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineFactorViewProviders(baseProvider.get()));
  }

  public static Factory<PurineFactorViewProviders> create(
      MembersInjector<PurineFactorViewProviders> membersInjector,
      Provider<f> baseProvider) {
    return new PurineFactorViewProvidersFactory(membersInjector, baseProvider);
  }
}
