/*
 * Dagger factory for NotificationCenterModel. get() pulls ApiManager, CacheProvider, Gson and
 * Application from the providers, constructs the model and passes it through the members injector,
 * creating a new instance on each call.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.cache.CacheProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationCenterModelFactory implements Factory<NotificationCenterModel> {
  private final MembersInjector<NotificationCenterModel> membersInjector;
  private final Provider<ApiManager> modelProvider;
  private final Provider<CacheProvider> apiProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NotificationCenterModelFactory(
      MembersInjector<NotificationCenterModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The null checks run only with Java assertions enabled; without them, a null provider
    // surfaces later in get().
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
  public NotificationCenterModel get() {
    // The providers are read on every get(), so each new model receives whatever they return at
    // that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NotificationCenterModel(modelProvider.get(), apiProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<NotificationCenterModel> create(
      MembersInjector<NotificationCenterModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> apiProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Static shortcut for the constructor, with identical arguments.
    return new NotificationCenterModelFactory(membersInjector, modelProvider, apiProvider, gsonProvider, applicationProvider);
  }
}
