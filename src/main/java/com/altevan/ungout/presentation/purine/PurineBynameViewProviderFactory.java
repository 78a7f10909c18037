/*
 * Builds each PurineBynameViewProvider with its no-argument constructor, then runs the stored
 * MembersInjector on it through MembersInjectors.injectMembers and returns the injected object.
 * Every get() call makes a new instance, and create only wraps the constructor.
 */
package com.altevan.ungout.presentation.purine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurineBynameViewProviderFactory implements Factory<PurineBynameViewProvider> {
  private final MembersInjector<PurineBynameViewProvider> membersInjector;

  public PurineBynameViewProviderFactory(
      MembersInjector<PurineBynameViewProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PurineBynameViewProvider get() {
    return MembersInjectors.injectMembers(membersInjector, new PurineBynameViewProvider());
  }

  public static Factory<PurineBynameViewProvider> create(
      MembersInjector<PurineBynameViewProvider> membersInjector) {
    return new PurineBynameViewProviderFactory(membersInjector);
  }
}
