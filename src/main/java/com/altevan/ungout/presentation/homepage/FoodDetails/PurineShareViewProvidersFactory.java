/*
 * Returns a new PurineShareViewProviders for each get(). createInstance() calls the no-argument
 * constructor and then applies the stored MembersInjector, so every injected member is set before
 * the object leaves the factory.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurineShareViewProvidersFactory
    implements Factory<PurineShareViewProviders> {
  private final MembersInjector<PurineShareViewProviders> membersInjector;

  public PurineShareViewProvidersFactory(
      MembersInjector<PurineShareViewProviders> membersInjector) {
    // As a Java assert, this check is skipped when assertions are disabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PurineShareViewProviders get() {
    return createInstance();
  }

  public PurineShareViewProviders createInstance() {
    return MembersInjectors.injectMembers(membersInjector, new PurineShareViewProviders());
  }

  public static Factory<PurineShareViewProviders> create(
      MembersInjector<PurineShareViewProviders> membersInjector) {
    return new PurineShareViewProvidersFactory(membersInjector);
  }
}
