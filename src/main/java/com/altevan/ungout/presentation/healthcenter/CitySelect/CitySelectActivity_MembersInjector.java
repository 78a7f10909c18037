/*
 * Dagger members injector for CitySelectActivity. It keeps a Provider of HealthCenterPresenter
 * and, for each activity passed to injectMembers, passes the activity and that provider to
 * com.jess.arms.base.g.a. create is the factory entry point.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import javax.inject.Provider;

import com.altevan.ungout.presentation.healthcenter.HealthCenterPresenter;

import dagger.MembersInjector;

public final class CitySelectActivity_MembersInjector implements MembersInjector<CitySelectActivity> {
  private final Provider<HealthCenterPresenter> mPresenterProvider;

  public CitySelectActivity_MembersInjector(Provider<HealthCenterPresenter> mPresenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CitySelectActivity> create(
      Provider<HealthCenterPresenter> mPresenterProvider) {
    return new CitySelectActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(CitySelectActivity instance) {
    // A null activity throws NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.g.a(instance, mPresenterProvider);
  }
}
