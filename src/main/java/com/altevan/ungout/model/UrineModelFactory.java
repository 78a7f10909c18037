/*
 * Produces UrineModel instances for Dagger. It stores a MembersInjector and a Provider for the API
 * manager, cache provider, Gson and Application. get() fetches one value from each provider, calls
 * the UrineModel constructor and runs member injection on the new object, so two calls yield two
 * distinct models. create builds a factory exactly as the constructor does.
 */
package com.altevan.ungout.model;

import android.app.Application;

import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineModelFactory implements Factory<UrineModel> {
  private final MembersInjector<UrineModel> membersInjector;

  private final Provider<ApiManager> repositoryManagerProvider;

  private final Provider<CacheProvider> dataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UrineModelFactory(
      MembersInjector<UrineModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each assert guards one constructor argument against null, but only when assertions are
    // enabled at runtime; otherwise the null surfaces as a NullPointerException in createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UrineModel get() {
    return createInstance();
  }

  /**
   * Member injection runs after construction, and injectMembers returns the object it received.
   */
  public UrineModel createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new UrineModel(
            repositoryManagerProvider.get(),
            dataSourceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<UrineModel> create(
      MembersInjector<UrineModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UrineModelFactory(
        membersInjector,
        repositoryManagerProvider,
        dataSourceProvider,
        gsonProvider,
        applicationProvider);
  }
}
