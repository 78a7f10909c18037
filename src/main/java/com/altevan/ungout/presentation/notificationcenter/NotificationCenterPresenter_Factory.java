/*
 * Builds NotificationCenterPresenter instances for Dagger. It keeps one provider per constructor
 * argument plus a members injector. Each get call draws a value from every provider, constructs a
 * new presenter and runs the members injector on it before returning it. Nothing is cached here,
 * so every call yields a separate presenter.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.app.Application;

import com.jess.arms.base.d;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NotificationCenterPresenter_Factory implements Factory<NotificationCenterPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<NotificationCenterPresenter> notificationCenterPresenterMembersInjector;

  private final Provider<NotificationContract.Model> modelProvider;

  private final Provider<NotificationContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<d> appManagerProvider;

  public NotificationCenterPresenter_Factory(
      MembersInjector<NotificationCenterPresenter> notificationCenterPresenterMembersInjector,
      Provider<NotificationContract.Model> modelProvider,
      Provider<NotificationContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<d> appManagerProvider) {
    // Each assert guards one argument, but only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later inside get.
    assert notificationCenterPresenterMembersInjector != null;
    this.notificationCenterPresenterMembersInjector = notificationCenterPresenterMembersInjector;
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
  public NotificationCenterPresenter get() {
    // Builds a new presenter on every call.
    return newNotificationCenterPresenter();
  }

  public NotificationCenterPresenter newNotificationCenterPresenter() {
    // The providers are read in constructor order (model, view, error handler, application, image
    // loader, app manager), and injectMembers returns the same instance once it has been injected.
    return MembersInjectors.injectMembers(
        notificationCenterPresenterMembersInjector,
        new NotificationCenterPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point equal to the constructor; the arguments pass through unchanged.
   */
  public static Factory<NotificationCenterPresenter> create(
      MembersInjector<NotificationCenterPresenter> notificationCenterPresenterMembersInjector,
      Provider<NotificationContract.Model> modelProvider,
      Provider<NotificationContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<d> appManagerProvider) {
    return new NotificationCenterPresenter_Factory(
        notificationCenterPresenterMembersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
