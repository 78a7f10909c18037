/*
 * Builds KnowledgeEmptyViewProvider objects for Dagger: each get() takes a value from
 * appManagerProvider, passes it to a new KnowledgeEmptyViewProvider, then runs the stored members
 * injector on that object before returning it.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KnowledgeEmptyViewProviderFactory implements Factory<KnowledgeEmptyViewProvider> {
  private final MembersInjector<KnowledgeEmptyViewProvider> membersInjector;
  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public KnowledgeEmptyViewProviderFactory(
      MembersInjector<KnowledgeEmptyViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public KnowledgeEmptyViewProvider get() {
    // Constructor injection comes before member injection, so the members injector always works on
    // an object that already holds its constructor argument.
    return MembersInjectors.injectMembers(
        membersInjector, new KnowledgeEmptyViewProvider(appManagerProvider.get()));
  }

  public static Factory<KnowledgeEmptyViewProvider> create(
      MembersInjector<KnowledgeEmptyViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new KnowledgeEmptyViewProviderFactory(membersInjector, appManagerProvider);
  }
}
