/*
 * Injects a FoodRecoveryActivity. After rejecting a null instance, it passes the activity and the
 * presenter provider to g.a, then stores one adapter from adapterProvider in the activity's
 * adapter field. That direct write requires the field to stay non-private and the activity to stay
 * in this package. injectAdapter repeats only the adapter step, and skips the null check.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;

public final class FoodRecoveryActivityMembersInjector implements MembersInjector<FoodRecoveryActivity> {
  private final Provider<FoodDetailPresenter> presenterProvider;

  private final Provider<MultiTypeAdapter> adapterProvider;

  public FoodRecoveryActivityMembersInjector(Provider<FoodDetailPresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider) {
    // Only effective when assertions are enabled; otherwise a null provider fails at injection
    // time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FoodRecoveryActivity> create(
      Provider<FoodDetailPresenter> presenterProvider,
      Provider<MultiTypeAdapter> adapterProvider) {
    return new FoodRecoveryActivityMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FoodRecoveryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is passed along unopened; this class never calls get() on it.
    com.jess.arms.base.g.a(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
  }

  public static void injectAdapter(FoodRecoveryActivity instance, Provider<MultiTypeAdapter> adapterProvider) {
    // With a null instance this throws a plain NullPointerException, since there is no check here.
    instance.adapter = adapterProvider.get();
  }
}
