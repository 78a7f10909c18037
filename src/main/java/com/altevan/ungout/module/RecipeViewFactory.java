/*
 * Wraps one RecipeModule so get() returns the RecipeContract.View stored in it, throwing if that
 * view is null; the static proxy returns it unchecked.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.baike.recipe.RecipeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeViewFactory implements Factory<RecipeContract.View> {
  private final RecipeModule module;

  public RecipeViewFactory(RecipeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecipeContract.View get() {
    // provideView returns the view given to the RecipeModule constructor, so a null view there
    // fails here.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeContract.View> create(RecipeModule module) {
    return new RecipeViewFactory(module);
  }

  /** Proxies {@link RecipeModule#provideView()}. */
  public static RecipeContract.View proxyProvideView(RecipeModule instance) {
    return instance.provideView();
  }
}
