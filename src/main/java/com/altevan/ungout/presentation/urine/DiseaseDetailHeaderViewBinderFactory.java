package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new UrineDiseaseDetailHeaderViewBinder on each get(); the binder takes no constructor arguments.
 */
public final class DiseaseDetailHeaderViewBinderFactory implements Factory<UrineDiseaseDetailHeaderViewBinder> {
  private final MembersInjector<UrineDiseaseDetailHeaderViewBinder> membersInjector;

  public DiseaseDetailHeaderViewBinderFactory(MembersInjector<UrineDiseaseDetailHeaderViewBinder> membersInjector) {
    // Effective only when assertions are enabled; otherwise a null injector is kept and get()
    // throws on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineDiseaseDetailHeaderViewBinder get() {
    // Every call yields a fresh instance; this factory keeps no cache.
    return MembersInjectors.injectMembers(membersInjector, new UrineDiseaseDetailHeaderViewBinder());
  }

  public static Factory<UrineDiseaseDetailHeaderViewBinder> create(MembersInjector<UrineDiseaseDetailHeaderViewBinder> membersInjector) {
    return new DiseaseDetailHeaderViewBinderFactory(membersInjector);
  }
}
