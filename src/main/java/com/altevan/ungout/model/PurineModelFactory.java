/*
 * Dagger factory for PurineModel. get() builds a new PurineModel from the ApiManager,
 * CacheProvider, Gson and Application providers and runs the members injector over it before
 * returning it.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineModelFactory implements Factory<PurineModel> {
  private final MembersInjector<PurineModel> membersInjector;
  private final Provider<ApiManager> modelProvider;
  private final Provider<CacheProvider> apiProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public PurineModelFactory(
      MembersInjector<PurineModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Only takes effect with assertions on; otherwise nulls are stored without error and break
    // get().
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
  public PurineModel get() {
    // modelProvider supplies the ApiManager argument and apiProvider the CacheProvider one, in
    // constructor order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PurineModel(modelProvider.get(), apiProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same providers.
   */
  public static Factory<PurineModel> create(
      MembersInjector<PurineModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PurineModelFactory(membersInjector, modelProvider, apiProvider, gsonProvider, applicationProvider);
  }
}
