/*
 * Creates MedicineInfoMidProvider objects from a single com.jess.arms.base.f provider and runs the
 * members injector on each new instance before returning it. Every get() builds a fresh object,
 * and create simply calls the constructor.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MedicineInfoMidProvider_Factory implements Factory<MedicineInfoMidProvider> {
  private final MembersInjector<MedicineInfoMidProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public MedicineInfoMidProvider_Factory(
      MembersInjector<MedicineInfoMidProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    // With assertions disabled, a null argument passes through and fails only when get() first
    // dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MedicineInfoMidProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MedicineInfoMidProvider(appManagerProvider.get()));
  }

  public static Factory<MedicineInfoMidProvider> create(
      MembersInjector<MedicineInfoMidProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new MedicineInfoMidProvider_Factory(membersInjector, appManagerProvider);
  }
}
