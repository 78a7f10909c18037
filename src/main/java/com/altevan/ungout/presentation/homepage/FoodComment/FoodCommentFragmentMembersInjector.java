/*
 * Fills the injected fields of a FoodCommentFragment from six providers. injectMembers rejects a
 * null fragment and passes the fragment with the presenter provider to j.a. It then sets the
 * adapter and the four item view providers, each from one get() call on its own provider. The
 * static inject methods set one field each with the same get() call, but without the null check.
 * Every assignment writes the fragment's fields directly, so those fields must stay non-private
 * and the fragment must stay in this package.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

public final class FoodCommentFragmentMembersInjector implements MembersInjector<FoodCommentFragment> {
  /**
   * Kept as a Provider because j.a receives the provider itself, not an instance taken here.
   */
  private final Provider<FoodDetailPresenter> foodDetailsPresenterProvider;

  private final Provider<MultiTypeAdapter> adapterProvider;

  private final Provider<CommentHeaderViewProvider> headerViewProvider0Provider;

  private final Provider<FoodCommentTitleViewProvider> titleViewProvider0Provider;

  private final Provider<FoodCommentViewProvider> commentViewProvider0Provider;

  private final Provider<CommentEmptyViewBinder> emptyViewBinder0Provider;

  public FoodCommentFragmentMembersInjector(
      Provider<FoodDetailPresenter> foodDetailsPresenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<CommentHeaderViewProvider> headerViewProvider0Provider,
      Provider<FoodCommentTitleViewProvider> titleViewProvider0Provider,
      Provider<FoodCommentViewProvider> commentViewProvider0Provider,
      Provider<CommentEmptyViewBinder> emptyViewBinder0Provider) {
    // With assertions disabled, a null provider is stored as is and fails only when injectMembers
    // calls get() on it.
    assert foodDetailsPresenterProvider != null;
    this.foodDetailsPresenterProvider = foodDetailsPresenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert headerViewProvider0Provider != null;
    this.headerViewProvider0Provider = headerViewProvider0Provider;
    assert titleViewProvider0Provider != null;
    this.titleViewProvider0Provider = titleViewProvider0Provider;
    assert commentViewProvider0Provider != null;
    this.commentViewProvider0Provider = commentViewProvider0Provider;
    assert emptyViewBinder0Provider != null;
    this.emptyViewBinder0Provider = emptyViewBinder0Provider;
  }

  public static MembersInjector<FoodCommentFragment> create(
      Provider<FoodDetailPresenter> foodDetailsPresenterProvider,
      Provider<MultiTypeAdapter> adapterProvider,
      Provider<CommentHeaderViewProvider> headerViewProvider0Provider,
      Provider<FoodCommentTitleViewProvider> titleViewProvider0Provider,
      Provider<FoodCommentViewProvider> commentViewProvider0Provider,
      Provider<CommentEmptyViewBinder> emptyViewBinder0Provider) {
    return new FoodCommentFragmentMembersInjector(foodDetailsPresenterProvider, adapterProvider, headerViewProvider0Provider, titleViewProvider0Provider, commentViewProvider0Provider, emptyViewBinder0Provider);
  }

  @Override
  public void injectMembers(FoodCommentFragment instance) {
    // Fails fast with a clear message instead of a bare NullPointerException at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is handed on without calling get(), so this class never decides when
    // the presenter is created.
    com.jess.arms.base.j.a(instance, foodDetailsPresenterProvider);
    // Each get() happens once per injection, so calling injectMembers again replaces every field
    // with fresh results from the providers.
    instance.adapter = adapterProvider.get();
    instance.headerProvider = headerViewProvider0Provider.get();
    instance.titleProvider = titleViewProvider0Provider.get();
    instance.commentProvider = commentViewProvider0Provider.get();
    instance.emptyProvider = emptyViewBinder0Provider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters skip the null check, so a null instance
   * throws a plain NullPointerException.
   */
  public static void injectAdapter(FoodCommentFragment instance, Provider<MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectHeaderViewProvider(FoodCommentFragment instance,
      Provider<CommentHeaderViewProvider> headerViewProvider0Provider) {
    instance.headerProvider = headerViewProvider0Provider.get();
  }

  public static void injectTitleViewProvider(FoodCommentFragment instance,
      Provider<FoodCommentTitleViewProvider> titleViewProvider0Provider) {
    instance.titleProvider = titleViewProvider0Provider.get();
  }

  public static void injectCommentViewProvider(FoodCommentFragment instance,
      Provider<FoodCommentViewProvider> commentViewProvider0Provider) {
    instance.commentProvider = commentViewProvider0Provider.get();
  }

  public static void injectEmptyViewBinder(FoodCommentFragment instance,
      Provider<CommentEmptyViewBinder> emptyViewBinder0Provider) {
    instance.emptyProvider = emptyViewBinder0Provider.get();
  }
}
