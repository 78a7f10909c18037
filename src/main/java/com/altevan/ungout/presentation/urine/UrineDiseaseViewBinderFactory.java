/*
 * Builds a UrineDiseaseViewBinder on each get call by passing the value from baseProvider to its
 * constructor. It then runs the stored members injector on the new binder and returns it.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrineDiseaseViewBinderFactory implements Factory<UrineDiseaseViewBinder> {
  private final MembersInjector<UrineDiseaseViewBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public UrineDiseaseViewBinderFactory(MembersInjector<UrineDiseaseViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineDiseaseViewBinder get() {
    // baseProvider is asked once per binder. The constructor runs before injection, so any field
    // the members injector sets replaces whatever the constructor stored in it.
    return MembersInjectors.injectMembers(membersInjector, new UrineDiseaseViewBinder(baseProvider.get()));
  }

  public static Factory<UrineDiseaseViewBinder> create(MembersInjector<UrineDiseaseViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    return new UrineDiseaseViewBinderFactory(membersInjector, baseProvider);
  }
}
