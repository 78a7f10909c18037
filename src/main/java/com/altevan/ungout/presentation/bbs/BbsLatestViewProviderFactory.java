/*
 * Dagger factory for BbsLatestViewProvider. Each get() calls newInstance, which builds a provider
 * with the no-argument constructor and runs the members injector on it before returning it.
 * Nothing is cached here, so every call yields a new object.
 */
package com.altevan.ungout.presentation.bbs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BbsLatestViewProviderFactory implements Factory<BbsLatestViewProvider> {
  private final MembersInjector<BbsLatestViewProvider> membersInjector;

  public BbsLatestViewProviderFactory(MembersInjector<BbsLatestViewProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BbsLatestViewProvider get() {
    return newInstance();
  }

  public BbsLatestViewProvider newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new BbsLatestViewProvider());
  }

  public static Factory<BbsLatestViewProvider> create(
      MembersInjector<BbsLatestViewProvider> membersInjector) {
    return new BbsLatestViewProviderFactory(membersInjector);
  }
}
