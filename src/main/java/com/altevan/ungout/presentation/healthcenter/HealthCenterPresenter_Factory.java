/*
 * Builds HealthCenterPresenter instances for Dagger. It holds one Provider for each constructor
 * argument plus a members injector. Each get() asks every provider for a fresh value, constructs a
 * new presenter from those values, and runs the members injector on it before returning it.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HealthCenterPresenter_Factory
        implements Factory<HealthCenterPresenter> {
    /**
     * Applied to each new presenter after construction, for any members injected outside the
     * constructor.
     */
    private final MembersInjector<HealthCenterPresenter> membersInjector;
    private final Provider<HealthCenterContract.Model> modelProvider;
    private final Provider<HealthCenterContract.View2> viewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.base.d> appManagerProvider;

    public HealthCenterPresenter_Factory(
            MembersInjector<HealthCenterPresenter> membersInjector,
            Provider<HealthCenterContract.Model> modelProvider,
            Provider<HealthCenterContract.View2> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.base.d> appManagerProvider) {
        // These null checks run only when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert rxErrorHandlerProvider != null;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public HealthCenterPresenter get() {
        // The provider order matches the constructor's parameters: model, view, error handler,
        // application, image loader, app manager. injectMembers returns the same instance after
        // injecting it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new HealthCenterPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        rxErrorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Static entry point that does nothing beyond calling the constructor with the same arguments.
     */
    public static Factory<HealthCenterPresenter> create(
            MembersInjector<HealthCenterPresenter> membersInjector,
            Provider<HealthCenterContract.Model> modelProvider,
            Provider<HealthCenterContract.View2> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.base.d> appManagerProvider) {
        return new HealthCenterPresenter_Factory(membersInjector,
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
