/*
 * A Dagger factory for InspectionModel. It holds one Provider for each constructor argument and a
 * MembersInjector. On each request it pulls a value from every provider, calls the constructor
 * with them, and then runs members injection on the new object. The static create method is how
 * generated components get the factory.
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

/**
 * Builds a new InspectionModel for each get(); the component scopes it.
 */
public final class InspectionModelFactory implements Factory<InspectionModel> {
  /**
   * This injector runs after the constructor returns, so any field injection sees an object that
   * is already built.
   */
  private final MembersInjector<InspectionModel> membersInjector;

  private final Provider<ApiManager> repositoryManagerProvider;

  private final Provider<CacheProvider> dataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public InspectionModelFactory(
      MembersInjector<InspectionModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Java asserts run only when assertions are enabled. Otherwise a null provider is stored
    // without a check and fails later, with a NullPointerException inside createInstance.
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
  public InspectionModel get() {
    return createInstance();
  }

  public InspectionModel createInstance() {
    // The providers are called in constructor-parameter order. Whether each one hands back a
    // shared or a new object is up to that provider, not this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InspectionModel(
            repositoryManagerProvider.get(),
            dataSourceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  /**
   * This builds the same object as the constructor but returns it as the Factory interface, which
   * is how it is handed to generated code.
   */
  public static Factory<InspectionModel> create(
      MembersInjector<InspectionModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new InspectionModelFactory(
        membersInjector,
        repositoryManagerProvider,
        dataSourceProvider,
        gsonProvider,
        applicationProvider);
  }
}
