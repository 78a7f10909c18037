/*
 * Supplies BbsModel instances to Dagger. get() reads one value from each of its four providers,
 * passes them to the BbsModel constructor, and then runs the members injector over the new object.
 * Each get() call creates a new BbsModel.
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

public final class BbsModelFactory implements Factory<BbsModel> {
  private final MembersInjector<BbsModel> membersInjector;

  private final Provider<ApiManager> modelProvider;

  private final Provider<CacheProvider> serviceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * fails later inside get().
   */
  public BbsModelFactory(
      MembersInjector<BbsModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BbsModel get() {
    // modelProvider supplies the ApiManager and serviceProvider the CacheProvider, matching the
    // order of BbsModel's constructor. Field injection by membersInjector happens only after
    // construction, so injected members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BbsModel(
            modelProvider.get(),
            serviceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static helper that does the same thing as calling the constructor with these five arguments.
   */
  public static Factory<BbsModel> create(
      MembersInjector<BbsModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BbsModelFactory(membersInjector, modelProvider, serviceProvider, gsonProvider, applicationProvider);
  }
}
