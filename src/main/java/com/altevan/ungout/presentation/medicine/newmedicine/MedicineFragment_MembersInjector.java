/*
 * Dagger members injector for MedicineFragment. It keeps one MedicineRemindPresenter provider and,
 * on each injectMembers call, passes the fragment and that provider to j.a.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter;
import com.jess.arms.base.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicineFragment_MembersInjector implements MembersInjector<MedicineFragment> {
  private final Provider<MedicineRemindPresenter> presenterProvider;

  public MedicineFragment_MembersInjector(Provider<MedicineRemindPresenter> presenterProvider) {
    // As an assert, this runs only when assertions are enabled. Otherwise a null provider is
    // accepted silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MedicineFragment> create(
      Provider<MedicineRemindPresenter> presenterProvider) {
    return new MedicineFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MedicineFragment instance) {
    // A null fragment fails here with a clear message instead of inside j.a.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    j.a(instance, presenterProvider);
  }
}
