package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new UrineTrendHeaderViewBinder on each get(); the binder takes no constructor arguments.
 */
public final class TrendHeaderViewBinderFactory implements Factory<UrineTrendHeaderViewBinder> {
  private final MembersInjector<UrineTrendHeaderViewBinder> membersInjector;

  public TrendHeaderViewBinderFactory(MembersInjector<UrineTrendHeaderViewBinder> membersInjector) {
    // Enforced only with assertions enabled; a null injector otherwise fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineTrendHeaderViewBinder get() {
    // No caching here; each call yields a new binder.
    return MembersInjectors.injectMembers(membersInjector, new UrineTrendHeaderViewBinder());
  }

  public static Factory<UrineTrendHeaderViewBinder> create(MembersInjector<UrineTrendHeaderViewBinder> membersInjector) {
    return new TrendHeaderViewBinderFactory(membersInjector);
  }
}
