/*
 * Builds KeywordViewProvider objects for Dagger: each get() takes a fresh value from
 * presenterProvider, passes it to the KeywordViewProvider constructor as its click listener, runs
 * the stored members injector on the new object and returns it.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KeywordViewProviderFactory implements Factory<KeywordViewProvider> {
  private final MembersInjector<KeywordViewProvider> membersInjector;
  /**
   * Typed as the click-listener interface, so any bound implementation fits, not only a presenter.
   */
  private final Provider<KeywordViewProvider.OnKeywordClickListener> presenterProvider;

  public KeywordViewProviderFactory(
      MembersInjector<KeywordViewProvider> membersInjector,
      Provider<KeywordViewProvider.OnKeywordClickListener> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public KeywordViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new KeywordViewProvider(presenterProvider.get()));
  }

  public static Factory<KeywordViewProvider> create(
      MembersInjector<KeywordViewProvider> membersInjector,
      Provider<KeywordViewProvider.OnKeywordClickListener> presenterProvider) {
    return new KeywordViewProviderFactory(membersInjector, presenterProvider);
  }
}
