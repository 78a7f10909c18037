/*
 * Dagger factory that builds a SearchPresenter from four providers and then runs a member injector
 * over the new instance before returning it.
 */
package com.altevan.ungout.presentation.search;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> presenterInjector;
  private final Provider<SearchContract.SearchModel> model;
  private final Provider<SearchContract.SearchView> view;
  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> presenterInjector,
      Provider<SearchContract.SearchModel> model,
      Provider<SearchContract.SearchView> view,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler,
      Provider<Application> application) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored as is.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert model != null;
    this.model = model;
    assert view != null;
    this.view = view;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
    assert application != null;
    this.application = application;
  }

  @Override
  public SearchPresenter get() {
    // Each call constructs a new presenter, pulling values from the providers in constructor
    // order, then returns that same instance after injectMembers fills its injectable members.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new SearchPresenter(
            model.get(), view.get(), errorHandler.get(), application.get()));
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> presenterInjector,
      Provider<SearchContract.SearchModel> model,
      Provider<SearchContract.SearchView> view,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler,
      Provider<Application> application) {
    return new SearchPresenter_Factory(
        presenterInjector, model, view, errorHandler, application);
  }
}
