/*
 * Supplies SearchContract.SearchModel by passing the SearchModel from modelProvider to
 * SearchModule.providePresenter, which returns it unchanged; get() rejects null, while
 * proxyProvidePresenter takes a model directly and skips the check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.SearchModel;
import com.altevan.ungout.presentation.search.SearchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchContract.SearchModel> {
  private final SearchModule module;

  /**
   * Asked for a SearchModel on each get(); this factory stores none.
   */
  private final Provider<SearchModel> modelProvider;

  public SearchPresenterFactory(SearchModule module, Provider<SearchModel> modelProvider) {
    assert module != null;
    this.module = module;
    // Checked only under -ea.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchContract.SearchModel get() {
    // Since the module returns its argument, this NullPointerException fires only when
    // modelProvider yields null.
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.SearchModel> create(
      SearchModule module, Provider<SearchModel> modelProvider) {
    return new SearchPresenterFactory(module, modelProvider);
  }

  /** Proxies {@link SearchModule#providePresenter(SearchModel)}. */
  public static SearchContract.SearchModel proxyProvidePresenter(
      SearchModule instance, SearchModel model) {
    return instance.providePresenter(model);
  }
}
