/*
 * Produces MedicineInfoMidTitleProvider objects by calling its no-argument constructor and then
 * applying the members injector. Each get() returns a new instance.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MedicineInfoMidTitleProvider_Factory implements Factory<MedicineInfoMidTitleProvider> {
  private final MembersInjector<MedicineInfoMidTitleProvider> membersInjector;

  public MedicineInfoMidTitleProvider_Factory(
      MembersInjector<MedicineInfoMidTitleProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MedicineInfoMidTitleProvider get() {
    // The constructor is package-private, so this factory can call it only because it sits in the
    // same package.
    return MembersInjectors.injectMembers(membersInjector, new MedicineInfoMidTitleProvider());
  }

  public static Factory<MedicineInfoMidTitleProvider> create(
      MembersInjector<MedicineInfoMidTitleProvider> membersInjector) {
    return new MedicineInfoMidTitleProvider_Factory(membersInjector);
  }
}
