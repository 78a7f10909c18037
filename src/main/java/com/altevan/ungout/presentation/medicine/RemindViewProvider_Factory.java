/*
 * Dagger factory for RemindViewProvider. Each get() draws the f value and a Gson from the two
 * providers, builds the provider with them, and applies membersInjector before handing it back.
 * Nothing is cached, so each call makes a new object.
 */
package com.altevan.ungout.presentation.medicine;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RemindViewProvider from the screen and Gson and then injects its members.
 */
public final class RemindViewProvider_Factory implements Factory<RemindViewProvider> {
  private final MembersInjector<RemindViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RemindViewProvider_Factory(MembersInjector<RemindViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> contextProvider, Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemindViewProvider get() {
    // Constructor injection happens first and member injection second, because the injector needs
    // an instance to work on. The two providers are read in the order the constructor expects.
    return MembersInjectors.injectMembers(membersInjector,
        new RemindViewProvider(contextProvider.get(), gsonProvider.get()));
  }

  public static Factory<RemindViewProvider> create(MembersInjector<RemindViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> contextProvider, Provider<Gson> gsonProvider) {
    return new RemindViewProvider_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
