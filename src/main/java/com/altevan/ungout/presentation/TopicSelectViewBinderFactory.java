/*
 * Dagger factory that builds a new TopicSelectViewBinder through its no-argument constructor on
 * every get() and then runs the members injector on it; the constructor's null check runs only
 * when assertions are enabled.
 */
package com.altevan.ungout.presentation;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class TopicSelectViewBinderFactory implements Factory<TopicSelectViewBinder> {
  private final MembersInjector<TopicSelectViewBinder> membersInjector;

  public TopicSelectViewBinderFactory(MembersInjector<TopicSelectViewBinder> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TopicSelectViewBinder get() {
    return createInstance();
  }

  public TopicSelectViewBinder createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new TopicSelectViewBinder());
  }

  public static Factory<TopicSelectViewBinder> create(MembersInjector<TopicSelectViewBinder> membersInjector) {
    return new TopicSelectViewBinderFactory(membersInjector);
  }
}
