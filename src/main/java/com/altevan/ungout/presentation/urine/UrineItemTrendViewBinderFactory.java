/*
 * Builds a UrineItemTrendViewBinder on each get call by passing the value from baseProvider to its
 * constructor. It then runs the stored members injector on the new binder and returns it.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineItemTrendViewBinderFactory implements Factory<UrineItemTrendViewBinder> {
  private final MembersInjector<UrineItemTrendViewBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public UrineItemTrendViewBinderFactory(MembersInjector<UrineItemTrendViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineItemTrendViewBinder get() {
    // baseProvider is asked once per binder, and the binder is fully injected before it is
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new UrineItemTrendViewBinder(baseProvider.get()));
  }

  /**
   * Static shortcut to the constructor, typed as Factory so callers depend only on the interface.
   */
  public static Factory<UrineItemTrendViewBinder> create(MembersInjector<UrineItemTrendViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    return new UrineItemTrendViewBinderFactory(membersInjector, baseProvider);
  }
}
