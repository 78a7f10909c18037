/*
 * The Dagger factory for KnowledgeModel. It works like the other model factories: it stores the
 * members injector and one provider for each of the four constructor arguments. Then get and
 * createInstance build the model from fresh provider values and inject its members. The static
 * create method wraps the constructor for component code.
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
 * Builds a new KnowledgeModel on every get(); no instance is kept here, so any sharing within
 * BaikeScope depends on the component that holds this factory.
 */
public final class KnowledgeModel_Factory implements Factory<KnowledgeModel> {
  /**
   * This injector is applied to each built model before it is returned, after the constructor has
   * run.
   */
  private final MembersInjector<KnowledgeModel> membersInjector;

  private final Provider<ApiManager> repositoryManagerProvider;

  private final Provider<CacheProvider> dataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KnowledgeModel_Factory(
      MembersInjector<KnowledgeModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each null check is an assert, so it has effect only with assertions on. A missing provider
    // would otherwise surface at the first get().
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
  public KnowledgeModel get() {
    // get has no cache, so two calls give two different KnowledgeModel objects.
    return createInstance();
  }

  public KnowledgeModel createInstance() {
    // The provider order matches the KnowledgeModel constructor: ApiManager, CacheProvider, Gson,
    // Application.
    return MembersInjectors.injectMembers(
        membersInjector,
        new KnowledgeModel(
            repositoryManagerProvider.get(),
            dataSourceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<KnowledgeModel> create(
      MembersInjector<KnowledgeModel> membersInjector,
      Provider<ApiManager> repositoryManagerProvider,
      Provider<CacheProvider> dataSourceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KnowledgeModel_Factory(
        membersInjector,
        repositoryManagerProvider,
        dataSourceProvider,
        gsonProvider,
        applicationProvider);
  }
}
