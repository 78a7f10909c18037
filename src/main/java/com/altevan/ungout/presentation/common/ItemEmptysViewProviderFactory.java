/*
 * Supplies ItemEmptysViewProvider instances for dependency injection. Each get call goes through
 * createInstance, which fetches the Application from applicationProvider, constructs a new
 * ItemEmptysViewProvider with it and applies members injection before returning, so no instance is
 * shared between calls.
 */
package com.altevan.ungout.presentation.common;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemEmptysViewProviderFactory implements Factory<ItemEmptysViewProvider> {
  private final MembersInjector<ItemEmptysViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  public ItemEmptysViewProviderFactory(MembersInjector<ItemEmptysViewProvider> membersInjector,
      Provider<Application> applicationProvider) {
    // Null checks here are asserts, active only when JVM assertions are enabled; without them
    // nulls pass through silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ItemEmptysViewProvider get() {
    return createInstance();
  }

  public ItemEmptysViewProvider createInstance() {
    return MembersInjectors
        .injectMembers(
            membersInjector, new ItemEmptysViewProvider(applicationProvider.get()));
  }

  public static Factory<ItemEmptysViewProvider> create(
      MembersInjector<ItemEmptysViewProvider> membersInjector,
      Provider<Application> applicationProvider) {
    return new ItemEmptysViewProviderFactory(membersInjector, applicationProvider);
  }
}
