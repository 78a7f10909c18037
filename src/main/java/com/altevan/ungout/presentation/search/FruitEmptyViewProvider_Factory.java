/*
 * Builds FruitEmptyViewProvider instances for Dagger. Each get() constructs a new provider from
 * the current values of the three injected providers, then runs the members injector on it, so any
 * @Inject fields and methods are filled after construction. The static create method is the entry
 * point that wires in the four dependencies.
 */
package com.altevan.ungout.presentation.search;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FruitEmptyViewProvider_Factory implements Factory<FruitEmptyViewProvider> {
  private final MembersInjector<FruitEmptyViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseProvider;

  private final Provider<SearchContract.SearchModel> presenterProvider;

  public FruitEmptyViewProvider_Factory(
      MembersInjector<FruitEmptyViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<SearchContract.SearchModel> presenterProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null dependency shows up
    // later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FruitEmptyViewProvider get() {
    // Every call yields a fresh instance, and the three dependencies are resolved on each call
    // rather than once at construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FruitEmptyViewProvider(
            applicationProvider.get(), baseProvider.get(), presenterProvider.get()));
  }

  public static Factory<FruitEmptyViewProvider> create(
      MembersInjector<FruitEmptyViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseProvider,
      Provider<SearchContract.SearchModel> presenterProvider) {
    return new FruitEmptyViewProvider_Factory(
        membersInjector, applicationProvider, baseProvider, presenterProvider);
  }
}
