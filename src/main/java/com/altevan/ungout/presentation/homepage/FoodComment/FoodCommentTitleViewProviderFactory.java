/*
 * Produces a FoodCommentTitleViewProvider on each get() call. It takes the f value and the
 * Application from their providers and constructs the title provider with them in that order. The
 * members injector then fills any injected fields before the object is returned. create wraps the
 * same three providers into a new factory.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodCommentTitleViewProviderFactory implements Factory<FoodCommentTitleViewProvider> {
  private final MembersInjector<FoodCommentTitleViewProvider> membersInjector;

  private final Provider<com.jess.arms.base.f> armsProvider;

  private final Provider<Application> applicationProvider;

  public FoodCommentTitleViewProviderFactory(
      MembersInjector<FoodCommentTitleViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> armsProvider,
      Provider<Application> applicationProvider) {
    // These null checks depend on assertions being enabled; without them a missing provider shows
    // up as an exception in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert armsProvider != null;
    this.armsProvider = armsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FoodCommentTitleViewProvider get() {
    // Constructor arguments are evaluated left to right, so armsProvider is queried before
    // applicationProvider on every call.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FoodCommentTitleViewProvider(armsProvider.get(), applicationProvider.get()));
  }

  public static Factory<FoodCommentTitleViewProvider> create(
      MembersInjector<FoodCommentTitleViewProvider> membersInjector,
      Provider<com.jess.arms.base.f> armsProvider,
      Provider<Application> applicationProvider) {
    return new FoodCommentTitleViewProviderFactory(membersInjector, armsProvider, applicationProvider);
  }
}
