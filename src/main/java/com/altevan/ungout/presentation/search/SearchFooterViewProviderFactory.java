/*
 * Builds SearchFooterViewProvider objects for Dagger: each get() hands a value from
 * appManagerProvider to a new SearchFooterViewProvider, runs the stored members injector on that
 * object and returns it.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchFooterViewProviderFactory implements Factory<SearchFooterViewProvider> {
  private final MembersInjector<SearchFooterViewProvider> membersInjector;
  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public SearchFooterViewProviderFactory(
      MembersInjector<SearchFooterViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    // Both checks only run with assertions enabled; otherwise a null argument is stored and the
    // first get() fails with NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SearchFooterViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchFooterViewProvider(appManagerProvider.get()));
  }

  public static Factory<SearchFooterViewProvider> create(
      MembersInjector<SearchFooterViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new SearchFooterViewProviderFactory(membersInjector, appManagerProvider);
  }
}
