/*
 * Builds FeedDetailPresenter instances for dependency injection. It keeps one Provider per
 * constructor argument plus a members injector. Each get() pulls a value from every provider,
 * calls the constructor, then runs member injection on the new object. create() is the static
 * entry point that wires the providers in.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;


public final class FeedDetailPresenter_Factory implements Factory<FeedDetailPresenter> {
  private final MembersInjector<FeedDetailPresenter> membersInjector;

  private final Provider<FeedDetailContract.FeedDetailModel> modelProvider;

  private final Provider<FeedDetailContract.FeedDetailView> viewProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.base.d> appLifecycleProvider;

  private final Provider<com.jess.arms.base.f> appContextProvider;

  public FeedDetailPresenter_Factory(
      MembersInjector<FeedDetailPresenter> membersInjector,
      Provider<FeedDetailContract.FeedDetailModel> modelProvider,
      Provider<FeedDetailContract.FeedDetailView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appLifecycleProvider,
      Provider<com.jess.arms.base.f> appContextProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, inside get().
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
    assert appLifecycleProvider != null;
    this.appLifecycleProvider = appLifecycleProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FeedDetailPresenter get() {
    // Every call returns a new presenter. The provider values are passed in the constructor's
    // parameter order, so this order must stay in step with FeedDetailPresenter's constructor.
    // Member injection runs after construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedDetailPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appLifecycleProvider.get(),
            appContextProvider.get()));
  }

  /**
   * Wraps the constructor so callers hold the result as a Factory.
   */
  public static Factory<FeedDetailPresenter> create(
      MembersInjector<FeedDetailPresenter> membersInjector,
      Provider<FeedDetailContract.FeedDetailModel> modelProvider,
      Provider<FeedDetailContract.FeedDetailView> viewProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.base.d> appLifecycleProvider,
      Provider<com.jess.arms.base.f> appContextProvider) {
    return new FeedDetailPresenter_Factory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appLifecycleProvider,
        appContextProvider);
  }
}
