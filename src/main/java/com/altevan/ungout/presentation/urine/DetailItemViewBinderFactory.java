package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new UrineDetailItemViewBinder on each get(); the binder takes no constructor arguments.
 */
public final class DetailItemViewBinderFactory implements Factory<UrineDetailItemViewBinder> {
  private final MembersInjector<UrineDetailItemViewBinder> membersInjector;

  public DetailItemViewBinderFactory(MembersInjector<UrineDetailItemViewBinder> membersInjector) {
    // Only checked when assertions are enabled; with them off a null injector is stored and get()
    // fails later.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineDetailItemViewBinder get() {
    // Nothing is cached; any sharing of binders must come from the caller.
    return MembersInjectors.injectMembers(membersInjector, new UrineDetailItemViewBinder());
  }

  public static Factory<UrineDetailItemViewBinder> create(MembersInjector<UrineDetailItemViewBinder> membersInjector) {
    return new DetailItemViewBinderFactory(membersInjector);
  }
}
