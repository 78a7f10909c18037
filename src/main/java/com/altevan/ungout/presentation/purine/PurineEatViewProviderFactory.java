/*
 * Supplies PurineEatViewProvider objects: get() resolves the Application provider, builds a new
 * PurineEatViewProvider from it, and applies the stored MembersInjector to it before returning.
 * create forwards to the constructor, which asserts both arguments are non-null when assertions
 * are enabled.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineEatViewProviderFactory implements Factory<PurineEatViewProvider> {
  private final MembersInjector<PurineEatViewProvider> membersInjector;

  private final Provider<Application> application;

  public PurineEatViewProviderFactory(
      MembersInjector<PurineEatViewProvider> membersInjector,
      Provider<Application> application) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert application != null;
    this.application = application;
  }

  @Override
  public PurineEatViewProvider get() {
    // Returns a fresh instance on every call; any reuse has to come from a scoped provider
    // wrapping this factory.
    return MembersInjectors.injectMembers(membersInjector, new PurineEatViewProvider(application.get()));
  }

  public static Factory<PurineEatViewProvider> create(
      MembersInjector<PurineEatViewProvider> membersInjector,
      Provider<Application> application) {
    return new PurineEatViewProviderFactory(membersInjector, application);
  }
}
