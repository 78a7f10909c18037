package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new NewHomeModel on each get().
 */
public final class NewHomeModelFactory implements Factory<NewHomeModel> {
  private final MembersInjector<NewHomeModel> membersInjector;
  private final Provider<ApiManager> modelProvider;
  private final Provider<CacheProvider> apiProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NewHomeModelFactory(
      MembersInjector<NewHomeModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Assertions only check for null when they are enabled at runtime.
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
  public NewHomeModel get() {
    // Injects members after construction; the constructor arguments follow the provider order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NewHomeModel(modelProvider.get(), apiProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator that delegates to the constructor.
   */
  public static Factory<NewHomeModel> create(
      MembersInjector<NewHomeModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewHomeModelFactory(membersInjector, modelProvider, apiProvider, gsonProvider, applicationProvider);
  }
}
