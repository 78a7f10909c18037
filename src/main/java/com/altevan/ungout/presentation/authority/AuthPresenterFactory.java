/*
 * Supplies AuthPresenter instances for dependency injection. Each get() call takes the model,
 * view, error handler, Application and f values from their providers and builds a new presenter in
 * constructor order. It then runs the members injector on that presenter. The static create method
 * only wraps the constructor.
 */
package com.altevan.ungout.presentation.authority;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<AuthPresenter> {
  private final MembersInjector<AuthPresenter> membersInjector;

  /**
   * Supplies the AuthorityContract.Model passed as the presenter's first constructor argument.
   */
  private final Provider<AuthorityContract.Model> presenterViewProvider;

  private final Provider<AuthorityContract.AuthorityView> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the value passed as the presenter's context parameter.
   */
  private final Provider<com.jess.arms.base.f> appManagerProvider;

  public AuthPresenterFactory(
      MembersInjector<AuthPresenter> membersInjector,
      Provider<AuthorityContract.Model> presenterViewProvider,
      Provider<AuthorityContract.AuthorityView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and throws NullPointerException once get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterViewProvider != null;
    this.presenterViewProvider = presenterViewProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AuthPresenter get() {
    // Builds a new AuthPresenter on every call, querying each provider again each time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AuthPresenter(
            presenterViewProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            appManagerProvider.get()));
  }

  public static Factory<AuthPresenter> create(
      MembersInjector<AuthPresenter> membersInjector,
      Provider<AuthorityContract.Model> presenterViewProvider,
      Provider<AuthorityContract.AuthorityView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new AuthPresenterFactory(
        membersInjector,
        presenterViewProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
