/*
 * Wraps one SearchModule so get() returns the SearchContract.SearchView stored in it and throws if
 * it is null; proxyProvideView returns it unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.search.SearchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchViewFactory implements Factory<SearchContract.SearchView> {
  private final SearchModule module;

  public SearchViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchContract.SearchView get() {
    // SearchModule keeps its constructor's view without checking it, so a null view fails here, on
    // first use.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.SearchView> create(SearchModule module) {
    return new SearchViewFactory(module);
  }

  /** Proxies {@link SearchModule#provideView()}. */
  public static SearchContract.SearchView proxyProvideView(SearchModule instance) {
    return instance.provideView();
  }
}
