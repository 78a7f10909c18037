/*
 * Holds the presenter provider it is given and applies it to each MainActivity passed to
 * injectMembers. A null instance is rejected with a NullPointerException.
 */
package com.altevan.ungout.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's presenter.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so this method never calls get() on it.
    com.jess.arms.base.g.a(instance, presenterProvider);
  }
}
