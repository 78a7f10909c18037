/*
 * Creates a new ZanReceivedViewProvider on each get() call from one provider value, runs the
 * members injector on it and returns it; create() is a static wrapper around the constructor.
 */
package com.altevan.ungout.presentation.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZanReceivedViewProviderMembersInjector implements Factory<ZanReceivedViewProvider> {
  private final MembersInjector<ZanReceivedViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public ZanReceivedViewProviderMembersInjector(
      MembersInjector<ZanReceivedViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ZanReceivedViewProvider get() {
    // No instance is cached, so two get() calls give two distinct objects, each injected before
    // being returned.
    return MembersInjectors.injectMembers(
        membersInjector, new ZanReceivedViewProvider(appManagerProvider.get()));
  }

  public static Factory<ZanReceivedViewProvider> create(
      MembersInjector<ZanReceivedViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new ZanReceivedViewProviderMembersInjector(membersInjector, appManagerProvider);
  }
}
