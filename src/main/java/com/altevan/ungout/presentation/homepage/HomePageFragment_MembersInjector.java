/*
 * Supplies HomePageFragment's dependencies for Dagger. create wraps a presenter provider.
 * injectMembers rejects a null fragment, then hands the fragment and that provider to j.a.
 */
package com.altevan.ungout.presentation.homepage;

import com.jess.arms.base.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<HomePagePresenter> presenterProvider;

  public HomePageFragment_MembersInjector(Provider<HomePagePresenter> presenterProvider) {
    // The null check only runs when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<HomePagePresenter> presenterProvider) {
    return new HomePageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // A null fragment fails fast with a clear message instead of failing later inside j.a.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    j.a(instance, presenterProvider);
  }
}
