/*
 * Supplies UserModel instances. get() constructs a new UserModel from the current value of four
 * providers and passes it to the members injector before returning it. It has the same structure
 * as BbsModelFactory and differs only in the type it builds.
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

public final class UserModelFactory implements Factory<UserModel> {
  private final MembersInjector<UserModel> membersInjector;

  private final Provider<ApiManager> modelProvider;

  private final Provider<CacheProvider> serviceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserModelFactory(
      MembersInjector<UserModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each assert checks a provider only when assertions are enabled. With assertions off, a null
    // provider surfaces as a NullPointerException in get().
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
  public UserModel get() {
    // The provider order ApiManager, CacheProvider, Gson, Application matches UserModel's @Inject
    // constructor. That constructor casts the Application to WeApplication, so a provider
    // returning any other Application type makes get() throw ClassCastException.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserModel(
            modelProvider.get(),
            serviceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<UserModel> create(
      MembersInjector<UserModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Static shortcut that takes the same arguments, in the same order, as the constructor.
    return new UserModelFactory(
        membersInjector, modelProvider, serviceProvider, gsonProvider, applicationProvider);
  }
}
