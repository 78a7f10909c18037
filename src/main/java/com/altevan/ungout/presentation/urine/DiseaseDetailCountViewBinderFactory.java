package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new UrineDiseaseDetailCountViewBinder on each get(); the binder takes no constructor arguments.
 */
public final class DiseaseDetailCountViewBinderFactory implements Factory<UrineDiseaseDetailCountViewBinder> {
  private final MembersInjector<UrineDiseaseDetailCountViewBinder> membersInjector;

  public DiseaseDetailCountViewBinderFactory(MembersInjector<UrineDiseaseDetailCountViewBinder> membersInjector) {
    // Runs only with assertions enabled, so a null injector is otherwise accepted and fails when
    // get() injects.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineDiseaseDetailCountViewBinder get() {
    // A fresh binder on every call; nothing is cached in this factory.
    return MembersInjectors.injectMembers(membersInjector, new UrineDiseaseDetailCountViewBinder());
  }

  public static Factory<UrineDiseaseDetailCountViewBinder> create(MembersInjector<UrineDiseaseDetailCountViewBinder> membersInjector) {
    return new DiseaseDetailCountViewBinderFactory(membersInjector);
  }
}
