/*
 * Supplies PurineFactorViewProvider objects built from the com.jess.arms.base.f provider alone and
 * then member-injected through the stored MembersInjector. The constructor stores both
 * dependencies, create wraps it, and get() makes a new object per call.
 */
package com.altevan.ungout.presentation.purine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineFactorViewProviderFactory implements Factory<PurineFactorViewProvider> {
  private final MembersInjector<PurineFactorViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManager;

  public PurineFactorViewProviderFactory(
      MembersInjector<PurineFactorViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManager) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManager != null;
    this.appManager = appManager;
  }

  @Override
  public PurineFactorViewProvider get() {
    // The appManager provider is resolved on each get(), so the constructor receives whatever
    // instance that provider yields at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineFactorViewProvider(appManager.get()));
  }

  public static Factory<PurineFactorViewProvider> create(
      MembersInjector<PurineFactorViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManager) {
    return new PurineFactorViewProviderFactory(membersInjector, appManager);
  }
}
