/*
 * Dagger factory whose get() constructs a RemindRecordViewProvider with no arguments and passes it
 * through membersInjector before returning it, so every call yields a separate instance.
 */
package com.altevan.ungout.presentation.medicine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a RemindRecordViewProvider and then injects its members.
 */
public final class RemindRecordViewProvider_Factory implements Factory<RemindRecordViewProvider> {
  private final MembersInjector<RemindRecordViewProvider> membersInjector;

  public RemindRecordViewProvider_Factory(MembersInjector<RemindRecordViewProvider> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RemindRecordViewProvider get() {
    // No Provider fields are needed because the constructor takes nothing, so any dependencies can
    // arrive only through the members injector.
    return MembersInjectors.injectMembers(membersInjector, new RemindRecordViewProvider());
  }

  public static Factory<RemindRecordViewProvider> create(
      MembersInjector<RemindRecordViewProvider> membersInjector) {
    return new RemindRecordViewProvider_Factory(membersInjector);
  }
}
