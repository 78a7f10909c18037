/*
 * Dagger factory whose get() builds a UrineDetailDateViewBinder through its no-argument
 * constructor and runs membersInjector on it before returning it, so each call hands out a
 * separate binder.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new UrineDetailDateViewBinder on each get(); the binder takes no constructor arguments.
 */
public final class DetailDateViewBinderFactory implements Factory<UrineDetailDateViewBinder> {
  private final MembersInjector<UrineDetailDateViewBinder> membersInjector;

  public DetailDateViewBinderFactory(MembersInjector<UrineDetailDateViewBinder> membersInjector) {
    // This check runs only when assertions are enabled. Without them a null injector is kept and
    // only fails once get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UrineDetailDateViewBinder get() {
    return MembersInjectors.injectMembers(membersInjector, new UrineDetailDateViewBinder());
  }

  public static Factory<UrineDetailDateViewBinder> create(MembersInjector<UrineDetailDateViewBinder> membersInjector) {
    return new DetailDateViewBinderFactory(membersInjector);
  }
}
