/*
 * Injects a PurineFragmentContainer by passing it, together with the presenter provider, to
 * com.jess.arms.base.j.a; that is its only member injection. A null container is refused with
 * NullPointerException, and create simply wraps the constructor.
 */
package com.altevan.ungout.presentation.purine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurineFragmentContainerMembersInjector
    implements MembersInjector<PurineFragmentContainer> {
  private final Provider<PurinePresenter> presenter;

  public PurineFragmentContainerMembersInjector(Provider<PurinePresenter> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<PurineFragmentContainer> create(
      Provider<PurinePresenter> presenter) {
    return new PurineFragmentContainerMembersInjector(presenter);
  }

  @Override
  public void injectMembers(PurineFragmentContainer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.j.a(instance, presenter);
  }
}
