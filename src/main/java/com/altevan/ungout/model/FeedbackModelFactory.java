/*
 * Builds AccountModel instances for Dagger. get() draws a value from each of six providers,
 * constructs an AccountModel with them, and hands the result to the members injector before
 * returning it. Apart from the type it builds and the extra provider for com.jess.arms.base.f, it
 * follows the same steps as BbsModelFactory.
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

public final class FeedbackModelFactory implements Factory<AccountModel> {
  private final MembersInjector<AccountModel> membersInjector;

  private final Provider<ApiManager> modelProvider;

  private final Provider<CacheProvider> serviceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Extra dependency compared with BbsModelFactory, passed to AccountModel as the sixth
   * constructor argument.
   */
  private final Provider<com.jess.arms.base.f> baseProvider;

  public FeedbackModelFactory(
      MembersInjector<AccountModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException in get().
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
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public AccountModel get() {
    // A fresh AccountModel is created on each call, and membersInjector then fills its injected
    // members. Arguments follow AccountModel's constructor order: ApiManager, CacheProvider, Gson,
    // Application, then the com.jess.arms.base.f value.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AccountModel(
            modelProvider.get(),
            serviceProvider.get(),
            gsonProvider.get(),
            applicationProvider.get(),
            baseProvider.get()));
  }

  public static Factory<AccountModel> create(
      MembersInjector<AccountModel> membersInjector,
      Provider<ApiManager> modelProvider,
      Provider<CacheProvider> serviceProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider) {
    // Static helper that forwards all six providers to the constructor in the same order.
    return new FeedbackModelFactory(
        membersInjector,
        modelProvider,
        serviceProvider,
        gsonProvider,
        applicationProvider,
        baseProvider);
  }
}
