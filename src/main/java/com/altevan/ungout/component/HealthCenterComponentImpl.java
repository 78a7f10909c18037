/*
 * Builds the health-center object graph by hand. A builder collects a HealthModule and an
 * AppComponent, and initialize wires the providers from those two inputs. App-wide services are
 * fetched from the AppComponent on each request and feed a HealthCenterModel2. That model and the
 * module produce the contract's Model and View2, which are combined into one
 * HealthCenterPresenter. The two inject methods then place that presenter into a
 * HealthCenterFragment or a CitySelectActivity. The model, contract objects and presenter are
 * created once per component instance.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.HealthModule;
import com.altevan.ungout.module.HealthPresenterFactory;
import com.altevan.ungout.module.HealthViewFactory;
import com.altevan.ungout.model.HealthCenterModel2;
import com.altevan.ungout.model.HealthCenterModelFactory2;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.healthcenter.CitySelect.CitySelectActivity;
import com.altevan.ungout.presentation.healthcenter.CitySelect.CitySelectActivity_MembersInjector;
import com.altevan.ungout.presentation.healthcenter.HealthCenterContract;
import com.altevan.ungout.presentation.healthcenter.HealthCenterFragment;
import com.altevan.ungout.presentation.healthcenter.HealthCenterFragment_MembersInjector;
import com.altevan.ungout.presentation.healthcenter.HealthCenterPresenter;
import com.altevan.ungout.presentation.healthcenter.HealthCenterPresenter_Factory;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthCenterComponentImpl implements HealthCenterComponent {
  private Provider<ApiManager> localDataSourceProvider;

  private Provider<CacheProvider> remoteDataSourceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() constructs the HealthCenterModel2 and later calls
   * through this component return that same object.
   */
  private Provider<HealthCenterModel2> repositoryProvider;

  private Provider<HealthCenterContract.Model> interactorProvider;

  private Provider<HealthCenterContract.View2> helperProvider;

  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.base.d> appDelegateProvider;

  /**
   * Both inject methods draw from this one memoized provider, so a fragment and a
   * CitySelectActivity injected by the same component share a single HealthCenterPresenter.
   */
  private Provider<HealthCenterPresenter> presenterProvider;

  private MembersInjector<HealthCenterFragment> healthCenterFragmentInjector;

  private MembersInjector<CitySelectActivity> citySelectActivityInjector;

  /**
   * Private so that instances come only from HealthCenterComponentBuilder.build(), which has
   * already verified that the module and the AppComponent are set.
   */
  private HealthCenterComponentImpl(HealthCenterComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static HealthCenterComponentBuilder builder() {
    return new HealthCenterComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HealthCenterComponentBuilder builder) {
    this.localDataSourceProvider =
        new Factory<ApiManager>() {
          // Copied from the builder when this factory is created, so later changes to the builder
          // do not reach an already built component.
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public ApiManager get() {
            // Not memoized: each get() calls through to the AppComponent. A null result raises
            // NullPointerException with this message rather than reaching a constructor.
            return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.remoteDataSourceProvider =
        new Factory<CacheProvider> () {
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public CacheProvider get() {
            return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.gsonProvider =
        new Factory<Gson>() {
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.repositoryProvider =
        DoubleCheck.provider(
            HealthCenterModelFactory2.create(
                MembersInjectors.noOp(),
                localDataSourceProvider,
                remoteDataSourceProvider,
                gsonProvider,
                applicationProvider));
    this.interactorProvider =
        DoubleCheck.provider(
            HealthPresenterFactory.create(
                builder.healthModule,
                repositoryProvider));
    this.helperProvider =
        DoubleCheck.provider(HealthViewFactory.create(builder.healthModule));
    this.errorHandlerProvider =
        new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.imageLoaderProvider =
        new Factory<ImageLoader>() {
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appDelegateProvider =
        new Factory<com.jess.arms.base.d>() {
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public com.jess.arms.base.d get() {
            return Preconditions.checkNotNull(appComponent.appDelegate(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterProvider =
            DoubleCheck.provider(
                    HealthCenterPresenter_Factory.create(
                            MembersInjectors.noOp(),
                            interactorProvider,
                            helperProvider,
                            errorHandlerProvider,
                            applicationProvider,
                            imageLoaderProvider,
                            appDelegateProvider));
    // Both injectors receive the same presenterProvider, which is the reason the two screens share
    // one presenter.
    this.healthCenterFragmentInjector = HealthCenterFragment_MembersInjector.create(presenterProvider);
    this.citySelectActivityInjector = CitySelectActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HealthCenterFragment arg0) {
    // Fills the fragment's injected members from presenterProvider; repeated calls hand out the
    // same presenter instance.
    healthCenterFragmentInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CitySelectActivity arg0) {
      citySelectActivityInjector.injectMembers(arg0);
  }

  /**
   * Setters return the builder for chaining, and calling a setter again replaces the earlier
   * value.
   */
  public static final class HealthCenterComponentBuilder {
    private HealthModule healthModule;

    private AppComponent appComponent;

    private HealthCenterComponentBuilder() {}

    /**
     * Checks the module before the AppComponent and throws IllegalStateException naming the first
     * one missing. Each successful call creates a fresh component with its own memoized objects.
     */
    public HealthCenterComponent build() {
      if (healthModule == null) {
        throw new IllegalStateException(HealthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HealthCenterComponentImpl(this);
    }

    public HealthCenterComponentBuilder healthModule(HealthModule healthModule) {
      this.healthModule = Preconditions.checkNotNull(healthModule);
      return this;
    }

    /**
     * Supplies the AppComponent that every app-wide factory reads from; null is rejected with
     * NullPointerException.
     */
    public HealthCenterComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
