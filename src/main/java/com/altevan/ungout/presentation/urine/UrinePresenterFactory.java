/*
 * Dagger factory that builds a new UrinePresenter on every get(). It pulls each of the seven
 * constructor dependencies from its own Provider, passes them in constructor order, and then runs
 * the members injector over the finished object. The asserts in the constructor check for null
 * providers only when Java assertions are enabled; otherwise a null provider fails later, at its
 * first get().
 */
package com.altevan.ungout.presentation.urine;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UrinePresenterFactory implements Factory<UrinePresenter> {
    private final MembersInjector<UrinePresenter> membersInjector;
    private final Provider<UrineContract.Model> modelProvider;
    private final Provider<UrineContract.View> rootViewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.base.d> appManagerProvider;
    private final Provider<com.jess.arms.base.f> activityProvider;

    /**
     * Each provider is asserted non-null before it is stored, which only has an effect when
     * assertions are enabled; all eight fields are final and set only here.
     */
    public UrinePresenterFactory(MembersInjector<UrinePresenter> membersInjector,
                                 Provider<UrineContract.Model> modelProvider,
                                 Provider<UrineContract.View> rootViewProvider,
                                 Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
                                 Provider<Application> applicationProvider,
                                 Provider<ImageLoader> imageLoaderProvider,
                                 Provider<com.jess.arms.base.d> appManagerProvider,
                                 Provider<com.jess.arms.base.f> activityProvider) {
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
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public UrinePresenter get() {
        // Delegates to createInstance, so every call builds a separate presenter; this factory
        // caches none.
        return createInstance();
    }

    public UrinePresenter createInstance() {
        // Each provider's get() is called once per instance, in the order of the UrinePresenter
        // constructor parameters; member injection runs only after the constructor has returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UrinePresenter(
                        modelProvider.get(),
                        rootViewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get(),
                        activityProvider.get()));
    }

    /**
     * Static entry point that is the same as calling the constructor with these eight arguments.
     */
    public static Factory<UrinePresenter> create(
            MembersInjector<UrinePresenter> membersInjector,
            Provider<UrineContract.Model> modelProvider,
            Provider<UrineContract.View> rootViewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.base.d> appManagerProvider,
            Provider<com.jess.arms.base.f> activityProvider) {
        return new UrinePresenterFactory(
                membersInjector,
                modelProvider,
                rootViewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                activityProvider);
    }
}
