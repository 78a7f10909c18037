/*
 * Supplies PurineShareViewProvider instances through its no-argument constructor, applying member
 * injection afterwards.
 */
package com.altevan.ungout.presentation.purine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurineShareViewProvider_Factory implements Factory<PurineShareViewProvider> {
  private final MembersInjector<PurineShareViewProvider> membersInjector;

  public PurineShareViewProvider_Factory(MembersInjector<PurineShareViewProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PurineShareViewProvider get() {
    // Each call creates a new instance, and any dependencies arrive only through the members
    // injector.
    return MembersInjectors.injectMembers(membersInjector, new PurineShareViewProvider());
  }

  public static Factory<PurineShareViewProvider> create(
      MembersInjector<PurineShareViewProvider> membersInjector) {
    return new PurineShareViewProvider_Factory(membersInjector);
  }
}
