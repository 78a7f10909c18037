/*
 * Builds SearchBbsViewProvider objects for Dagger: each get() passes a value from
 * appManagerProvider to a new SearchBbsViewProvider, runs the stored members injector on it, and
 * returns the result.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchBbsViewProviderFactory implements Factory<SearchBbsViewProvider> {
  private final MembersInjector<SearchBbsViewProvider> membersInjector;
  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public SearchBbsViewProviderFactory(
      MembersInjector<SearchBbsViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SearchBbsViewProvider get() {
    // get() is called on appManagerProvider on every call, so whether objects share that value
    // depends on how it is bound, while the SearchBbsViewProvider itself is always new.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchBbsViewProvider(appManagerProvider.get()));
  }

  public static Factory<SearchBbsViewProvider> create(
      MembersInjector<SearchBbsViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new SearchBbsViewProviderFactory(membersInjector, appManagerProvider);
  }
}
