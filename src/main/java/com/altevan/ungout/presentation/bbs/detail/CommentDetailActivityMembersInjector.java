/*
 * Fills the injectable fields of an already existing CommentDetailActivity from eight Dagger
 * providers, all stored at construction and queried only during injection. injectMembers first
 * hands the presenter provider itself to com.jess.arms.base.g.a, then pulls one value from each of
 * the seven remaining providers into the matching activity field, in a fixed order. Each static
 * inject method performs one of those field assignments on its own.
 */
package com.altevan.ungout.presentation.bbs.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailActivityMembersInjector implements MembersInjector<CommentDetailActivity> {
  private final Provider<FeedDetailPresenter> presenterProvider;

  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;

  private final Provider<CommentViewProvider> commentViewProvider;

  private final Provider<CommentChildViewProvider> childViewProvider;

  private final Provider<CommentReceivedTitleViewProvider> receivedTitleViewProvider;

  private final Provider<CommentViewHeaderProvider> viewHeaderProvider;

  private final Provider<CommentViewBottomProvider> viewBottomProvider;

  private final Provider<CommentViewUnfoldProvider> viewUnfoldProvider;

  public CommentDetailActivityMembersInjector(
      Provider<FeedDetailPresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<CommentViewProvider> commentViewProvider,
      Provider<CommentChildViewProvider> childViewProvider,
      Provider<CommentReceivedTitleViewProvider> receivedTitleViewProvider,
      Provider<CommentViewHeaderProvider> viewHeaderProvider,
      Provider<CommentViewBottomProvider> viewBottomProvider,
      Provider<CommentViewUnfoldProvider> viewUnfoldProvider) {  
    // These null checks rely on Java assertions, which are off unless enabled; a null provider
    // then surfaces only as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;  
    assert commentViewProvider != null;
    this.commentViewProvider = commentViewProvider;  
    assert childViewProvider != null;
    this.childViewProvider = childViewProvider;  
    assert receivedTitleViewProvider != null;
    this.receivedTitleViewProvider = receivedTitleViewProvider;  
    assert viewHeaderProvider != null;
    this.viewHeaderProvider = viewHeaderProvider;  
    assert viewBottomProvider != null;
    this.viewBottomProvider = viewBottomProvider;  
    assert viewUnfoldProvider != null;
    this.viewUnfoldProvider = viewUnfoldProvider;
  }

  public static MembersInjector<CommentDetailActivity> create(
      Provider<FeedDetailPresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<CommentViewProvider> commentViewProvider,
      Provider<CommentChildViewProvider> childViewProvider,
      Provider<CommentReceivedTitleViewProvider> receivedTitleViewProvider,
      Provider<CommentViewHeaderProvider> viewHeaderProvider,
      Provider<CommentViewBottomProvider> viewBottomProvider,
      Provider<CommentViewUnfoldProvider> viewUnfoldProvider) {  

    return new CommentDetailActivityMembersInjector(
        presenterProvider,
        adapterProvider,
        commentViewProvider,
        childViewProvider,
        receivedTitleViewProvider,
        viewHeaderProvider,
        viewBottomProvider,
        viewUnfoldProvider);
  }

  @Override
  public void injectMembers(CommentDetailActivity instance) {  
    // A null activity fails here with a clear message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is passed on as is, not a value taken from it; it is the only
    // dependency this method does not assign directly to a field.
    com.jess.arms.base.g.a(instance, presenterProvider);
    // Each provider is queried once per injection, in this order; if one throws, the fields after
    // it stay unset.
    instance.adapter = adapterProvider.get();
    instance.commentProvider = commentViewProvider.get();
    instance.childProvider = childViewProvider.get();
    instance.receivedTitleProvider = receivedTitleViewProvider.get();
    instance.headerProvider = viewHeaderProvider.get();
    instance.bottomProvider = viewBottomProvider.get();
    instance.unfoldProvider = viewUnfoldProvider.get();
  }

  /**
   * There is no null check on instance here, so a null activity throws NullPointerException at the
   * field write, after the provider has already been queried.
   */
  public static void injectAdapter(
      CommentDetailActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectCommentViewProvider(
      CommentDetailActivity instance, Provider<CommentViewProvider> commentViewProvider) {
    instance.commentProvider = commentViewProvider.get();
  }

  public static void injectChildViewProvider(
      CommentDetailActivity instance, Provider<CommentChildViewProvider> childViewProvider) {
    instance.childProvider = childViewProvider.get();
  }

  public static void injectReceivedTitleViewProvider(
      CommentDetailActivity instance,
      Provider<CommentReceivedTitleViewProvider> receivedTitleViewProvider) {
    instance.receivedTitleProvider = receivedTitleViewProvider.get();
  }

  public static void injectViewHeaderProvider(
      CommentDetailActivity instance,
      Provider<CommentViewHeaderProvider> viewHeaderProvider) {
    instance.headerProvider = viewHeaderProvider.get();
  }

  public static void injectViewBottomProvider(
      CommentDetailActivity instance,
      Provider<CommentViewBottomProvider> viewBottomProvider) {
    instance.bottomProvider = viewBottomProvider.get();
  }

  /**
   * Like the other static helpers, this queries the provider once per call, so calling it twice
   * replaces the field with a second value.
   */
  public static void injectViewUnfoldProvider(
      CommentDetailActivity instance,
      Provider<CommentViewUnfoldProvider> viewUnfoldProvider) {
    instance.unfoldProvider = viewUnfoldProvider.get();
  }
}
