/*
 * Dagger Factory for NoteColumnViewProvider, which has a no-argument constructor: get makes a new
 * instance and supplies its dependencies by member injection alone.
 */
package com.altevan.ungout.presentation.file;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NoteColumnViewProviderInjector
    implements Factory<NoteColumnViewProvider> {
  private final MembersInjector<NoteColumnViewProvider> membersInjector;

  public NoteColumnViewProviderInjector(
      MembersInjector<NoteColumnViewProvider> membersInjector) {
    // Skipped unless assertions are enabled, in which case a null injector only fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NoteColumnViewProvider get() {
    // Returns a new, separately injected object on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new NoteColumnViewProvider());
  }

  public static Factory<NoteColumnViewProvider> create(
      MembersInjector<NoteColumnViewProvider> membersInjector) {
    return new NoteColumnViewProviderInjector(membersInjector);
  }
}
