/*
 * Builds a UrineIndexItemViewBinder on each get call by passing the value from baseProvider to its
 * constructor. It then runs the stored members injector on the new binder and returns it.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineIndexItemViewBinderFactory implements Factory<UrineIndexItemViewBinder> {
  private final MembersInjector<UrineIndexItemViewBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public UrineIndexItemViewBinderFactory(MembersInjector<UrineIndexItemViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineIndexItemViewBinder get() {
    // A fresh binder is built on every call and nothing is cached in this factory. The members
    // injector runs on the binder before it is returned.
    return MembersInjectors.injectMembers(membersInjector, new UrineIndexItemViewBinder(baseProvider.get()));
  }

  public static Factory<UrineIndexItemViewBinder> create(MembersInjector<UrineIndexItemViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    return new UrineIndexItemViewBinderFactory(membersInjector, baseProvider);
  }
}
