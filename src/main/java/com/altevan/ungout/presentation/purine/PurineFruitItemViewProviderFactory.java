/*
 * Supplies PurineFruitItemViewProvider objects. get() resolves the Application provider and the
 * com.jess.arms.base.f provider and builds the view provider with them in that order. It then runs
 * the stored MembersInjector on the result before returning it. Each call yields a new instance,
 * and create is a plain wrapper around the constructor.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineFruitItemViewProviderFactory implements Factory<PurineFruitItemViewProvider> {
  private final MembersInjector<PurineFruitItemViewProvider> membersInjector;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.base.f> appManager;

  public PurineFruitItemViewProviderFactory(
      MembersInjector<PurineFruitItemViewProvider> membersInjector,
      Provider<Application> application,
      Provider<com.jess.arms.base.f> appManager) {
    // Asserts only run with assertions enabled; otherwise a null provider fails at the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert application != null;
    this.application = application;
    assert appManager != null;
    this.appManager = appManager;
  }

  @Override
  public PurineFruitItemViewProvider get() {
    // Argument order follows the view provider's constructor: Application first, then the
    // com.jess.arms.base.f instance.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineFruitItemViewProvider(application.get(), appManager.get()));
  }

  public static Factory<PurineFruitItemViewProvider> create(
      MembersInjector<PurineFruitItemViewProvider> membersInjector,
      Provider<Application> application,
      Provider<com.jess.arms.base.f> appManager) {
    return new PurineFruitItemViewProviderFactory(membersInjector, application, appManager);
  }
}
