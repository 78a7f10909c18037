/*
 * Dagger Factory for FileUaViewProvider: each get constructs a new instance with the value from
 * baseProvider and then runs member injection on it before returning.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileUaViewProviderInjector implements Factory<FileUaViewProvider> {
  private final MembersInjector<FileUaViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public FileUaViewProviderInjector(
      MembersInjector<FileUaViewProvider> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    // Null checks that run only with assertions enabled; otherwise a null provider fails later, in
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public FileUaViewProvider get() {
    // baseProvider.get runs on every call, and each call returns a fresh instance.
    return MembersInjectors.injectMembers(
        membersInjector, new FileUaViewProvider(baseProvider.get()));
  }

  public static Factory<FileUaViewProvider> create(
      MembersInjector<FileUaViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new FileUaViewProviderInjector(membersInjector, baseProvider);
  }
}
