/*
 * Builds SearchFruitViewProvider objects for Dagger: each get() creates a new
 * SearchFruitViewProvider from a value taken from appManagerProvider, then runs the stored members
 * injector on it before returning it.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchFruitViewProviderFactory implements Factory<SearchFruitViewProvider> {
  private final MembersInjector<SearchFruitViewProvider> membersInjector;
  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public SearchFruitViewProviderFactory(
      MembersInjector<SearchFruitViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SearchFruitViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchFruitViewProvider(appManagerProvider.get()));
  }

  /**
   * Static shorthand that forwards both arguments to the constructor, so the same null assertions
   * apply.
   */
  public static Factory<SearchFruitViewProvider> create(
      MembersInjector<SearchFruitViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new SearchFruitViewProviderFactory(membersInjector, appManagerProvider);
  }
}
