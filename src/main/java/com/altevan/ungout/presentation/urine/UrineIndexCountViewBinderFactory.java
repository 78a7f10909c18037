/*
 * Builds a UrineIndexCountViewBinder on each get call by passing the value from baseProvider to
 * its constructor. It then runs the stored members injector on the new binder and returns it.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineIndexCountViewBinderFactory implements Factory<UrineIndexCountViewBinder> {
  private final MembersInjector<UrineIndexCountViewBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public UrineIndexCountViewBinderFactory(MembersInjector<UrineIndexCountViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null argument
    // shows up as a NullPointerException at the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineIndexCountViewBinder get() {
    return MembersInjectors.injectMembers(membersInjector, new UrineIndexCountViewBinder(baseProvider.get()));
  }

  public static Factory<UrineIndexCountViewBinder> create(MembersInjector<UrineIndexCountViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    return new UrineIndexCountViewBinderFactory(membersInjector, baseProvider);
  }
}
