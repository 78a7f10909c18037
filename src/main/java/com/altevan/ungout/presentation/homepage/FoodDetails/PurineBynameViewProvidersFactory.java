/*
 * Builds a new PurineBynameViewProviders on each request. get() delegates to createInstance(),
 * which calls the no-argument constructor and then hands the object to the stored MembersInjector
 * so its injected members are filled before it is returned.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurineBynameViewProvidersFactory implements Factory<PurineBynameViewProviders> {
  private final MembersInjector<PurineBynameViewProviders> membersInjector;

  public PurineBynameViewProvidersFactory(
      MembersInjector<PurineBynameViewProviders> membersInjector) {
    // This null check is a Java assert, so it runs only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PurineBynameViewProviders get() {
    return createInstance();
  }

  public PurineBynameViewProviders createInstance() {
    return MembersInjectors.injectMembers(membersInjector, new PurineBynameViewProviders());
  }

  public static Factory<PurineBynameViewProviders> create(
      MembersInjector<PurineBynameViewProviders> membersInjector) {
    return new PurineBynameViewProvidersFactory(membersInjector);
  }
}
