/*
 * A Dagger factory that makes a new FoodDetailPresenter on each get(). It takes one value from
 * each of the six providers in constructor order, calls the constructor, and then runs the members
 * injector on the finished object. The providers are stored at construction and are not resolved
 * until get(), so an unscoped provider yields a fresh dependency on every call. create() is a
 * static shortcut for the constructor.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodDetailPresenterFactory implements Factory<FoodDetailPresenter> {
  private final MembersInjector<FoodDetailPresenter> membersInjector;

  private final Provider<FoodDetailsContract.FoodDetailsModel> modelProvider;

  private final Provider<FoodDetailsContract.FoodDetailsView> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.base.d> appManagerProvider;

  public FoodDetailPresenterFactory(
      MembersInjector<FoodDetailPresenter> membersInjector,
      Provider<FoodDetailsContract.FoodDetailsModel> modelProvider,
      Provider<FoodDetailsContract.FoodDetailsView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appManagerProvider) {
    // These asserts only run when assertions are enabled; without them, a null provider surfaces
    // later as a NullPointerException in get() or during injection.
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
  public FoodDetailPresenter get() {
    // Constructor injection runs first, and member injection then works on the fully built
    // instance; injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FoodDetailPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same seven arguments.
   */
  public static Factory<FoodDetailPresenter> create(
      MembersInjector<FoodDetailPresenter> membersInjector,
      Provider<FoodDetailsContract.FoodDetailsModel> modelProvider,
      Provider<FoodDetailsContract.FoodDetailsView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appManagerProvider) {
    return new FoodDetailPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
