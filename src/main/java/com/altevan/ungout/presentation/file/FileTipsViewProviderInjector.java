/*
 * Dagger Factory for FileTipsViewProvider: get builds a new instance from the value supplied by
 * baseProvider, then fills its injectable members through membersInjector.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileTipsViewProviderInjector
    implements Factory<FileTipsViewProvider> {
  private final MembersInjector<FileTipsViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public FileTipsViewProviderInjector(
      MembersInjector<FileTipsViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    // Applied only when assertions are enabled; a null provider otherwise fails with a
    // NullPointerException at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public FileTipsViewProvider get() {
    // A separate object per call; constructor injection happens before member injection.
    return MembersInjectors.injectMembers(
        membersInjector, new FileTipsViewProvider(baseProvider.get()));
  }

  public static Factory<FileTipsViewProvider> create(
      MembersInjector<FileTipsViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new FileTipsViewProviderInjector(membersInjector, baseProvider);
  }
}
