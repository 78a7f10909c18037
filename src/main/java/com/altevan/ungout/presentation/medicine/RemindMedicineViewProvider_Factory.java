/*
 * Dagger factory. Each get() asks contextProvider for the f value, constructs a new
 * RemindMedicineViewProvider with it, then runs membersInjector on that instance and returns it.
 * create() is a static route to the constructor with the same two arguments.
 */
package com.altevan.ungout.presentation.medicine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RemindMedicineViewProvider and then injects its members.
 */
public final class RemindMedicineViewProvider_Factory implements Factory<RemindMedicineViewProvider> {
  private final MembersInjector<RemindMedicineViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> contextProvider;

  public RemindMedicineViewProvider_Factory(MembersInjector<RemindMedicineViewProvider> membersInjector, Provider<com.jess.arms.base.f> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemindMedicineViewProvider get() {
    // Member injection needs an existing object, so it runs after construction. Nothing is cached,
    // so every call returns a new provider.
    return MembersInjectors.injectMembers(membersInjector, new RemindMedicineViewProvider(contextProvider.get()));
  }

  public static Factory<RemindMedicineViewProvider> create(MembersInjector<RemindMedicineViewProvider> membersInjector, Provider<com.jess.arms.base.f> contextProvider) {
    return new RemindMedicineViewProvider_Factory(membersInjector, contextProvider);
  }
}
