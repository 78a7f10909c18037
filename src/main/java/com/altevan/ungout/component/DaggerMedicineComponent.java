/*
 * Wires the health-center and medicine-info graph and injects it into HealthCenterBaseActivity,
 * MedicineInfoActivity and HealthCenterBaseFragment. The Builder takes a HealthCenterModule and an
 * AppComponent. build checks both, the constructor runs initialize, which assigns providers in
 * dependency order, and each inject method delegates to a members injector. ApiManager,
 * CacheProvider, Gson, Application and RxErrorHandler are fetched from the AppComponent on each
 * request. The model, view, presenter, adapter, the module's com.jess.arms.base.f instance and
 * most medicine-info view providers are cached per component with DoubleCheck, and all three
 * injectors share the one presenter provider.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.HealthCenterModule;
import com.altevan.ungout.module.HealthCenterAdapterFactory;
import com.altevan.ungout.module.HealthCenterAppManagerFactory;
import com.altevan.ungout.module.HealthCenterViewFactory;
import com.altevan.ungout.model.HealthCenterModel;
import com.altevan.ungout.model.HealthCenterModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity_MembersInjector;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseContract;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseFragment;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseFragment_MembersInjector;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterPresenter;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterPresenterFactory;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.CommentEmptyViewBinder;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.CommentEmptyViewBinder_Factory;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivity;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoActivityMembersInjector;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoCommentProvider;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoCommentProvider_Factory;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoCommentTitleProvider;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoCommentTitleProvider_Factory;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoHeaderProvider;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoHeaderProvider_Factory;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoMidProvider;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoMidProvider_Factory;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoMidTitleProvider;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.MedicineInfoMidTitleProvider_Factory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every field below is assigned once in initialize during construction, so none is null after the
 * constructor returns.
 */
public final class DaggerMedicineComponent implements MedicineComponent {
  private Provider<ApiManager> apiManagerProvider;

  private Provider<CacheProvider> cacheProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<HealthCenterModel> healthCenterModelProvider;

  /**
   * Contract-typed model shared by the presenter and every MedicineInfoCommentProvider.
   */
  private Provider<HealthCenterBaseContract.Model> healthCenterContractModelProvider;

  private Provider<HealthCenterBaseContract.View2> healthCenterBaseViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<HealthCenterPresenter> healthCenterPresenterProvider;

  private MembersInjector<HealthCenterBaseActivity> healthCenterBaseActivityInjector;

  private Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider;

  /**
   * Supplied by the module and cached. The header, mid, comment-title and comment providers all
   * take it.
   */
  private Provider<com.jess.arms.base.f> appManagerProvider;

  private Provider<MedicineInfoHeaderProvider> medicineInfoHeaderProvider;

  private Provider<MedicineInfoMidTitleProvider> medicineInfoMidTitleProvider;

  private Provider<MedicineInfoMidProvider> medicineInfoMidProvider;

  private Provider<MedicineInfoCommentTitleProvider> medicineInfoCommentTitleProvider;

  private Provider<MedicineInfoCommentProvider> medicineInfoCommentProvider;

  private Provider<CommentEmptyViewBinder> commentEmptyViewBinderProvider;

  private MembersInjector<MedicineInfoActivity> medicineInfoActivityInjector;

  private MembersInjector<HealthCenterBaseFragment> healthCenterBaseFragmentInjector;

  /**
   * Only Builder.build calls this after checking both inputs. The assert runs only with assertions
   * enabled.
   */
  private DaggerMedicineComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements must stay in dependency order, because each create call reads provider fields when
   * it runs. Passing a field before it is assigned would give that factory null.
   */
  private void initialize(final Builder builder) {
    // Copies builder.appComponent at creation, so the component keeps the AppComponent it was
    // built with. Each get() asks it again without caching, and a null result throws
    // NullPointerException with the message shown. The following adapters use the same pattern.
    this.apiManagerProvider =
        new Factory<ApiManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiManager get() {
            return getApiManager();
          }

          public ApiManager getApiManager() {
            return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheProvider =
        new Factory<CacheProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheProvider get() {
            return getCacheProvider();
          }

          public CacheProvider getCacheProvider() {
            return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Factory<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return getGson();
          }

          public Gson getGson() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return getApplication();
          }

          public Application getApplication() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached concrete model; noOp injects no members after construction.
    this.healthCenterModelProvider =
        DoubleCheck.provider(
            HealthCenterModelFactory.create(
                MembersInjectors.noOp(),
                apiManagerProvider,
                cacheProvider,
                gsonProvider,
                applicationProvider));

    // The module-package HealthCenterPresenterFactory is written in full because the
    // presentation-package class of the same simple name is imported. This one turns the cached
    // HealthCenterModel into the HealthCenterBaseContract.Model.
    this.healthCenterContractModelProvider =
        DoubleCheck.provider(
            com.altevan.ungout.module.HealthCenterPresenterFactory.create(
                builder.medicineModule, healthCenterModelProvider));

    // View from the module, cached so each get() returns the same HealthCenterBaseContract.View2.
    this.healthCenterBaseViewProvider =
        DoubleCheck.provider(HealthCenterViewFactory.create(builder.medicineModule));

    this.errorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return getErrorHandler();
          }

          public RxErrorHandler getErrorHandler() {
            return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached presenter. Unlike the food components, it takes only the model, view, error handler
    // and Application, so no ImageLoader adapter is set up here.
    this.healthCenterPresenterProvider =
        DoubleCheck.provider(
            HealthCenterPresenterFactory.create(
                MembersInjectors.noOp(),
                healthCenterContractModelProvider,
                healthCenterBaseViewProvider,
                errorHandlerProvider,
                applicationProvider));

    this.healthCenterBaseActivityInjector =
        HealthCenterBaseActivity_MembersInjector.create(healthCenterPresenterProvider);

    // Adapter from the module, cached, and used only by MedicineInfoActivity.
    this.multiTypeAdapterProvider =
        DoubleCheck.provider(HealthCenterAdapterFactory.create(builder.medicineModule));

    // Must be assigned before the medicine-info providers below that take it.
    this.appManagerProvider =
        DoubleCheck.provider(HealthCenterAppManagerFactory.create(builder.medicineModule));
    // The header provider is the only one here that takes Gson.
    this.medicineInfoHeaderProvider =
        DoubleCheck.provider(
            MedicineInfoHeaderProvider_Factory.create(
                MembersInjectors.noOp(), gsonProvider, appManagerProvider));

    this.medicineInfoMidTitleProvider =
        DoubleCheck.provider(MedicineInfoMidTitleProvider_Factory.create(MembersInjectors.noOp()));

    this.medicineInfoMidProvider =
        DoubleCheck.provider(
            MedicineInfoMidProvider_Factory.create(MembersInjectors.noOp(), appManagerProvider));

    this.medicineInfoCommentTitleProvider =
        DoubleCheck.provider(
            MedicineInfoCommentTitleProvider_Factory.create(
                MembersInjectors.noOp(), appManagerProvider, applicationProvider));

    // Unscoped: each get() builds a new MedicineInfoCommentProvider, all sharing the cached
    // contract model.
    this.medicineInfoCommentProvider =
        MedicineInfoCommentProvider_Factory.create(
            MembersInjectors.noOp(),
            applicationProvider,
            appManagerProvider,
            healthCenterContractModelProvider);

    this.commentEmptyViewBinderProvider =
        DoubleCheck.provider(CommentEmptyViewBinder_Factory.create(MembersInjectors.noOp()));

    // The argument order must follow MedicineInfoActivityMembersInjector.create. Because every
    // provider has its own type, a swap between providers of different types will not compile.
    this.medicineInfoActivityInjector =
        MedicineInfoActivityMembersInjector.create(
            healthCenterPresenterProvider,
            multiTypeAdapterProvider,
            medicineInfoHeaderProvider,
            medicineInfoMidTitleProvider,
            medicineInfoMidProvider,
            medicineInfoCommentTitleProvider,
            medicineInfoCommentProvider,
            commentEmptyViewBinderProvider);

    // The fragment gets only the presenter, the same cached instance the two activities receive.
    this.healthCenterBaseFragmentInjector =
        HealthCenterBaseFragment_MembersInjector.create(healthCenterPresenterProvider);
  }

  /**
   * Each inject method fills its target through the matching injector. Targets injected from one
   * component share the cached presenter and adapter.
   */
  @Override
  public void inject(HealthCenterBaseActivity activity) {
    healthCenterBaseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MedicineInfoActivity activity) {
    medicineInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HealthCenterBaseFragment fragment) {
    healthCenterBaseFragmentInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null with NullPointerException. build throws IllegalStateException for the
   * first unset input, checking the module before the AppComponent.
   */
  public static final class Builder {
    private HealthCenterModule medicineModule;

    private AppComponent appComponent;

    private Builder() {}

    public MedicineComponent build() {
      if (medicineModule == null) {
        throw new IllegalStateException(HealthCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMedicineComponent(this);
    }

    /**
     * Stores the module in medicineModule; a later call replaces it.
     */
    public Builder healthCenterModule(HealthCenterModule medicineModule) {
      this.medicineModule = Preconditions.checkNotNull(medicineModule);
      return this;
    }

    /**
     * Only stores the AppComponent; the adapters read it when build runs initialize.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
