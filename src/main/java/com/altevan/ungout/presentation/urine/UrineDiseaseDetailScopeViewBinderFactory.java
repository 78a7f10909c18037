/*
 * Builds a UrineDiseaseDetailScopeViewBinder on each get call with its no-argument constructor. It
 * then runs the stored members injector on the binder and returns that same instance.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UrineDiseaseDetailScopeViewBinderFactory implements Factory<UrineDiseaseDetailScopeViewBinder> {
  private final MembersInjector<UrineDiseaseDetailScopeViewBinder> membersInjector;

  public UrineDiseaseDetailScopeViewBinderFactory(MembersInjector<UrineDiseaseDetailScopeViewBinder> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineDiseaseDetailScopeViewBinder get() {
    // A new binder is made on every call, so this factory caches nothing. The members injector
    // runs before the binder is returned.
    return MembersInjectors.injectMembers(membersInjector, new UrineDiseaseDetailScopeViewBinder());
  }

  public static Factory<UrineDiseaseDetailScopeViewBinder> create(MembersInjector<UrineDiseaseDetailScopeViewBinder> membersInjector) {
    return new UrineDiseaseDetailScopeViewBinderFactory(membersInjector);
  }
}
