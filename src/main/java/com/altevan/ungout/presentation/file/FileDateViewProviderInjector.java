/*
 * Builds FileDateViewProvider objects for Dagger: get passes the value from baseProvider into the
 * constructor, then fills the new object's injectable members through membersInjector.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileDateViewProviderInjector implements Factory<FileDateViewProvider> {
  private final MembersInjector<FileDateViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public FileDateViewProviderInjector(
      MembersInjector<FileDateViewProvider> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    // Checked only with assertions enabled; without them a null provider is kept and surfaces as a
    // NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public FileDateViewProvider get() {
    // baseProvider.get is called on every call, and each call returns a fresh object.
    return MembersInjectors.injectMembers(
        membersInjector, new FileDateViewProvider(baseProvider.get()));
  }

  public static Factory<FileDateViewProvider> create(
      MembersInjector<FileDateViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new FileDateViewProviderInjector(membersInjector, baseProvider);
  }
}
