/*
 * Dagger factory for CommentReceivedTitleViewProvider. Each get() call constructs a new object
 * from the value baseProvider supplies, runs the members injector on it and returns that same
 * instance. create() is the static way to wire the factory with its two providers.
 */
package com.altevan.ungout.presentation.bbs.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentReceivedTitleViewProviderFactory implements Factory<CommentReceivedTitleViewProvider> {
  private final MembersInjector<CommentReceivedTitleViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseProvider;

  public CommentReceivedTitleViewProviderFactory(
      MembersInjector<CommentReceivedTitleViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    // These are Java assert statements, so they run only when assertions are enabled. Otherwise a
    // null provider fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public CommentReceivedTitleViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CommentReceivedTitleViewProvider(baseProvider.get()));
  }

  public static Factory<CommentReceivedTitleViewProvider> create(
      MembersInjector<CommentReceivedTitleViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseProvider) {
    return new CommentReceivedTitleViewProviderFactory(membersInjector, baseProvider);
  }
}
