/*
 * Builds SearchKnowledgeViewProvider objects for Dagger: each get() takes a value from
 * appManagerProvider, constructs a new SearchKnowledgeViewProvider with it, runs the stored
 * members injector on it and returns it.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchKnowledgeViewProviderFactory
    implements Factory<SearchKnowledgeViewProvider> {
  private final MembersInjector<SearchKnowledgeViewProvider> membersInjector;
  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public SearchKnowledgeViewProviderFactory(
      MembersInjector<SearchKnowledgeViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SearchKnowledgeViewProvider get() {
    // The object is fully constructed before member injection starts, and a new one is made on
    // every call, so two get() calls never return the same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchKnowledgeViewProvider(appManagerProvider.get()));
  }

  public static Factory<SearchKnowledgeViewProvider> create(
      MembersInjector<SearchKnowledgeViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new SearchKnowledgeViewProviderFactory(membersInjector, appManagerProvider);
  }
}
