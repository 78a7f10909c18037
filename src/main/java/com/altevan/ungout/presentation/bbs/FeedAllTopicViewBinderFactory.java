/*
 * Dagger factory for FeedAllTopicViewBinder. newInstance pulls one com.jess.arms.base.f value from
 * its provider, passes it to the binder's constructor and runs the members injector on the result.
 * Every get() goes through newInstance, so each call builds a new binder and queries the provider
 * again.
 */
package com.altevan.ungout.presentation.bbs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedAllTopicViewBinderFactory implements Factory<FeedAllTopicViewBinder> {
  private final MembersInjector<FeedAllTopicViewBinder> membersInjector;

  private final Provider<com.jess.arms.base.f> baseActivityProvider;

  public FeedAllTopicViewBinderFactory(
      MembersInjector<FeedAllTopicViewBinder> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  @Override
  public FeedAllTopicViewBinder get() {
    return newInstance();
  }

  public FeedAllTopicViewBinder newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new FeedAllTopicViewBinder(baseActivityProvider.get()));
  }

  public static Factory<FeedAllTopicViewBinder> create(
      MembersInjector<FeedAllTopicViewBinder> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    return new FeedAllTopicViewBinderFactory(membersInjector, baseActivityProvider);
  }
}
