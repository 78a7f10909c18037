/*
 * Supplies PurineContentViewProvider objects: the Application provider is resolved, the view
 * provider is built with it, and the stored MembersInjector then runs on the result. Each get()
 * call makes a new instance, and create is a plain wrapper around the constructor.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineContentViewProviderFactory implements Factory<PurineContentViewProvider> {
  private final MembersInjector<PurineContentViewProvider> membersInjector;

  private final Provider<Application> application;

  public PurineContentViewProviderFactory(
      MembersInjector<PurineContentViewProvider> membersInjector,
      Provider<Application> application) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert application != null;
    this.application = application;
  }

  @Override
  public PurineContentViewProvider get() {
    // Construction comes before member injection, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new PurineContentViewProvider(application.get()));
  }

  public static Factory<PurineContentViewProvider> create(
      MembersInjector<PurineContentViewProvider> membersInjector,
      Provider<Application> application) {
    return new PurineContentViewProviderFactory(membersInjector, application);
  }
}
