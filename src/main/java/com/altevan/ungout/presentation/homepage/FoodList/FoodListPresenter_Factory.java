/*
 * Builds a FoodListPresenter for Dagger. get takes one value from each of the six providers,
 * passes them to the constructor in the same order, then runs the members injector on the new
 * presenter and returns it. Each call to get constructs a new presenter.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;


public final class FoodListPresenter_Factory implements Factory<FoodListPresenter> {
  /**
   * Applied by get only after the constructor returns.
   */
  private final MembersInjector<FoodListPresenter> membersInjector;

  private final Provider<FoodListContract.Model> modelProvider;

  private final Provider<FoodListContract.View> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.base.d> appManagerProvider;

  /**
   * Each argument is checked with assert, which runs only when assertions are enabled; without
   * them a null provider is stored and fails only when get calls it.
   */
  public FoodListPresenter_Factory(
      MembersInjector<FoodListPresenter> membersInjector,
      Provider<FoodListContract.Model> modelProvider,
      Provider<FoodListContract.View> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FoodListPresenter get() {
    // The providers are queried once per call, in the constructor's parameter order: model, view,
    // error handler, application, image loader and app manager.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FoodListPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point that is equivalent to the constructor but returns the factory typed as its
   * interface.
   */
  public static Factory<FoodListPresenter> create(
      MembersInjector<FoodListPresenter> membersInjector,
      Provider<FoodListContract.Model> modelProvider,
      Provider<FoodListContract.View> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appManagerProvider) {
    return new FoodListPresenter_Factory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
