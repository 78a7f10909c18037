/*
 * Assembles the home page's dependencies without generated wiring. A builder takes a
 * HomepageModule and an AppComponent, then initialize links the providers. Shared services from
 * the AppComponent build a HomePageModel. That model and the module yield the contract's
 * HomePageModel and HomePageView, which join the error handler, image loader and application into
 * one HomePagePresenter. inject(HomePageFragment) is the only entry point and sets that presenter
 * on the fragment. The AppComponent-backed providers ask the AppComponent on every request, while
 * the repository, contract objects and presenter are memoized per component.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.HomepageModule;
import com.altevan.ungout.module.HomepagePresenterFactory;
import com.altevan.ungout.module.HomepageViewFactory;
import com.altevan.ungout.model.HomePageModel;
import com.altevan.ungout.model.HomePageModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.homepage.HomePageContract;
import com.altevan.ungout.presentation.homepage.HomePageFragment;
import com.altevan.ungout.presentation.homepage.HomePageFragment_MembersInjector;
import com.altevan.ungout.presentation.homepage.HomePagePresenter;
import com.altevan.ungout.presentation.homepage.HomePagePresenter_Factory;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageComponentImpl implements HomePageComponent {
    private Provider<ApiManager> localDataSourceProvider;

    private Provider<CacheProvider> remoteDataSourceProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized through DoubleCheck: the first get() builds the HomePageModel from the four
     * AppComponent-backed providers, and every later get() reuses it.
     */
    private Provider<HomePageModel> repositoryProvider;

    /**
     * Produced by HomepagePresenterFactory from the module and repositoryProvider, and memoized,
     * so the contract model is created at most once per component.
     */
    private Provider<HomePageContract.HomePageModel> interactorProvider;

    /**
     * The contract view comes from the module via HomepageViewFactory and is memoized like the
     * contract model.
     */
    private Provider<HomePageContract.HomePageView> helperProvider;

    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.base.d> appDelegateProvider;

    /**
     * The presenter depends on both memoized contract objects, so it is created only once those
     * exist, on its own first get().
     */
    private Provider<HomePagePresenter> presenterProvider;

    private MembersInjector<HomePageFragment> homePageFragmentInjector;

    /**
     * Reachable only through HomePageComponentBuilder.build(), which rejects a builder missing
     * either input.
     */
    private HomePageComponentImpl(HomePageComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static HomePageComponentBuilder builder() {
        return new HomePageComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomePageComponentBuilder builder) {
        this.localDataSourceProvider =
                new Factory<ApiManager>() {
                    // The AppComponent is captured when the factory is created, so reusing or
                    // changing the builder afterwards has no effect on this component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiManager get() {
                        // No caching here: each get() calls the AppComponent again, and a null
                        // return is turned into a NullPointerException carrying this message.
                        return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.remoteDataSourceProvider =
                new Factory<CacheProvider>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public CacheProvider get() {
                        return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.gsonProvider =
                new Factory<Gson>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Gson get() {
                        return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.applicationProvider =
                new Factory<Application>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.repositoryProvider =
                DoubleCheck.provider(
                        HomePageModelFactory.create(
                                MembersInjectors.noOp(),
                                localDataSourceProvider,
                                remoteDataSourceProvider,
                                gsonProvider,
                                applicationProvider));
        this.interactorProvider =
                DoubleCheck.provider(
                        HomepagePresenterFactory.create(
                                builder.homePageModule,
                                repositoryProvider));
        this.helperProvider =
                DoubleCheck.provider(HomepageViewFactory.create(builder.homePageModule));
        this.errorHandlerProvider =
                new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                        return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.imageLoaderProvider =
                new Factory<ImageLoader>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ImageLoader get() {
                        return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.appDelegateProvider =
                new Factory<com.jess.arms.base.d>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public com.jess.arms.base.d get() {
                        return Preconditions.checkNotNull(appComponent.appDelegate(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Arguments are positional, so their order must match HomePagePresenter_Factory.create.
        // Here they run contract model, view, error handler, application, image loader, then the
        // com.jess.arms.base.d provider.
        this.presenterProvider =
                DoubleCheck.provider(
                        HomePagePresenter_Factory.create(
                                MembersInjectors.noOp(),
                                interactorProvider,
                                helperProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appDelegateProvider));
        // The only injector in this component; it holds presenterProvider, so each injected
        // fragment gets this component's single presenter.
        this.homePageFragmentInjector = HomePageFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(HomePageFragment arg0) {
        // Delegates to homePageFragmentInjector; calling it on two fragments gives both the same
        // memoized presenter.
        homePageFragmentInjector.injectMembers(arg0);
    }

    /**
     * Holds the module and AppComponent until build(); each setter returns this builder, and a
     * repeated call overwrites the previous value.
     */
    public static final class HomePageComponentBuilder {
        private HomepageModule homePageModule;

        private AppComponent appComponent;

        private HomePageComponentBuilder() {
        }

        /**
         * The module is checked first and then the AppComponent; the first missing one causes
         * IllegalStateException with its canonical class name.
         */
        public HomePageComponent build() {
            if (homePageModule == null) {
                throw new IllegalStateException(HomepageModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HomePageComponentImpl(this);
        }

        /**
         * Stores the module used by both module-backed factories; a null argument throws
         * NullPointerException.
         */
        public HomePageComponentBuilder homepageModule(HomepageModule homePageModule) {
            this.homePageModule = Preconditions.checkNotNull(homePageModule);
            return this;
        }

        /**
         * Stores the AppComponent that all seven AppComponent-backed factories read; a null
         * argument throws NullPointerException.
         */
        public HomePageComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
