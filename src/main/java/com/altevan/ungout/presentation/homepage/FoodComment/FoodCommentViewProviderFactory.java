/*
 * Produces a FoodCommentViewProvider on each get() call from three providers: the Application, the
 * f value and a FoodDetailsContract.FoodDetailsModel. They are passed to the constructor in
 * exactly that order, and then the members injector runs on the result. Unlike the header and
 * title factories, the Application comes first here and a model is added as the third argument.
 * create builds the factory from the four collaborators in the same order.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.app.Application;

import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodCommentViewProviderFactory implements Factory<FoodCommentViewProvider> {
  private final MembersInjector<FoodCommentViewProvider> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> armsProvider;

  /**
   * Despite the field name, this provider yields the FoodDetailsModel that the comment row
   * provider receives as its third constructor argument.
   */
  private final Provider<FoodDetailsContract.FoodDetailsModel> foodDetailsItemInjectorProvider;

  public FoodCommentViewProviderFactory(
      MembersInjector<FoodCommentViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> armsProvider,
      Provider<FoodDetailsContract.FoodDetailsModel> foodDetailsItemInjectorProvider) {
    // These null checks guard the providers only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert armsProvider != null;
    this.armsProvider = armsProvider;
    assert foodDetailsItemInjectorProvider != null;
    this.foodDetailsItemInjectorProvider = foodDetailsItemInjectorProvider;
  }

  @Override
  public FoodCommentViewProvider get() {
    // Every provider is asked again on each call, so whether rows share one model depends on how
    // foodDetailsItemInjectorProvider behaves, not on this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FoodCommentViewProvider(
            applicationProvider.get(),
            armsProvider.get(),
            foodDetailsItemInjectorProvider.get()));
  }

  public static Factory<FoodCommentViewProvider> create(
      MembersInjector<FoodCommentViewProvider> membersInjector,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> armsProvider,
      Provider<FoodDetailsContract.FoodDetailsModel> foodDetailsItemInjectorProvider) {
    return new FoodCommentViewProviderFactory(membersInjector, applicationProvider, armsProvider, foodDetailsItemInjectorProvider);
  }
}
