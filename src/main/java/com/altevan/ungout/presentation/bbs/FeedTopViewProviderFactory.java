/*
 * Builds FeedTopViewProvider instances for Dagger. get() delegates to newInstance, which
 * constructs the provider with the com.jess.arms.base.f value that baseActivityProvider currently
 * supplies. It then applies the members injector before returning. Nothing is cached, so each call
 * produces a new object.
 */
package com.altevan.ungout.presentation.bbs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedTopViewProviderFactory implements Factory<FeedTopViewProvider> {
  private final MembersInjector<FeedTopViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseActivityProvider;

  public FeedTopViewProviderFactory(
      MembersInjector<FeedTopViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  @Override
  public FeedTopViewProvider get() {
    return newInstance();
  }

  public FeedTopViewProvider newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new FeedTopViewProvider(baseActivityProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor. It returns the factory typed as
   * Factory<FeedTopViewProvider>.
   */
  public static Factory<FeedTopViewProvider> create(
      MembersInjector<FeedTopViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    return new FeedTopViewProviderFactory(membersInjector, baseActivityProvider);
  }
}
