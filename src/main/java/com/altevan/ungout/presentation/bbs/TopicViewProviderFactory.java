/*
 * Dagger factory for TopicViewProvider. Each get() forwards to newInstance, which reads the
 * current com.jess.arms.base.f value from baseActivityProvider and constructs a new
 * TopicViewProvider with it. It passes that object through the members injector before returning
 * it.
 */
package com.altevan.ungout.presentation.bbs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TopicViewProviderFactory implements Factory<TopicViewProvider> {
  private final MembersInjector<TopicViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> baseActivityProvider;

  public TopicViewProviderFactory(
      MembersInjector<TopicViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    // Java assertions are disabled by default, so these lines catch null arguments only in runs
    // with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  @Override
  public TopicViewProvider get() {
    return newInstance();
  }

  public TopicViewProvider newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new TopicViewProvider(baseActivityProvider.get()));
  }

  public static Factory<TopicViewProvider> create(
      MembersInjector<TopicViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    return new TopicViewProviderFactory(membersInjector, baseActivityProvider);
  }
}
