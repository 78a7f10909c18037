/*
 * Supplies PurineFactorsViewProviders. get() forwards to createInstance(), where the object is
 * constructed with an f taken from the provider and then run through the members injector. Because
 * no instance is kept, every get() call returns a newly built object.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineFactorsViewProvidersFactory
    implements Factory<PurineFactorsViewProviders> {
  private final MembersInjector<PurineFactorsViewProviders> membersInjector;

  private final Provider<f> baseProvider;

  public PurineFactorsViewProvidersFactory(
      MembersInjector<PurineFactorsViewProviders> membersInjector,
      Provider<f> baseProvider) {
    // Assert-based checks: disabled assertions let a null injector or provider be stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public PurineFactorsViewProviders get() {
    return createInstance();
  }

  public PurineFactorsViewProviders createInstance() {
    // Construction comes first and member injection second, so the constructor cannot see injected
    // fields.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineFactorsViewProviders(baseProvider.get()));
  }

  public static Factory<PurineFactorsViewProviders> create(
      MembersInjector<PurineFactorsViewProviders> membersInjector,
      Provider<f> baseProvider) {
    return new PurineFactorsViewProvidersFactory(membersInjector, baseProvider);
  }
}
