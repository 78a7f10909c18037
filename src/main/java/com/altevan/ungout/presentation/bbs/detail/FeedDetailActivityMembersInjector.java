/*
 * Dagger members injector that fills FeedDetailActivity's injected fields from eight providers.
 * injectMembers first passes the instance and the presenter provider to com.jess.arms.base.g.a,
 * then assigns the adapter, the feed detail and title binders, the comment binder, the end and
 * empty binders and the comment empty binder, calling get() once on each provider. The static
 * inject methods each set a single field from the provider they are given, without the null check.
 */
package com.altevan.ungout.presentation.bbs.detail;

import com.altevan.ungout.presentation.healthcenter.MedicineQuery.CommentEmptyViewBinder;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptysViewProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedDetailActivityMembersInjector
    implements MembersInjector<FeedDetailActivity> {
  /**
   * No field assignment here reads this provider. It is handed whole to com.jess.arms.base.g.a
   * rather than resolved with get().
   */
  private final Provider<FeedDetailPresenter> presenterProvider;

  private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;

  private final Provider<FeedDetailViewProvider> detailViewProvider;

  private final Provider<FeedDetailTitleViewProvider> titleViewProvider;

  private final Provider<CommentViewProvider> commentViewProvider;

  private final Provider<EndViewProvider> endViewProvider;

  private final Provider<ItemEmptysViewProvider> emptyViewProvider;

  /**
   * CommentEmptyViewBinder comes from the healthcenter package, not from this one.
   */
  private final Provider<CommentEmptyViewBinder> emptyBinderProvider;

  public FeedDetailActivityMembersInjector(
      Provider<FeedDetailPresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<FeedDetailViewProvider> detailViewProvider,
      Provider<FeedDetailTitleViewProvider> titleViewProvider,
      Provider<CommentViewProvider> commentViewProvider,
      Provider<EndViewProvider> endViewProvider,
      Provider<ItemEmptysViewProvider> emptyViewProvider,
      Provider<CommentEmptyViewBinder> emptyBinderProvider) {
    // These asserts are checked only when assertions are enabled, which is why injectMembers adds
    // its own explicit null check for the activity.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert detailViewProvider != null;
    this.detailViewProvider = detailViewProvider;
    assert titleViewProvider != null;
    this.titleViewProvider = titleViewProvider;
    assert commentViewProvider != null;
    this.commentViewProvider = commentViewProvider;
    assert endViewProvider != null;
    this.endViewProvider = endViewProvider;
    assert emptyViewProvider != null;
    this.emptyViewProvider = emptyViewProvider;
    assert emptyBinderProvider != null;
    this.emptyBinderProvider = emptyBinderProvider;
  }

  /**
   * Each parameter has a distinct Provider type, so passing the providers out of order fails to
   * compile instead of mixing up fields.
   */
  public static MembersInjector<FeedDetailActivity> create(
      Provider<FeedDetailPresenter> presenterProvider,
      Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider,
      Provider<FeedDetailViewProvider> detailViewProvider,
      Provider<FeedDetailTitleViewProvider> titleViewProvider,
      Provider<CommentViewProvider> commentViewProvider,
      Provider<EndViewProvider> endViewProvider,
      Provider<ItemEmptysViewProvider> emptyViewProvider,
      Provider<CommentEmptyViewBinder> emptyBinderProvider) {
    return new FeedDetailActivityMembersInjector(
        presenterProvider,
        adapterProvider,
        detailViewProvider,
        titleViewProvider,
        commentViewProvider,
        endViewProvider,
        emptyViewProvider,
        emptyBinderProvider);
  }

  @Override
  public void injectMembers(FeedDetailActivity instance) {
    // This check runs whether or not assertions are enabled. A null activity fails here, before
    // any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before any field is assigned. The fields below are then set in declaration order, one
    // get() each, so any object a provider creates is made fresh for this injection.
    com.jess.arms.base.g.a(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
    instance.feedDetailViewProvider = detailViewProvider.get();
    instance.feedDetailTitleViewProvider = titleViewProvider.get();
    instance.commentViewProvider = commentViewProvider.get();
    instance.endViewProvider = endViewProvider.get();
    instance.itemEmptysViewProvider = emptyViewProvider.get();
    instance.commentEmptyViewBinder = emptyBinderProvider.get();
  }

  /**
   * Each static setter overwrites its field with a single get() result and does not check the
   * instance for null, so a null activity throws a NullPointerException on the assignment.
   */
  public static void injectMultitypeAdapter(
      FeedDetailActivity instance, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectDetailView(
      FeedDetailActivity instance, Provider<FeedDetailViewProvider> detailViewProvider) {
    instance.feedDetailViewProvider = detailViewProvider.get();
  }

  public static void injectTitleView(
      FeedDetailActivity instance, Provider<FeedDetailTitleViewProvider> titleViewProvider) {
    instance.feedDetailTitleViewProvider = titleViewProvider.get();
  }

  public static void injectCommentView(
      FeedDetailActivity instance, Provider<CommentViewProvider> commentViewProvider) {
    instance.commentViewProvider = commentViewProvider.get();
  }

  public static void injectActionView(
      FeedDetailActivity instance, Provider<EndViewProvider> actionViewProvider) {
    instance.endViewProvider = actionViewProvider.get();
  }

  public static void injectEmptyView(
      FeedDetailActivity instance, Provider<ItemEmptysViewProvider> emptyViewProvider) {
    instance.itemEmptysViewProvider = emptyViewProvider.get();
  }

  public static void injectPresenter(
      FeedDetailActivity instance, Provider<CommentEmptyViewBinder> presenterProvider) {
    instance.commentEmptyViewBinder = presenterProvider.get();
  }
}
