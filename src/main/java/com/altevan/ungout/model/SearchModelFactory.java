/*
 * Dagger factory for SearchModel. It holds a MembersInjector and one Provider per SearchModel
 * constructor argument. Each get() draws a value from all four providers, constructs a new
 * SearchModel and passes it through member injection before returning it. The static create method
 * builds the same factory as the public constructor.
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

public final class SearchModelFactory implements Factory<SearchModel> {
  private final MembersInjector<SearchModel> membersInjector;

  private final Provider<ApiManager> repositoryManagerProvider;

  private final Provider<CacheProvider> dataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchModelFactory(
      MembersInjector<SearchModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Null checks that run only with assertions enabled; with them off, a null provider is stored
    // and the NullPointerException appears on the first get().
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
  public SearchModel get() {
    return createInstance();
  }

  /**
   * The providers are asked in constructor-parameter order, and injectMembers hands back the very
   * instance it injected.
   */
  public SearchModel createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchModel(
            repositoryManagerProvider.get(),
            dataSourceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<SearchModel> create(
      MembersInjector<SearchModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SearchModelFactory(
        membersInjector,
        repositoryManagerProvider,
        dataSourceProvider,
        gsonProvider,
        applicationProvider);
  }
}
