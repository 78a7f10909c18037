/*
 * Dagger Factory for NoteStatusViewProvider: get builds a new instance from the value supplied by
 * baseProvider, then runs member injection through membersInjector.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoteStatusViewProviderInjector
    implements Factory<NoteStatusViewProvider> {
  private final MembersInjector<NoteStatusViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public NoteStatusViewProviderInjector(
      MembersInjector<NoteStatusViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    // These asserts hold only with assertions enabled; otherwise a null provider is stored and
    // throws a NullPointerException at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public NoteStatusViewProvider get() {
    // A fresh instance per call, with baseProvider queried again each time.
    return MembersInjectors.injectMembers(
        membersInjector, new NoteStatusViewProvider(baseProvider.get()));
  }

  public static Factory<NoteStatusViewProvider> create(
      MembersInjector<NoteStatusViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new NoteStatusViewProviderInjector(membersInjector, baseProvider);
  }
}
