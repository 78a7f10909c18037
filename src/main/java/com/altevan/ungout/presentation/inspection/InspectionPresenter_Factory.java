/*
 * Builds InspectionPresenter instances for the dependency graph. It holds one provider per
 * constructor argument and a members injector. get() pulls a value from each provider, passes them
 * to the constructor in declaration order (model, view, error handler, application, image loader,
 * app manager, activity), and then runs the members injector over the new presenter. The factory
 * keeps no instance of its own, so each get() yields a new presenter.
 */
package com.altevan.ungout.presentation.inspection;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionPresenter_Factory implements Factory<InspectionPresenter> {
    /**
     * Applied to each new presenter after construction, covering any members the constructor does
     * not set.
     */
    private final MembersInjector<InspectionPresenter> membersInjector;
    private final Provider<InspectionContract.Model> modelProvider;
    private final Provider<InspectionContract.View> viewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.base.d> appManagerProvider;
    private final Provider<com.jess.arms.base.f> activityProvider;

    public InspectionPresenter_Factory(
            MembersInjector<InspectionPresenter> membersInjector,
            Provider<InspectionContract.Model> modelProvider,
            Provider<InspectionContract.View> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.base.d> appManagerProvider,
            Provider<com.jess.arms.base.f> activityProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider surfaces later as a
        // NullPointerException inside get().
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
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public InspectionPresenter get() {
        // Every provider is read again on each call, so the presenter gets the values the
        // providers hold at this moment, and MembersInjectors.injectMembers returns the injected
        // instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new InspectionPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get(),
                        activityProvider.get()));
    }

    /**
     * Static factory taking the same arguments, in the same order, as the constructor.
     */
    public static Factory<InspectionPresenter> create(
            MembersInjector<InspectionPresenter> membersInjector,
            Provider<InspectionContract.Model> modelProvider,
            Provider<InspectionContract.View> viewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.base.d> appManagerProvider,
            Provider<com.jess.arms.base.f> activityProvider) {
        return new InspectionPresenter_Factory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                activityProvider);
    }
}
