/*
 * Dagger factory that builds a new BbsPresenter on every get(). The constructor stores one
 * Provider per presenter dependency. newInstance asks each provider for a value, passes the values
 * to the BbsPresenter constructor, then runs the members injector on the new presenter and returns
 * it. The static create method takes the same arguments as the constructor and simply calls it.
 */
package com.altevan.ungout.presentation.bbs;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BbsPresenterFactory implements Factory<BbsPresenter> {
  private final MembersInjector<BbsPresenter> membersInjector;

  private final Provider<BbsContract.Model> bbsServiceProvider;

  private final Provider<BbsContract.View> feedServiceProvider;

  private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.base.f> baseActivityProvider;

  public BbsPresenterFactory(
      MembersInjector<BbsPresenter> membersInjector,
      Provider<BbsContract.Model> bbsServiceProvider,
      Provider<BbsContract.View> feedServiceProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    // These asserts reject null arguments only when Java assertions are enabled. Otherwise a null
    // provider is stored anyway and fails with a NullPointerException only when newInstance calls
    // get() on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bbsServiceProvider != null;
    this.bbsServiceProvider = bbsServiceProvider;
    assert feedServiceProvider != null;
    this.feedServiceProvider = feedServiceProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  @Override
  public BbsPresenter get() {
    return newInstance();
  }

  /**
   * The argument order must match the BbsPresenter constructor: the model, the view, the
   * RxErrorHandler, the Application and then the com.jess.arms.base.f value. Each provider is
   * queried once per call.
   */
  public BbsPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new BbsPresenter(
            bbsServiceProvider.get(),
            feedServiceProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            baseActivityProvider.get()));
  }

  public static Factory<BbsPresenter> create(
      MembersInjector<BbsPresenter> membersInjector,
      Provider<BbsContract.Model> bbsServiceProvider,
      Provider<BbsContract.View> feedServiceProvider,
      Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.base.f> baseActivityProvider) {
    return new BbsPresenterFactory(
        membersInjector,
        bbsServiceProvider,
        feedServiceProvider,
        errorHandlerProvider,
        applicationProvider,
        baseActivityProvider);
  }
}
