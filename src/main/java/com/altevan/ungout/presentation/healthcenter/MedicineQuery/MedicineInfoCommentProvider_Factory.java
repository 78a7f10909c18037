/*
 * Builds MedicineInfoCommentProvider instances. get() pulls an Application, a com.jess.arms.base.f
 * and a HealthCenterBaseContract.Model from their providers and passes them to the constructor in
 * that order. It then runs the members injector on the new object and returns it. Nothing is
 * cached, so every get() call yields a separate instance with freshly requested dependencies, and
 * create is a static shorthand for the constructor.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.app.Application;

import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MedicineInfoCommentProvider_Factory implements Factory<MedicineInfoCommentProvider> {
  private final MembersInjector<MedicineInfoCommentProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  private final Provider<HealthCenterBaseContract.Model> helperProvider;

  public MedicineInfoCommentProvider_Factory(
      MembersInjector<MedicineInfoCommentProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<HealthCenterBaseContract.Model> helperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public MedicineInfoCommentProvider get() {
    // MembersInjectors.injectMembers returns the instance it injected. This lets construction and
    // field injection happen in one expression.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MedicineInfoCommentProvider(
            applicationProvider.get(), appManagerProvider.get(), helperProvider.get()));
  }

  public static Factory<MedicineInfoCommentProvider> create(
      MembersInjector<MedicineInfoCommentProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<HealthCenterBaseContract.Model> helperProvider) {
    return new MedicineInfoCommentProvider_Factory(
        membersInjector, applicationProvider, appManagerProvider, helperProvider);
  }
}
