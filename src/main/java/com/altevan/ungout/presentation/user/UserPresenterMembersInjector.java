/*
 * Builds a UserPresenter on each get() call by pulling one value from each of five providers,
 * passing them to the UserPresenter constructor, and then running the members injector on the new
 * object before returning it. Nothing is cached, so every call yields a separate presenter built
 * from fresh provider values. create() is the static entry point and only wraps the constructor.
 */
package com.altevan.ungout.presentation.user;

import android.app.Application;

import com.altevan.ungout.presentation.user.UserContract.UserModel;
import com.altevan.ungout.presentation.user.UserContract.UserView;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPresenterMembersInjector implements Factory<UserPresenter> {
  /**
   * Applied after construction to fill any injectable fields or methods of the new presenter.
   */
  private final MembersInjector<UserPresenter> membersInjector;

  private final Provider<UserModel> modelProvider;

  private final Provider<UserView> rootViewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> appManagerProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
   * null is stored and surfaces as a NullPointerException in get().
   */
  public UserPresenterMembersInjector(
      MembersInjector<UserPresenter> membersInjector,
      Provider<UserModel> modelProvider,
      Provider<UserView> rootViewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider) {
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
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserPresenter get() {
    // Values are passed in the order model, view, error handler, Application, then the
    // com.jess.arms.base.f value, which must match the UserPresenter constructor's parameter
    // order; injectMembers returns the same object after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            appManagerProvider.get()));
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> membersInjector,
      Provider<UserModel> modelProvider,
      Provider<UserView> rootViewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> appManagerProvider) {
    return new UserPresenterMembersInjector(
        membersInjector,
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
