/*
 * Factory for RemindLabelViewProvider: each get() reads the context and model from their
 * providers, passes them to the constructor and runs membersInjector on the new object before
 * returning it.
 */
package com.altevan.ungout.presentation.medicine;

import com.altevan.ungout.model.MedicineModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RemindLabelViewProvider and then injects its members.
 */
public final class RemindLabelViewProvider_Factory implements Factory<RemindLabelViewProvider> {
  private final MembersInjector<RemindLabelViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> contextProvider;

  private final Provider<MedicineModel> modelProvider;

  public RemindLabelViewProvider_Factory(MembersInjector<RemindLabelViewProvider> membersInjector, Provider<com.jess.arms.base.f> contextProvider, Provider<MedicineModel> modelProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public RemindLabelViewProvider get() {
    // Nothing is cached here, so every call builds a new provider and calls get() on both argument
    // providers again.
    return MembersInjectors.injectMembers(membersInjector, new RemindLabelViewProvider(contextProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point taking the same three arguments as the constructor.
   */
  public static Factory<RemindLabelViewProvider> create(MembersInjector<RemindLabelViewProvider> membersInjector, Provider<com.jess.arms.base.f> contextProvider, Provider<MedicineModel> modelProvider) {
    return new RemindLabelViewProvider_Factory(membersInjector, contextProvider, modelProvider);
  }
}
