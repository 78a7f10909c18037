/*
 * Wires the new home page screen for Dagger. initialize builds a chain of providers once, and the
 * two inject methods hand the end of that chain to members injectors. Data flows from seven
 * AppComponent-backed providers into a cached NewHomeModel. NewHomepageModule turns that model
 * into the contract model and also supplies the contract view. All of these feed one cached
 * NewHomePagePresenter, which both injectors share. A component can only come from builder(), with
 * the module and the AppComponent both set, and each built component keeps its own cached
 * instances.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.NewHomepageModule;
import com.altevan.ungout.module.ProvideNewHomepagePresenterFactory;
import com.altevan.ungout.module.ProvideNewHomepageViewFactory;
import com.altevan.ungout.model.NewHomeModel;
import com.altevan.ungout.model.NewHomeModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.newhomepage.HomeBaseActivity;
import com.altevan.ungout.presentation.newhomepage.HomeBaseActivityMembersInjector;
import com.altevan.ungout.presentation.newhomepage.NewHomePageContract;
import com.altevan.ungout.presentation.newhomepage.NewHomePageFragment;
import com.altevan.ungout.presentation.newhomepage.NewHomePageFragmentMembersInjector;
import com.altevan.ungout.presentation.newhomepage.NewHomePagePresenter;
import com.altevan.ungout.presentation.newhomepage.NewHomePagePresenter_Factory;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeComponentImpl implements HomeComponent {
    /**
     * Forwards to AppComponent.apiManager() on every get(). There is no DoubleCheck here, so any
     * reuse of the instance is up to AppComponent.
     */
    private Provider<ApiManager> apiServiceProvider;
    private Provider<CacheProvider> localDataSourceProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Wrapped in DoubleCheck, so the first get() builds one NewHomeModel and later calls on this
     * component return that same instance.
     */
    private Provider<NewHomeModel> homeRepositoryProvider;
    /**
     * Holds the NewHomePageContract.NewHomePageModel binding that the module derives from the
     * cached repository; the value is a model, not a presenter.
     */
    private Provider<NewHomePageContract.NewHomePageModel> homeInteractorProvider;
    private Provider<NewHomePageContract.NewHomePageView> homeViewProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Supplies the com.jess.arms.base.d value from AppComponent.appDelegate(); it is used only as
     * the last presenter dependency.
     */
    private Provider<com.jess.arms.base.d> appDelegateProvider;
    private Provider<NewHomePagePresenter> homePresenterProvider;
    /**
     * Both injectors are created from homePresenterProvider, so an activity and a fragment
     * injected by one component are given the same cached presenter.
     */
    private MembersInjector<HomeBaseActivity> homeBaseActivityInjector;
    private MembersInjector<NewHomePageFragment> homeFragmentInjector;


    /**
     * Reachable only from HomeComponentBuilder.build(), which has already rejected a missing
     * module or AppComponent.
     */
    private HomeComponentImpl(HomeComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static HomeComponentBuilder builder() {
        return new HomeComponentBuilder();
    }

    /**
     * Assigns providers in dependency order. Each create call captures the provider fields passed
     * to it at that moment, so moving a line above the assignment of a provider it uses would
     * capture null and fail at the first get(). Nothing is constructed here; the DoubleCheck
     * wrappers defer construction until their first get().
     */
    private void initialize(final HomeComponentBuilder builder) {
        this.apiServiceProvider =
                new Factory<ApiManager>() {
                    // Copies the AppComponent reference when the factory is created, so later
                    // changes to the builder do not reach an already built component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ApiManager get() {
                        // A null from AppComponent becomes a NullPointerException with this
                        // message, instead of a null reaching the model or presenter.
                        return Preconditions.checkNotNull(
                                appComponent.apiManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.localDataSourceProvider =
                new Factory<CacheProvider>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public CacheProvider get() {
                        return Preconditions.checkNotNull(
                                appComponent.cacheProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.gsonProvider =
                new Factory<Gson>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Gson get() {
                        return Preconditions.checkNotNull(
                                appComponent.gson(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.applicationProvider =
                new Factory<Application>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(
                                appComponent.application(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Takes the four AppComponent-backed providers assigned just above, which is why those
        // must come first.
        this.homeRepositoryProvider =
                DoubleCheck.provider(
                        NewHomeModelFactory.create(
                                MembersInjectors.<NewHomeModel>noOp(),
                                apiServiceProvider,
                                localDataSourceProvider,
                                gsonProvider,
                                applicationProvider));
        // Captures the checked module and the cached repository provider; the DoubleCheck wrapper
        // makes the contract model a single instance per component.
        this.homeInteractorProvider =
                DoubleCheck.provider(
                        ProvideNewHomepagePresenterFactory.create(
                                builder.module, homeRepositoryProvider));
        this.homeViewProvider =
                DoubleCheck.provider(
                        ProvideNewHomepageViewFactory.create(builder.module));
        this.errorHandlerProvider =
                new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                        return Preconditions.checkNotNull(
                                appComponent.errorHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        this.imageLoaderProvider =
                new Factory<ImageLoader>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ImageLoader get() {
                        return Preconditions.checkNotNull(
                                appComponent.imageLoader(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.appDelegateProvider =
                new Factory<com.jess.arms.base.d>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public com.jess.arms.base.d get() {
                        return Preconditions.checkNotNull(
                                appComponent.appDelegate(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Takes six providers, mixing cached ones (contract model and view) with uncached
        // AppComponent ones. Caching the result is what lets both injectors below share one
        // presenter.
        this.homePresenterProvider =
                DoubleCheck.provider(
                        NewHomePagePresenter_Factory.create(
                                MembersInjectors.<NewHomePagePresenter>noOp(),
                                homeInteractorProvider,
                                homeViewProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appDelegateProvider));
        this.homeBaseActivityInjector =
                HomeBaseActivityMembersInjector.create(homePresenterProvider);
        this.homeFragmentInjector =
                NewHomePageFragmentMembersInjector.create(homePresenterProvider);
    }

    /**
     * Any presenter the injector supplies comes from the cached provider, so repeated calls on
     * this component see one instance.
     */
    @Override
    public void injectHomeBaseActivity(HomeBaseActivity activity) {
        homeBaseActivityInjector.injectMembers(activity);
    }

    @Override
    public void injectHomeFragment(NewHomePageFragment fragment) {
        homeFragmentInjector.injectMembers(fragment);
    }

    /**
     * Collects the two required inputs. The setters may be called in any order, and a second call
     * replaces the earlier value.
     */
    public static final class HomeComponentBuilder {
        private NewHomepageModule module;

        private AppComponent appComponent;

        private HomeComponentBuilder() {
        }

        /**
         * Checks the module first and then the AppComponent, throwing IllegalStateException with
         * the missing class name. Each successful call returns a new component with its own cached
         * instances.
         */
        public HomeComponent build() {
            if (module == null) {
                throw new IllegalStateException(NewHomepageModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HomeComponentImpl(this);
        }

        /**
         * Rejects null at once with a NullPointerException, so build() sees null only when this
         * setter was never called.
         */
        public HomeComponentBuilder newHomepageModule(NewHomepageModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only stores the AppComponent; nothing is wired until build() runs.
         */
        public HomeComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
