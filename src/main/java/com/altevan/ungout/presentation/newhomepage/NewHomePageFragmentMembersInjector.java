/*
 * Injects a NewHomePageFragment through Dagger's MembersInjector. The Provider of
 * NewHomePagePresenter given at construction is handed to j.a together with each non-null
 * fragment.
 */
package com.altevan.ungout.presentation.newhomepage;

import com.jess.arms.base.j;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NewHomePageFragmentMembersInjector implements MembersInjector<NewHomePageFragment> {
  private final Provider<NewHomePagePresenter> presenterProvider;

  public NewHomePageFragmentMembersInjector(Provider<NewHomePagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewHomePageFragment> create(
      Provider<NewHomePagePresenter> presenterProvider) {
    return new NewHomePageFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewHomePageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    j.a(instance, presenterProvider);
  }
}
