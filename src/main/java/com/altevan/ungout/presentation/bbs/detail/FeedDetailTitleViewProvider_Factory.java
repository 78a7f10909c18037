/*
 * Creates FeedDetailTitleViewProvider through its no-argument constructor, then applies the
 * members injector, returning a new instance from each get().
 */
package com.altevan.ungout.presentation.bbs.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeedDetailTitleViewProvider_Factory
    implements Factory<FeedDetailTitleViewProvider> {
  private final MembersInjector<FeedDetailTitleViewProvider> membersInjector;

  public FeedDetailTitleViewProvider_Factory(
      MembersInjector<FeedDetailTitleViewProvider> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FeedDetailTitleViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new FeedDetailTitleViewProvider());
  }

  public static Factory<FeedDetailTitleViewProvider> create(
      MembersInjector<FeedDetailTitleViewProvider> membersInjector) {
    return new FeedDetailTitleViewProvider_Factory(membersInjector);
  }
}
