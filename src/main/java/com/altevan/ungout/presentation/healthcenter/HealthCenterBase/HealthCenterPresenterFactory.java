/*
 * Builds HealthCenterPresenter instances for dependency injection. It holds one Provider for each
 * constructor argument plus a MembersInjector. Each get() call constructs a fresh presenter from
 * the providers' current values and then runs member injection on it, while the static create
 * method simply wraps the constructor.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HealthCenterPresenterFactory implements Factory<HealthCenterPresenter> {
  private final MembersInjector<HealthCenterPresenter> membersInjector;

  private final Provider<HealthCenterBaseContract.Model> modelProvider;

  private final Provider<HealthCenterBaseContract.View2> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  public HealthCenterPresenterFactory(
      MembersInjector<HealthCenterPresenter> membersInjector,
      Provider<HealthCenterBaseContract.Model> modelProvider,
      Provider<HealthCenterBaseContract.View2> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws NullPointerException when get() calls it.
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
  }

  @Override
  public HealthCenterPresenter get() {
    // Constructor arguments are resolved first, then member injection runs on the finished object,
    // which injectMembers returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HealthCenterPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<HealthCenterPresenter> create(
      MembersInjector<HealthCenterPresenter> membersInjector,
      Provider<HealthCenterBaseContract.Model> modelProvider,
      Provider<HealthCenterBaseContract.View2> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    return new HealthCenterPresenterFactory(
        membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider);
  }
}
