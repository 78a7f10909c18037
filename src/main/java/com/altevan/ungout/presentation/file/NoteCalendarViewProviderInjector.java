/*
 * Dagger Factory for NoteCalendarViewProvider: get passes the value from baseProvider to the
 * constructor, then completes the object through member injection and returns it.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoteCalendarViewProviderInjector
    implements Factory<NoteCalendarViewProvider> {
  private final MembersInjector<NoteCalendarViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public NoteCalendarViewProviderInjector(
      MembersInjector<NoteCalendarViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    // Effective only with assertions enabled; otherwise a null provider is stored and fails with a
    // NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public NoteCalendarViewProvider get() {
    // Each call creates a new instance; its injected members are set only after construction.
    return MembersInjectors.injectMembers(
        membersInjector, new NoteCalendarViewProvider(baseProvider.get()));
  }

  public static Factory<NoteCalendarViewProvider> create(
      MembersInjector<NoteCalendarViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new NoteCalendarViewProviderInjector(membersInjector, baseProvider);
  }
}
