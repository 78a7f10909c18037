/*
 * Builds MedicineInfoCommentTitleProvider instances by constructing one from the
 * com.jess.arms.base.f and Application providers and applying the members injector before
 * returning it. Each get() makes a new object, and create only wraps the constructor.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MedicineInfoCommentTitleProvider_Factory implements Factory<MedicineInfoCommentTitleProvider> {
  private final MembersInjector<MedicineInfoCommentTitleProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public MedicineInfoCommentTitleProvider_Factory(
      MembersInjector<MedicineInfoCommentTitleProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<Application> applicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MedicineInfoCommentTitleProvider get() {
    // The argument order here is appManager then application, the reverse of the comment provider
    // factory. Because the two types differ, swapping them would not compile against this
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MedicineInfoCommentTitleProvider(appManagerProvider.get(), applicationProvider.get()));
  }

  public static Factory<MedicineInfoCommentTitleProvider> create(
      MembersInjector<MedicineInfoCommentTitleProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new MedicineInfoCommentTitleProvider_Factory(
        membersInjector, appManagerProvider, applicationProvider);
  }
}
