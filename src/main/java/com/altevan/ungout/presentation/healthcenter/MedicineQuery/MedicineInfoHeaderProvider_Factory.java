/*
 * Supplies MedicineInfoHeaderProvider objects. Each get() call asks the Gson and
 * com.jess.arms.base.f providers for a value, builds a new header provider from them and runs the
 * members injector on it before returning. create is a static shorthand for the constructor, which
 * keeps both providers for the factory's lifetime.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MedicineInfoHeaderProvider_Factory implements Factory<MedicineInfoHeaderProvider> {
  private final MembersInjector<MedicineInfoHeaderProvider> membersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public MedicineInfoHeaderProvider_Factory(
      MembersInjector<MedicineInfoHeaderProvider> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MedicineInfoHeaderProvider get() {
    // No caching happens here, so whether calls share one Gson depends only on what gsonProvider
    // returns.
    return MembersInjectors.injectMembers(
        membersInjector, new MedicineInfoHeaderProvider(gsonProvider.get(), appManagerProvider.get()));
  }

  public static Factory<MedicineInfoHeaderProvider> create(
      MembersInjector<MedicineInfoHeaderProvider> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new MedicineInfoHeaderProvider_Factory(membersInjector, gsonProvider, appManagerProvider);
  }
}
