/*
 * Supplies a FoodListActivity with its presenter. The static create wraps a presenter provider,
 * and injectMembers rejects a null activity before it passes the activity and that provider to the
 * call below.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodListActivity_MembersInjector
    implements MembersInjector<FoodListActivity> {
  private final Provider<FoodListPresenter> presenterProvider;

  public FoodListActivity_MembersInjector(Provider<FoodListPresenter> presenterProvider) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodListActivity> create(
      Provider<FoodListPresenter> presenterProvider) {
    return new FoodListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.g.a(instance, presenterProvider);
  }
}
