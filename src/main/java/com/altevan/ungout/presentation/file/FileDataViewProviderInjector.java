/*
 * Builds FileDataViewProvider objects for Dagger: get hands the value from baseProvider to the
 * constructor, then runs member injection on the new object before returning it.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileDataViewProviderInjector implements Factory<FileDataViewProvider> {
  private final MembersInjector<FileDataViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public FileDataViewProviderInjector(
      MembersInjector<FileDataViewProvider> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public FileDataViewProvider get() {
    // A new instance per call; injected fields are set only after the constructor returns, so the
    // constructor cannot rely on them.
    return MembersInjectors.injectMembers(
        membersInjector, new FileDataViewProvider(baseProvider.get()));
  }

  public static Factory<FileDataViewProvider> create(
      MembersInjector<FileDataViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new FileDataViewProviderInjector(membersInjector, baseProvider);
  }
}
