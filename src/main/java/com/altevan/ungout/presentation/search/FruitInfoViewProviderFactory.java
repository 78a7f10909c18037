/*
 * Builds FruitInfoViewProvider objects for Dagger: each get() call creates a new instance with the
 * no-argument constructor, runs the stored members injector on it and returns it, while create is
 * a static shorthand for the constructor.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FruitInfoViewProviderFactory implements Factory<FruitInfoViewProvider> {
  private final MembersInjector<FruitInfoViewProvider> membersInjector;

  public FruitInfoViewProviderFactory(MembersInjector<FruitInfoViewProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FruitInfoViewProvider get() {
    return MembersInjectors.injectMembers(membersInjector, new FruitInfoViewProvider());
  }

  public static Factory<FruitInfoViewProvider> create(
      MembersInjector<FruitInfoViewProvider> membersInjector) {
    return new FruitInfoViewProviderFactory(membersInjector);
  }
}
