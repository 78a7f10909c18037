/*
 * A Dagger factory that builds a FeedModel from four providers and then runs the FeedModel members
 * injector on the new object. Each get() constructs a fresh instance and pulls a new value from
 * every provider. The factory caches nothing itself, so any reuse within BbsScope has to come from
 * whatever holds the factory.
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

public final class FeedModelFactory implements Factory<FeedModel> {
  private final MembersInjector<FeedModel> membersInjector;

  private final Provider<ApiManager> repositoryProvider;

  private final Provider<CacheProvider> serviceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedModelFactory(
      MembersInjector<FeedModel> membersInjector,
      Provider<ApiManager> repositoryProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored
    // silently and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedModel get() {
    // The constructor arguments are resolved in declaration order. injectMembers then processes
    // the new FeedModel and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedModel(
            repositoryProvider.get(),
            serviceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  /**
   * A static equivalent of the constructor, taking the same five arguments in the same order.
   */
  public static Factory<FeedModel> create(
      MembersInjector<FeedModel> membersInjector,
      Provider<ApiManager> repositoryProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FeedModelFactory(
        membersInjector, repositoryProvider, serviceProvider, gsonProvider, applicationProvider);
  }
}
