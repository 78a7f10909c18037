/*
 * Supplies PurineCollocationViewProvider objects. get() resolves the Application provider and the
 * com.jess.arms.base.f provider and passes both to the constructor in that order. It then applies
 * the stored MembersInjector to the new object before returning it, so constructor injection
 * always happens before member injection. Each get() builds a fresh object, and create only
 * forwards its three arguments to the constructor.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineCollocationViewProviderFactory implements Factory<PurineCollocationViewProvider> {
  private final MembersInjector<PurineCollocationViewProvider> membersInjector;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.base.f> appManager;

  public PurineCollocationViewProviderFactory(
      MembersInjector<PurineCollocationViewProvider> membersInjector,
      Provider<Application> application,
      Provider<com.jess.arms.base.f> appManager) {
    // These asserts run only with assertions enabled; otherwise a null argument surfaces at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert application != null;
    this.application = application;
    assert appManager != null;
    this.appManager = appManager;
  }

  @Override
  public PurineCollocationViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PurineCollocationViewProvider(application.get(), appManager.get()));
  }

  public static Factory<PurineCollocationViewProvider> create(
      MembersInjector<PurineCollocationViewProvider> membersInjector,
      Provider<Application> application,
      Provider<com.jess.arms.base.f> appManager) {
    return new PurineCollocationViewProviderFactory(membersInjector, application, appManager);
  }
}
