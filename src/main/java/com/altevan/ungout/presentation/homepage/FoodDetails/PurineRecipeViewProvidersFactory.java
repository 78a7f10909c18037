/*
 * Creates PurineRecipeViewProviders instances. Each get() delegates to createInstance(), which
 * fetches an Application and an f from the stored providers, passes them to the constructor, and
 * then hands the object to the members injector. The factory caches nothing, so each request
 * produces its own object.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineRecipeViewProvidersFactory
    implements Factory<PurineRecipeViewProviders> {
  private final MembersInjector<PurineRecipeViewProviders> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<f> baseProvider;

  public PurineRecipeViewProvidersFactory(
      MembersInjector<PurineRecipeViewProviders> membersInjector,
      Provider<Application> applicationProvider,
      Provider<f> baseProvider) {
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public PurineRecipeViewProviders get() {
    return createInstance();
  }

  public PurineRecipeViewProviders createInstance() {
    // Member injection runs on the fully constructed object, after both provider values have been
    // obtained, with the application first.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PurineRecipeViewProviders(applicationProvider.get(), baseProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but returned as Factory so callers depend only on the
   * interface.
   */
  public static Factory<PurineRecipeViewProviders> create(
      MembersInjector<PurineRecipeViewProviders> membersInjector,
      Provider<Application> applicationProvider,
      Provider<f> baseProvider) {
    return new PurineRecipeViewProvidersFactory(
        membersInjector, applicationProvider, baseProvider);
  }
}
