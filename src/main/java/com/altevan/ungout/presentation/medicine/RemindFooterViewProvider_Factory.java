/*
 * Factory for RemindFooterViewProvider: each get() builds a new provider and runs membersInjector
 * on it before returning it.
 */
package com.altevan.ungout.presentation.medicine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RemindFooterViewProvider and then injects its members.
 */
public final class RemindFooterViewProvider_Factory implements Factory<RemindFooterViewProvider> {
  private final MembersInjector<RemindFooterViewProvider> membersInjector;

  public RemindFooterViewProvider_Factory(MembersInjector<RemindFooterViewProvider> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RemindFooterViewProvider get() {
    // No instance is cached here, so every call returns a new provider.
    return MembersInjectors.injectMembers(membersInjector, new RemindFooterViewProvider());
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<RemindFooterViewProvider> create(MembersInjector<RemindFooterViewProvider> membersInjector) {
    return new RemindFooterViewProvider_Factory(membersInjector);
  }
}
