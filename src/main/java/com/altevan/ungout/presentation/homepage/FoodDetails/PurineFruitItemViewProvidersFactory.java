/*
 * Builds PurineFruitItemViewProviders objects. The constructor or the static create() stores a
 * members injector together with providers for an Application and an f. createInstance(), called
 * by get(), draws one value from each provider, constructs the object with them in that order, and
 * then runs member injection. A new instance is made on every call.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineFruitItemViewProvidersFactory
    implements Factory<PurineFruitItemViewProviders> {
  private final MembersInjector<PurineFruitItemViewProviders> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<f> baseProvider;

  public PurineFruitItemViewProvidersFactory(
      MembersInjector<PurineFruitItemViewProviders> membersInjector,
      Provider<Application> applicationProvider,
      Provider<f> baseProvider) {
    // All three checks are asserts, so they guard nothing when assertions are off, and a null
    // would show up only at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public PurineFruitItemViewProviders get() {
    return createInstance();
  }

  public PurineFruitItemViewProviders createInstance() {
    // The application provider is read before the f provider, matching the constructor's parameter
    // order. Injection happens after the constructor returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PurineFruitItemViewProviders(applicationProvider.get(), baseProvider.get()));
  }

  /**
   * Static entry point that returns the same factory the constructor would build, typed as the
   * Factory interface.
   */
  public static Factory<PurineFruitItemViewProviders> create(
      MembersInjector<PurineFruitItemViewProviders> membersInjector,
      Provider<Application> applicationProvider,
      Provider<f> baseProvider) {
    return new PurineFruitItemViewProvidersFactory(
        membersInjector, applicationProvider, baseProvider);
  }
}
