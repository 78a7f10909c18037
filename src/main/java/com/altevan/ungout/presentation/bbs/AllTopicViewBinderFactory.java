/*
 * Supplies AllTopicViewBinder instances to Dagger. Each get() builds a new binder from the current
 * value of the base-component provider, then runs the members injector on it before returning it.
 * The static create method wraps the constructor. Both dependencies must be non-null, but the
 * asserts check this only when Java assertions are enabled.
 */
package com.altevan.ungout.presentation.bbs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllTopicViewBinderFactory implements Factory<AllTopicViewBinder> {
  private final MembersInjector<AllTopicViewBinder> membersInjector;

  private final Provider<com.jess.arms.base.f> baseComponentProvider;

  public AllTopicViewBinderFactory(
      MembersInjector<AllTopicViewBinder> membersInjector,
      Provider<com.jess.arms.base.f> baseComponentProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseComponentProvider != null;
    this.baseComponentProvider = baseComponentProvider;
  }

  @Override
  public AllTopicViewBinder get() {
    // A fresh binder is made on every call, so callers never share an instance. Member injection
    // runs after the constructor, so injected fields are still unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new AllTopicViewBinder(baseComponentProvider.get()));
  }

  public static Factory<AllTopicViewBinder> create(
      MembersInjector<AllTopicViewBinder> membersInjector,
      Provider<com.jess.arms.base.f> baseComponentProvider) {
    return new AllTopicViewBinderFactory(membersInjector, baseComponentProvider);
  }
}
