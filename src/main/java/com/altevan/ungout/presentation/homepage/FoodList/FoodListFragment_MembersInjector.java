/*
 * Supplies a FoodListFragment with its presenter. The static create wraps a presenter provider,
 * and injectMembers rejects a null fragment before it passes the fragment and that provider to the
 * call below.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodListFragment_MembersInjector
    implements MembersInjector<FoodListFragment> {
  private final Provider<FoodListPresenter> presenterProvider;

  public FoodListFragment_MembersInjector(Provider<FoodListPresenter> presenterProvider) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodListFragment> create(
      Provider<FoodListPresenter> presenterProvider) {
    return new FoodListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.j.a(instance, presenterProvider);
  }
}
