/*
 * Builds NewHomePagePresenter instances for Dagger from a members injector and six providers. Each
 * get() takes one value from every provider and passes them to the presenter's constructor in that
 * order. It then runs member injection on the new object. The static create method only wraps the
 * constructor.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewHomePagePresenter_Factory implements Factory<NewHomePagePresenter> {
  private final MembersInjector<NewHomePagePresenter> membersInjector;

  private final Provider<NewHomePageContract.NewHomePageModel> modelProvider;

  private final Provider<NewHomePageContract.NewHomePageView> rootViewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.base.d> appManagerProvider;

  public NewHomePagePresenter_Factory(
      MembersInjector<NewHomePagePresenter> membersInjector,
      Provider<NewHomePageContract.NewHomePageModel> modelProvider,
      Provider<NewHomePageContract.NewHomePageView> rootViewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider would only
    // fail later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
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
  public NewHomePagePresenter get() {
    // Every call builds a new presenter and asks each provider again; member injection runs after
    // the constructor returns, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NewHomePagePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns the new factory.
   */
  public static Factory<NewHomePagePresenter> create(
      MembersInjector<NewHomePagePresenter> membersInjector,
      Provider<NewHomePageContract.NewHomePageModel> modelProvider,
      Provider<NewHomePageContract.NewHomePageView> rootViewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appManagerProvider) {
    return new NewHomePagePresenter_Factory(
        membersInjector,
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
