/*
 * Supplies a FoodDetailsActivity with its presenter dependency through the MembersInjector
 * contract. The constructor or create captures a presenter provider, and injectMembers later
 * applies it to the activity instance it is given.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FoodDetailsActivityMembersInjector implements MembersInjector<FoodDetailsActivity> {
  private final Provider<FoodDetailPresenter> presenterProvider;

  public FoodDetailsActivityMembersInjector(Provider<FoodDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodDetailsActivity> create(Provider<FoodDetailPresenter> presenterProvider) {  
      return new FoodDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodDetailsActivity instance) {  
    // A null instance fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed on together with the instance, not a presenter already
    // obtained from it.
    com.jess.arms.base.g.a(instance, presenterProvider);
  }
}
