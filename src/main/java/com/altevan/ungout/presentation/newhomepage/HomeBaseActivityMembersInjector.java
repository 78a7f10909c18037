/*
 * Injects a HomeBaseActivity through Dagger's MembersInjector interface. The Provider of
 * NewHomePagePresenter is kept from construction, and for each non-null activity both are passed
 * to g.a.
 */
package com.altevan.ungout.presentation.newhomepage;

import com.jess.arms.base.g;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeBaseActivityMembersInjector implements MembersInjector<HomeBaseActivity> {
  private final Provider<NewHomePagePresenter> presenterProvider;

  public HomeBaseActivityMembersInjector(Provider<NewHomePagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeBaseActivity> create(
      Provider<NewHomePagePresenter> presenterProvider) {
    return new HomeBaseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    g.a(instance, presenterProvider);
  }
}
