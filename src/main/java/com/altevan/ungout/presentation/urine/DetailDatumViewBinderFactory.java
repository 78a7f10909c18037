/*
 * Dagger factory for UrineDetailDatumViewBinder. Each get() takes an f value from baseProvider,
 * passes it to the binder's constructor, then applies membersInjector to the new binder. create()
 * forwards both arguments to the constructor.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new UrineDetailDatumViewBinder on each get(), built with the screen from baseProvider.
 */
public final class DetailDatumViewBinderFactory implements Factory<UrineDetailDatumViewBinder> {
  private final MembersInjector<UrineDetailDatumViewBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public DetailDatumViewBinderFactory(MembersInjector<UrineDetailDatumViewBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    // Both checks run only when assertions are enabled. Without them nulls are stored silently and
    // only fail once get() uses them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineDetailDatumViewBinder get() {
    // Nothing is cached between calls, so each call builds a new binder, while the f value is
    // whatever baseProvider returns.
    return MembersInjectors.injectMembers(membersInjector, new UrineDetailDatumViewBinder(baseProvider.get()));
  }

  public static Factory<UrineDetailDatumViewBinder> create(MembersInjector<UrineDetailDatumViewBinder> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new DetailDatumViewBinderFactory(membersInjector, baseProvider);
  }
}
