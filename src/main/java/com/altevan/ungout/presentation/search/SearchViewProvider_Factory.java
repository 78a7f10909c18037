/*
 * Dagger factory for SearchViewProvider: each get() creates one with its no-argument constructor
 * and passes it through the stored member injector before returning it.
 */
package com.altevan.ungout.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchViewProvider_Factory implements Factory<SearchViewProvider> {
  private final MembersInjector<SearchViewProvider> presenterInjector;

  public SearchViewProvider_Factory(MembersInjector<SearchViewProvider> presenterInjector) {
    // Checked only when Java assertions are enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public SearchViewProvider get() {
    return MembersInjectors.injectMembers(presenterInjector, new SearchViewProvider());
  }

  public static Factory<SearchViewProvider> create(
      MembersInjector<SearchViewProvider> presenterInjector) {
    return new SearchViewProvider_Factory(presenterInjector);
  }
}
