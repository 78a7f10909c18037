/*
 * Dagger Factory for FileDetailImageViewProvider: each get builds a new instance from the value
 * supplied by baseProvider and then runs member injection on it.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileDetailImageViewProviderInjector implements Factory<FileDetailImageViewProvider> {
  private final MembersInjector<FileDetailImageViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public FileDetailImageViewProviderInjector(
      MembersInjector<FileDetailImageViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    // Asserts are skipped unless assertions are enabled, in which case a null provider only fails
    // later, when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public FileDetailImageViewProvider get() {
    // Constructor injection comes first and member injection second, so member fields are still
    // unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new FileDetailImageViewProvider(baseProvider.get()));
  }

  public static Factory<FileDetailImageViewProvider> create(
      MembersInjector<FileDetailImageViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new FileDetailImageViewProviderInjector(membersInjector, baseProvider);
  }
}
