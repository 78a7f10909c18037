/*
 * Dagger factory. Each get() reads an f value from baseProvider, constructs a UrineAnalyzeBinder
 * with it, then applies membersInjector to that new instance and returns it. create() forwards
 * both arguments to the constructor.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new UrineAnalyzeBinder on each get(), built with the screen from baseProvider.
 */
public final class AnalyzeBinderFactory implements Factory<UrineAnalyzeBinder> {
  private final MembersInjector<UrineAnalyzeBinder> membersInjector;
  private final Provider<com.jess.arms.base.f> baseProvider;

  public AnalyzeBinderFactory(MembersInjector<UrineAnalyzeBinder> membersInjector, Provider<com.jess.arms.base.f> baseProvider) {
    // These checks run only when assertions are enabled. Without them a null argument is stored
    // and only fails once get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public UrineAnalyzeBinder get() {
    return MembersInjectors.injectMembers(membersInjector, new UrineAnalyzeBinder(baseProvider.get()));
  }

  public static Factory<UrineAnalyzeBinder> create(MembersInjector<UrineAnalyzeBinder> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new AnalyzeBinderFactory(membersInjector, baseProvider);
  }
}
