/*
 * Dagger factory. On each get() it reads one f value and one Gson from its two providers, passes
 * them in that order to the RemindTimeViewProvider constructor, then runs membersInjector on the
 * new object. create() wraps the same three arguments in a new factory.
 */
package com.altevan.ungout.presentation.medicine;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RemindTimeViewProvider from the screen and Gson and then injects its members.
 */
public final class RemindTimeViewProvider_Factory implements Factory<RemindTimeViewProvider> {
  private final MembersInjector<RemindTimeViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RemindTimeViewProvider_Factory(MembersInjector<RemindTimeViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> contextProvider, Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemindTimeViewProvider get() {
    // Argument order must match the constructor: f first, then Gson. Both providers are queried on
    // every call, so their own scoping decides whether those values are shared between providers.
    return MembersInjectors.injectMembers(membersInjector,
        new RemindTimeViewProvider(contextProvider.get(), gsonProvider.get()));
  }

  public static Factory<RemindTimeViewProvider> create(MembersInjector<RemindTimeViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> contextProvider, Provider<Gson> gsonProvider) {
    return new RemindTimeViewProvider_Factory(membersInjector, contextProvider, gsonProvider);
  }
}
