/*
 * Supplies ItemEmptyssViewProvider instances for dependency injection. get calls createInstance,
 * which pulls the Application from applicationProvider, constructs a new ItemEmptyssViewProvider,
 * where it is cast to WeApplication, and then applies members injection, so every call produces
 * its own provider.
 */
package com.altevan.ungout.presentation.common;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemEmptyssViewProviderFactory implements Factory<ItemEmptyssViewProvider> {
  private final MembersInjector<ItemEmptyssViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  public ItemEmptyssViewProviderFactory(MembersInjector<ItemEmptyssViewProvider> membersInjector,
      Provider<Application> applicationProvider) {
    // These asserts guard against null providers only when JVM assertions are enabled; otherwise
    // nulls are stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItemEmptyssViewProvider get() {
    return createInstance();
  }

  public ItemEmptyssViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(
            membersInjector, new ItemEmptyssViewProvider(applicationProvider.get()));
  }

  public static Factory<ItemEmptyssViewProvider> create(
      MembersInjector<ItemEmptyssViewProvider> membersInjector,
      Provider<Application> applicationProvider) {
    return new ItemEmptyssViewProviderFactory(membersInjector, applicationProvider);
  }
}
