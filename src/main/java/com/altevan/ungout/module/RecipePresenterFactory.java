/*
 * Supplies RecipeContract.Model by handing the RecipeModel from modelProvider to
 * RecipeModule.providePresenter, which returns that same object; get() rejects null, the static
 * proxy does not.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.RecipeModel;
import com.altevan.ungout.presentation.baike.recipe.RecipeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecipePresenterFactory implements Factory<RecipeContract.Model> {
  private final RecipeModule module;

  /**
   * Read on every get(), so which RecipeModel instance comes back depends on this provider.
   */
  private final Provider<RecipeModel> modelProvider;

  public RecipePresenterFactory(RecipeModule module, Provider<RecipeModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecipeContract.Model get() {
    // NullPointerException with the message below if the module yields null, which happens only
    // when modelProvider gave null.
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeContract.Model> create(
      RecipeModule module, Provider<RecipeModel> modelProvider) {
    return new RecipePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link RecipeModule#providePresenter(RecipeModel)}. */
  public static RecipeContract.Model proxyProvidePresenter(
      RecipeModule instance, RecipeModel model) {
    return instance.providePresenter(model);
  }
}
