/*
 * Each get() call constructs a new MainPresenter. It pulls the model, view, error handler and
 * application from their providers, in that order, and then passes the presenter through the
 * members injector before returning it. The static create method only wraps the constructor.
 */
package com.altevan.ungout.presentation.main;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a MainPresenter from its providers and then runs member injection on it.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<MainContract.Model> modelProvider;
  private final Provider<MainContract.View> rootViewProvider;
  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;

  /**
   * The providers are stored unresolved, and nothing is fetched from them until get() is called.
   */
  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainPresenter get() {
    // Member injection runs after construction, so anything the injector sets is not yet available
    // inside the MainPresenter constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    return new MainPresenter_Factory(
        membersInjector, modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider);
  }
}
