/*
 * Wires the main screen for Dagger with a single injection target, MainActivity. Five
 * AppComponent-backed providers feed a cached MainModel. MainModule turns that model into the
 * contract model and supplies the view. Together with the error handler and the application, these
 * build one cached MainPresenter per component, which the MainActivity injector receives. A
 * component is obtained only through builder(), with MainModule and AppComponent both set.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.MainModule;
import com.altevan.ungout.module.ProvideMainPresenterFactory;
import com.altevan.ungout.module.ProvideMainViewFactory;
import com.altevan.ungout.model.MainModel;
import com.altevan.ungout.model.MainModel_Factory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.main.MainActivity;
import com.altevan.ungout.presentation.main.MainActivity_MembersInjector;
import com.altevan.ungout.presentation.main.MainContract;
import com.altevan.ungout.presentation.main.MainPresenter;
import com.altevan.ungout.presentation.main.MainPresenter_Factory;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainComponentImpl implements MainComponent {
    /**
     * Forwards to AppComponent.errorHandler() on each get(); this component does not cache it.
     */
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    /**
     * DoubleCheck-wrapped, so one MainModel exists per component once first requested.
     */
    private Provider<MainModel> mainRepositoryProvider;
    private Provider<MainContract.View> mainViewProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<CacheProvider> localDataSourceProvider;
    private Provider<ApiManager> apiServiceProvider;
    /**
     * This is the MainContract.Model binding produced by the module from the repository. It is
     * not a presenter despite the name.
     */
    private Provider<MainContract.Model> mainPresenterProvider;
    /**
     * The cached presenter that the MainActivity injector receives.
     */
    private Provider<MainPresenter> mainActivityPresenterProvider;
    private MembersInjector<MainActivity> mainActivityInjector;

    /**
     * Reached only through Builder.build(), which has already checked both inputs.
     */
    private MainComponentImpl(MainComponentImpl.Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static MainComponentImpl.Builder builder() {
        return new MainComponentImpl.Builder();
    }

    /**
     * Providers are assigned before the lines that pass them on, because each create call captures
     * the current field values. Reordering could capture null, which would fail at the first
     * get().
     */
    private void initialize(final MainComponentImpl.Builder builder) {
        this.apiServiceProvider = new Factory<ApiManager>() {
            // Takes the AppComponent reference at creation time, so later builder changes do not
            // affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiManager get() {
                // A null from AppComponent surfaces here as a NullPointerException with this
                // message.
                return Preconditions.checkNotNull(
                        appComponent.apiManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.localDataSourceProvider = new Factory<CacheProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CacheProvider get() {
                return Preconditions.checkNotNull(
                        appComponent.cacheProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.gsonProvider = new Factory<Gson>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Gson get() {
                return Preconditions.checkNotNull(
                        appComponent.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.applicationProvider = new Factory<Application>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Application get() {
                return Preconditions.checkNotNull(
                        appComponent.application(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Depends on the four AppComponent-backed providers just assigned.
        this.mainRepositoryProvider = DoubleCheck.provider(MainModel_Factory.create(MembersInjectors.<MainModel>noOp(), apiServiceProvider, localDataSourceProvider, gsonProvider, applicationProvider));
        this.mainPresenterProvider = DoubleCheck.provider(ProvideMainPresenterFactory.create(builder.mainModule, mainRepositoryProvider));
        // The view binding comes only from the module and is cached per component.
        this.mainViewProvider = DoubleCheck.provider(ProvideMainViewFactory.create(builder.mainModule));


        this.errorHandlerProvider = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                return Preconditions.checkNotNull(
                        appComponent.errorHandler(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Four dependencies in positional order: contract model, view, error handler, application.
        this.mainActivityPresenterProvider =
                DoubleCheck.provider(MainPresenter_Factory.create(
                        MembersInjectors.<MainPresenter>noOp(),
                        mainPresenterProvider,
                        mainViewProvider,
                        errorHandlerProvider,
                        applicationProvider));


        this.mainActivityInjector = MainActivity_MembersInjector.create(mainActivityPresenterProvider);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // Each MainActivity injected through one component can be handed the same cached
        // presenter.
        this.mainActivityInjector.injectMembers(mainActivity);
    }

    /**
     * Collects MainModule and AppComponent; call order is free and a repeat call overwrites.
     */
    public static final class Builder {
        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Reports an unset mainModule before an unset appComponent, as an IllegalStateException.
         * Every call builds a fresh component with its own caches.
         */
        public MainComponent build() {
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponentImpl(this);
        }

        /**
         * A null module is rejected immediately with a NullPointerException.
         */
        public MainComponentImpl.Builder mainModule(MainModule module) {
            this.mainModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Stores the AppComponent only; build() does the wiring.
         */
        public MainComponentImpl.Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
