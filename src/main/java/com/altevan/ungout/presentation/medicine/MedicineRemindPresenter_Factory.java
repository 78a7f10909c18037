/*
 * Dagger factory that constructs a MedicineRemindPresenter from seven providers and then runs the
 * members injector on the result. get() and createInstance() do the same work, and the static
 * create method only forwards to the constructor.
 */
package com.altevan.ungout.presentation.medicine;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new MedicineRemindPresenter on every get(); this factory does no caching itself.
 */
public final class MedicineRemindPresenter_Factory implements Factory<MedicineRemindPresenter> {
    /**
     * The providers are kept unresolved. Each createInstance call asks every one of them again, so
     * any scoping has to come from the providers themselves.
     */
    private final MembersInjector<MedicineRemindPresenter> membersInjector;
    private final Provider<RemindContract.RemindModel> modelProvider;
    private final Provider<RemindContract.RemindView> rootViewProvider;
    private final Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.base.d> appManagerProvider;
    private final Provider<com.jess.arms.base.f> activityProvider;

    public MedicineRemindPresenter_Factory(MembersInjector<MedicineRemindPresenter> membersInjector,
                                 Provider<RemindContract.RemindModel> modelProvider,
                                 Provider<RemindContract.RemindView> rootViewProvider,
                                 Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
                                 Provider<Application> applicationProvider,
                                 Provider<ImageLoader> imageLoaderProvider,
                                 Provider<com.jess.arms.base.d> appManagerProvider,
                                 Provider<com.jess.arms.base.f> activityProvider) {
        // These assert checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored without error and fails only later, when createInstance dereferences it.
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
    public MedicineRemindPresenter get() {
        // get() is the Factory entry point and only delegates to createInstance, which can also be
        // called directly.
        return createInstance();
    }

    public MedicineRemindPresenter createInstance() {
        // Providers are resolved in constructor order: model, view, error handler, application,
        // image loader, app manager, activity. The application value must be a WeApplication, or
        // the presenter constructor throws ClassCastException. Member injection runs only after
        // the constructor returns.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MedicineRemindPresenter(
                        modelProvider.get(),
                        rootViewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get(),
                        activityProvider.get()));
    }

    /**
     * Static builder that takes the same parameters as the constructor. It adds no checks beyond
     * the constructor's assertions.
     */
    public static Factory<MedicineRemindPresenter> create(
            MembersInjector<MedicineRemindPresenter> membersInjector,
            Provider<RemindContract.RemindModel> modelProvider,
            Provider<RemindContract.RemindView> rootViewProvider,
            Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.base.d> appManagerProvider,
            Provider<com.jess.arms.base.f> activityProvider) {
        return new MedicineRemindPresenter_Factory(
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
