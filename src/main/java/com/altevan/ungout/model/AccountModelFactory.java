/*
 * Dagger factory that builds MedicineModel instances. get() reads ApiManager, CacheProvider, Gson
 * and Application from its providers, passes them to the MedicineModel constructor and hands the
 * new object to the members injector. Each get() call creates a fresh instance.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountModelFactory implements Factory<MedicineModel> {
  private final MembersInjector<MedicineModel> membersInjector;
  private final Provider<ApiManager> modelProvider;
  private final Provider<CacheProvider> apiProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public AccountModelFactory(
      MembersInjector<MedicineModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MedicineModel get() {
    // modelProvider feeds the first constructor argument and apiProvider the second, matching
    // their declared types ApiManager and CacheProvider.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MedicineModel(modelProvider.get(), apiProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments as the constructor.
   */
  public static Factory<MedicineModel> create(
      MembersInjector<MedicineModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AccountModelFactory(membersInjector, modelProvider, apiProvider, gsonProvider, applicationProvider);
  }
}
