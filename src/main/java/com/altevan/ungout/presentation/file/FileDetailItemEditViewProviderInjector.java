/*
 * Dagger Factory for FileDetailItemEditViewProvider: get constructs a new instance with the value
 * from baseProvider, then injects its members through membersInjector and returns it.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileDetailItemEditViewProviderInjector
    implements Factory<FileDetailItemEditViewProvider> {
  private final MembersInjector<FileDetailItemEditViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public FileDetailItemEditViewProviderInjector(
      MembersInjector<FileDetailItemEditViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    // These null checks hold only when assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public FileDetailItemEditViewProvider get() {
    // Each call yields a separate instance, and baseProvider.get runs again each time.
    return MembersInjectors.injectMembers(
        membersInjector, new FileDetailItemEditViewProvider(baseProvider.get()));
  }

  public static Factory<FileDetailItemEditViewProvider> create(
      MembersInjector<FileDetailItemEditViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new FileDetailItemEditViewProviderInjector(membersInjector, baseProvider);
  }
}
