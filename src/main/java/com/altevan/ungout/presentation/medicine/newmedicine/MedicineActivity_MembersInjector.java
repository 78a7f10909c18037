/*
 * Dagger members injector for MedicineActivity. It holds one provider of MedicineRemindPresenter
 * and, on each injectMembers call, passes the activity and that provider to g.a.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter;
import com.jess.arms.base.g;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicineActivity_MembersInjector implements MembersInjector<MedicineActivity> {
  private final Provider<MedicineRemindPresenter> presenterProvider;

  public MedicineActivity_MembersInjector(Provider<MedicineRemindPresenter> presenterProvider) {
    // This check is a Java assert, so it runs only when assertions are enabled. Otherwise a null
    // provider is stored without error.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MedicineActivity> create(
      Provider<MedicineRemindPresenter> presenterProvider) {
    return new MedicineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MedicineActivity instance) {
    // A null activity fails at once with a clear message instead of inside g.a.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    g.a(instance, presenterProvider);
  }
}
