/*
 * Builds a PurinePresenter on demand for dependency injection. The injector and four providers are
 * stored once, and each get() call constructs a new presenter from freshly requested model, view,
 * error handler and application values. Member injection then runs on that presenter. The static
 * create method is the entry point that wires the providers in.
 */
package com.altevan.ungout.presentation.purine;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurineRecipePresenter_Factory implements Factory<PurinePresenter> {
  private final MembersInjector<PurinePresenter> membersInjector;

  private final Provider<PurineContract.PurineModel> serviceProvider;

  private final Provider<PurineContract.PurineView> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  public PurineRecipePresenter_Factory(
      MembersInjector<PurinePresenter> membersInjector,
      Provider<PurineContract.PurineModel> serviceProvider,
      Provider<PurineContract.PurineView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    // Each assert guards one argument against null, but only when the runtime has assertions
    // enabled. Otherwise a null is stored and only fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PurinePresenter get() {
    // Constructor arguments are requested in model, view, error handler, application order. Member
    // injection runs on the finished object, so injected fields are set only after the constructor
    // has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PurinePresenter(
            serviceProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Does the same as the constructor, but hands the result back typed as Factory.
   */
  public static Factory<PurinePresenter> create(
      MembersInjector<PurinePresenter> membersInjector,
      Provider<PurineContract.PurineModel> serviceProvider,
      Provider<PurineContract.PurineView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    return new PurineRecipePresenter_Factory(
        membersInjector, serviceProvider, viewProvider, errorHandlerProvider, applicationProvider);
  }
}
