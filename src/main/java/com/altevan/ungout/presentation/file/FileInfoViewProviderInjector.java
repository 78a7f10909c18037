/*
 * Dagger Factory for FileInfoViewProvider: get passes the values from baseProvider and a Gson
 * provider to the constructor, in that order, then runs member injection on the result.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileInfoViewProviderInjector implements Factory<FileInfoViewProvider> {
  private final MembersInjector<FileInfoViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public FileInfoViewProviderInjector(
      MembersInjector<FileInfoViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    // All three asserts apply only with assertions enabled; otherwise any null provider is kept
    // and throws a NullPointerException at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileInfoViewProvider get() {
    // Both providers are queried on every call, and each call builds a new instance, so whether
    // the Gson is shared depends on how that provider is bound.
    return MembersInjectors.injectMembers(
        membersInjector, new FileInfoViewProvider(baseProvider.get(), gsonProvider.get()));
  }

  public static Factory<FileInfoViewProvider> create(
      MembersInjector<FileInfoViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new FileInfoViewProviderInjector(membersInjector, baseProvider, gsonProvider);
  }
}
