/*
 * Returns the FeedDetailView a DetailModule stored when it was constructed, via provideView; get
 * throws NullPointerException when that view is null, and the static proxyProvideView returns it
 * without that check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.presentation.bbs.detail.FeedDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailViewFactory implements Factory<FeedDetailContract.FeedDetailView> {
  private final DetailModule module;

  public DetailViewFactory(DetailModule module) {
    // Active only with assertions enabled; otherwise a null module surfaces as
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedDetailContract.FeedDetailView get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedDetailContract.FeedDetailView> create(DetailModule module) {
    return new DetailViewFactory(module);
  }

  public static FeedDetailContract.FeedDetailView proxyProvideView(DetailModule instance) {
    return instance.provideView();
  }
}
