/*
 * Supplies ItemEmptyViewProvider instances for dependency injection. createInstance, reached
 * through get, takes the current Application from applicationProvider, passes it to a new
 * ItemEmptyViewProvider and then runs members injection on it, so each call returns a new object.
 */
package com.altevan.ungout.presentation.common;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemEmptyViewProviderFactory implements Factory<ItemEmptyViewProvider> {
  private final MembersInjector<ItemEmptyViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  public ItemEmptyViewProviderFactory(MembersInjector<ItemEmptyViewProvider> membersInjector,
      Provider<Application> applicationProvider) {
    // These asserts check the arguments only when JVM assertions are enabled; otherwise null
    // providers are stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItemEmptyViewProvider get() {
    return createInstance();
  }

  public ItemEmptyViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(membersInjector, new ItemEmptyViewProvider(applicationProvider.get()));
  }

  public static Factory<ItemEmptyViewProvider> create(
      MembersInjector<ItemEmptyViewProvider> membersInjector,
      Provider<Application> applicationProvider) {
    return new ItemEmptyViewProviderFactory(membersInjector, applicationProvider);
  }
}
