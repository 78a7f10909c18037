/*
 * Supplies ItemInfoViewProvider instances: each get() builds a new one from the appManagerProvider
 * value, then runs the members injector on it. create just calls the constructor.
 */
package com.altevan.ungout.presentation.authority;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemInfoViewProviderFactory implements Factory<ItemInfoViewProvider> {
  private final MembersInjector<ItemInfoViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public ItemInfoViewProviderFactory(
      MembersInjector<ItemInfoViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    // Checked only when assertions are enabled; a null provider otherwise throws
    // NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ItemInfoViewProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ItemInfoViewProvider(appManagerProvider.get()));
  }

  public static Factory<ItemInfoViewProvider> create(
      MembersInjector<ItemInfoViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new ItemInfoViewProviderFactory(membersInjector, appManagerProvider);
  }
}
