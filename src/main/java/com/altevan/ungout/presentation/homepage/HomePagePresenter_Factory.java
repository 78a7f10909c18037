/*
 * Builds HomePagePresenter instances for Dagger. The factory holds one provider per constructor
 * argument plus a members injector. Each get call asks every provider for a value, constructs a
 * new presenter from those values, and then runs member injection on it. create wraps the same
 * arguments in a new factory.
 */
package com.altevan.ungout.presentation.homepage;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePagePresenter_Factory implements Factory<HomePagePresenter> {
    /**
     * Applied after construction, to fill any injected fields or methods of the presenter.
     */
    private final MembersInjector<HomePagePresenter> membersInjector;
    private final Provider<HomePageContract.HomePageModel> modelProvider;
    private final Provider<HomePageContract.HomePageView> viewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.base.d> appManagerProvider;

    public HomePagePresenter_Factory(MembersInjector<HomePagePresenter> membersInjector,
                                    Provider<HomePageContract.HomePageModel> modelProvider,
                                    Provider<HomePageContract.HomePageView> viewProvider,
                                    Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
                                    Provider<Application> applicationProvider,
                                    Provider<ImageLoader> imageLoaderProvider,
                                    Provider<com.jess.arms.base.d> appManagerProvider) {
        // Each argument is checked with assert, which runs only when assertions are enabled.
        // Otherwise a null is stored and fails later, when get calls it.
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
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public HomePagePresenter get() {
        // The argument order must match the presenter constructor: model, view, error handler,
        // application, image loader, then the appManagerProvider value. A new presenter is made on
        // every call, and the factory keeps no instance between calls.
        return MembersInjectors.injectMembers(
                membersInjector,
                new HomePagePresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Static shortcut to the constructor; it passes the same seven arguments in the same order.
     */
    public static Factory<HomePagePresenter> create(MembersInjector<HomePagePresenter> membersInjector,
                                            Provider<HomePageContract.HomePageModel> modelProvider,
                                            Provider<HomePageContract.HomePageView> viewProvider,
                                            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
                                            Provider<Application> applicationProvider,
                                            Provider<ImageLoader> imageLoaderProvider,
                                            Provider<com.jess.arms.base.d> appManagerProvider) {
        return new HomePagePresenter_Factory( membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
