/*
 * Builds a UrineIndexHeaderViewBinder on each get call by passing the value from baseProvider to
 * its constructor. It then runs the stored members injector on the new binder and returns it.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineIndexHeaderViewBinderFactory implements Factory<UrineIndexHeaderViewBinder> {
  private final MembersInjector<UrineIndexHeaderViewBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public UrineIndexHeaderViewBinderFactory(MembersInjector<UrineIndexHeaderViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineIndexHeaderViewBinder get() {
    // If the members injector given here is UrineIndexHeaderViewBinderMembersInjector,
    // baseProvider is asked twice per binder: once for the constructor argument and again for the
    // context field.
    return MembersInjectors.injectMembers(membersInjector, new UrineIndexHeaderViewBinder(baseProvider.get()));
  }

  public static Factory<UrineIndexHeaderViewBinder> create(MembersInjector<UrineIndexHeaderViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    return new UrineIndexHeaderViewBinderFactory(membersInjector, baseProvider);
  }
}
