/*
 * Builds UserDividerViewBinder instances for Dagger. Each get() creates a new binder with its
 * no-argument constructor, runs the stored members injector on it, and returns that same object.
 */
package com.altevan.ungout.presentation.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserDividerViewBinder_Factory implements Factory<UserDividerViewBinder> {
  private final MembersInjector<UserDividerViewBinder> membersInjector;

  public UserDividerViewBinder_Factory(MembersInjector<UserDividerViewBinder> membersInjector) {
    // This assert is checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserDividerViewBinder get() {
    return MembersInjectors.injectMembers(membersInjector, new UserDividerViewBinder());
  }

  public static Factory<UserDividerViewBinder> create(
      MembersInjector<UserDividerViewBinder> membersInjector) {
    return new UserDividerViewBinder_Factory(membersInjector);
  }
}
