/*
 * Sets a UrineIndexHeaderViewBinder's context field from baseProvider. It does this either through
 * injectMembers, which first rejects a null binder, or through the static injectBase, which does
 * not check the binder.
 */
package com.altevan.ungout.presentation.urine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrineIndexHeaderViewBinderMembersInjector implements MembersInjector<UrineIndexHeaderViewBinder> {
  private final Provider<com.jess.arms.base.f> baseProvider;

  public UrineIndexHeaderViewBinderMembersInjector(Provider<com.jess.arms.base.f> baseProvider) {
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  public static MembersInjector<UrineIndexHeaderViewBinder> create(Provider<com.jess.arms.base.f> baseProvider) {
    return new UrineIndexHeaderViewBinderMembersInjector(baseProvider);
  }

  @Override
  public void injectMembers(UrineIndexHeaderViewBinder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting the same binder a second time replaces its
    // context with whatever the provider returns then.
    instance.context = baseProvider.get();
  }

  public static void injectBase(UrineIndexHeaderViewBinder instance, Provider<com.jess.arms.base.f> baseProvider) {
    instance.context = baseProvider.get();
  }
}
