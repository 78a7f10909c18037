/*
 * Wires the urine screens: UrineBaseActivity and UrineBaseFragment get their presenter, adapter
 * and view binders from this component, which draws shared services from an AppComponent.
 * UrineComponentBuilder takes a UrineModule and an AppComponent, build() checks both, and the
 * private constructor runs initialize() once. initialize() builds providers in dependency order,
 * since each factory receives the provider fields as they stand at that moment. Seven
 * AppComponent-backed providers re-read the AppComponent on every get(); the others are created
 * once per component on first use, so an activity and a fragment injected from one component share
 * the same presenter, adapter and model chain.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.UrineAdapterFactory;
import com.altevan.ungout.module.UrineAppManagerFactory;
import com.altevan.ungout.module.UrineModule;
import com.altevan.ungout.module.UrineViewFactory;
import com.altevan.ungout.model.UrineModel;
import com.altevan.ungout.model.UrineModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.urine.AnalyzeBinderFactory;
import com.altevan.ungout.presentation.urine.DetailDateViewBinderFactory;
import com.altevan.ungout.presentation.urine.DetailDatumViewBinderFactory;
import com.altevan.ungout.presentation.urine.DetailItemViewBinderFactory;
import com.altevan.ungout.presentation.urine.DiseaseDetailCountViewBinderFactory;
import com.altevan.ungout.presentation.urine.DiseaseDetailHeaderViewBinderFactory;
import com.altevan.ungout.presentation.urine.TrendHeaderViewBinderFactory;
import com.altevan.ungout.presentation.urine.UploadViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineAnalyzeBinder;
import com.altevan.ungout.presentation.urine.UrineBaseActivity;
import com.altevan.ungout.presentation.urine.UrineBaseActivityMembersInjector;
import com.altevan.ungout.presentation.urine.UrineBaseFragment;
import com.altevan.ungout.presentation.urine.UrineBaseFragmentMembersInjector;
import com.altevan.ungout.presentation.urine.UrineContract;
import com.altevan.ungout.presentation.urine.UrineDetailDateViewBinder;
import com.altevan.ungout.presentation.urine.UrineDetailDatumViewBinder;
import com.altevan.ungout.presentation.urine.UrineDetailItemViewBinder;
import com.altevan.ungout.presentation.urine.UrineDiseaseDetailCountViewBinder;
import com.altevan.ungout.presentation.urine.UrineDiseaseDetailHeaderViewBinder;
import com.altevan.ungout.presentation.urine.UrineDiseaseDetailScopeViewBinder;
import com.altevan.ungout.presentation.urine.UrineDiseaseDetailScopeViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineDiseaseViewBinder;
import com.altevan.ungout.presentation.urine.UrineDiseaseViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineIndexCountViewBinder;
import com.altevan.ungout.presentation.urine.UrineIndexCountViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineIndexHeaderViewBinder;
import com.altevan.ungout.presentation.urine.UrineIndexHeaderViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineIndexHeaderViewBinderMembersInjector;
import com.altevan.ungout.presentation.urine.UrineIndexItemViewBinder;
import com.altevan.ungout.presentation.urine.UrineIndexItemViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineItemTrendViewBinder;
import com.altevan.ungout.presentation.urine.UrineItemTrendViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrinePresenter;
import com.altevan.ungout.presentation.urine.UrinePresenterFactory;
import com.altevan.ungout.presentation.urine.UrineResultViewBinder;
import com.altevan.ungout.presentation.urine.UrineResultViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineTrendDetailCountViewBinder;
import com.altevan.ungout.presentation.urine.UrineTrendDetailCountViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineTrendDetailHeaderViewBinder;
import com.altevan.ungout.presentation.urine.UrineTrendDetailHeaderViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineTrendDetailLabelViewBinder;
import com.altevan.ungout.presentation.urine.UrineTrendDetailLabelViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineTrendDetailViewBinder;
import com.altevan.ungout.presentation.urine.UrineTrendDetailViewBinderFactory;
import com.altevan.ungout.presentation.urine.UrineTrendHeaderViewBinder;
import com.altevan.ungout.presentation.urine.UrineUploadViewBinder;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UrineComponentImpl implements UrineComponent {
  private Provider<ApiManager> modelService;
  private Provider<CacheProvider> cacheStore;
  private Provider<Gson> gson;
  private Provider<Application> application;
  private Provider<UrineModel> urineRepository;
  private Provider<UrineContract.Model> urineDataSource;
  private Provider<UrineContract.View> urineInteractor;
  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler;
  private Provider<ImageLoader> imageLoader;
  /**
   * appManager and baseComponent differ in source and lifetime: appManager asks the AppComponent's
   * appDelegate() on each get(), while baseComponent comes from the UrineModule and is created
   * once per component.
   */
  private Provider<com.jess.arms.base.d> appManager;
  private Provider<com.jess.arms.base.f> baseComponent;
  private Provider<UrinePresenter> urinePresenter;
  private Provider<me.drakeet.multitype.MultiTypeAdapter> adapter;
  /**
   * The only binder here with a real members injector instead of a no-op one; it is kept as a
   * field because indexHeaderBinder's factory takes it.
   */
  private MembersInjector<UrineIndexHeaderViewBinder>
      urineIndexHeaderViewBinderMembersInjector;
  private Provider<UrineIndexHeaderViewBinder> indexHeaderBinder;
  private Provider<UrineIndexCountViewBinder> indexCountBinder;
  private Provider<UrineIndexItemViewBinder> indexItemBinder;
  private Provider<UrineDetailDateViewBinder> detailDateBinder;
  private Provider<UrineDetailItemViewBinder> detailItemBinder;
  private Provider<UrineDetailDatumViewBinder> detailDatumBinder;
  private Provider<UrineTrendHeaderViewBinder> trendHeaderBinder;
  private Provider<UrineItemTrendViewBinder> itemTrendBinder;
  private Provider<UrineDiseaseViewBinder> diseaseBinder;
  private MembersInjector<UrineBaseActivity> urineBaseActivityMembersInjector;
  private Provider<UrineUploadViewBinder> uploadBinder;
  private Provider<UrineResultViewBinder> resultViewBinder;
  private Provider<UrineAnalyzeBinder> analyzeBinder;
  private Provider<UrineTrendDetailHeaderViewBinder> trendDetailHeaderBinder;
  private Provider<UrineTrendDetailCountViewBinder> trendDetailCountBinder;
  private Provider<UrineTrendDetailLabelViewBinder> trendDetailLabelBinder;
  private Provider<UrineTrendDetailViewBinder> trendDetailBinder;
  private Provider<UrineDiseaseDetailHeaderViewBinder> diseaseDetailHeaderBinder;
  private Provider<UrineDiseaseDetailScopeViewBinder> diseaseDetailScopeBinder;
  private Provider<UrineDiseaseDetailCountViewBinder> diseaseDetailCountBinder;
  private MembersInjector<UrineBaseFragment> urineBaseFragmentMembersInjector;
  /**
   * Reached only from build() after both inputs are checked; the assert is active only when Java
   * assertions are enabled.
   */
  private UrineComponentImpl(UrineComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }
  /**
   * The returned builder starts empty; urineModule(...) and initialize(...) must both be called
   * before build().
   */
  public static UrineComponentBuilder newBuilder() {
    return new UrineComponentBuilder();
  }
  @SuppressWarnings("unchecked")
  private void initialize(final UrineComponentBuilder builder) {
    this.modelService = new Factory<ApiManager>() {
      // The AppComponent is copied out of the builder when this factory is made; each get() then
      // asks it afresh.
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public ApiManager get() {
        // A null from the AppComponent becomes a NullPointerException carrying this message; the
        // same holds for the six other AppComponent-backed factories below.
        return Preconditions.checkNotNull(
            appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cacheStore = new Factory<CacheProvider>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public CacheProvider get() {
        return Preconditions.checkNotNull(
            appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gson = new Factory<Gson>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.application = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public Application get() {
        return Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The first get() builds one UrineModel from the four AppComponent-backed providers; every
    // later get() on this component returns it.
    this.urineRepository = DoubleCheck.provider(
      UrineModelFactory.create(
        MembersInjectors.noOp(),
        modelService,
        cacheStore,
        gson,
        application
      )
    );
    // Written fully qualified because the imported UrinePresenterFactory names the
    // presentation.urine class used for urinePresenter below; this one is the module's factory and
    // takes the UrineModule with the memoized urineRepository.
    this.urineDataSource = DoubleCheck.provider(
      com.altevan.ungout.module.UrinePresenterFactory.create(builder.urineModule, urineRepository));
    // Built from the UrineModule alone.
    this.urineInteractor = DoubleCheck.provider(
      UrineViewFactory.create(builder.urineModule));
    this.errorHandler = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Forwards to appComponent.imageLoader() each time; only the presenter receives it in this
    // component.
    this.imageLoader = new Factory<ImageLoader>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public ImageLoader get() {
        return Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Not memoized here; each get() calls appComponent.appDelegate() again. Only the presenter
    // receives it.
    this.appManager = new Factory<com.jess.arms.base.d>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public com.jess.arms.base.d get() {
        return Preconditions.checkNotNull(
            appComponent.appDelegate(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Created once from the UrineModule and passed to the presenter and to eight binder providers,
    // one of them also through its members injector, so all of them share one instance.
    this.baseComponent = DoubleCheck.provider(
      UrineAppManagerFactory.create(builder.urineModule));
    // Resolves to the imported presentation.urine factory; the seven providers follow the order of
    // its create parameters, and DoubleCheck keeps one presenter per component for both the
    // activity and the fragment.
    this.urinePresenter = DoubleCheck.provider(
      UrinePresenterFactory.create(
        MembersInjectors.noOp(),
        urineDataSource,
        urineInteractor,
        errorHandler,
        application,
        imageLoader,
        appManager,
        baseComponent
      )
    );
    // One adapter per component, handed to both the activity and the fragment injectors.
    this.adapter = DoubleCheck.provider(UrineAdapterFactory.create(
      builder.urineModule));
    // Receives baseComponent, so the header binder gets it through this injector in addition to
    // the constructor argument passed below.
    this.urineIndexHeaderViewBinderMembersInjector =
        UrineIndexHeaderViewBinderMembersInjector.create(baseComponent);
    // Memoized, so the header binder is built and injected once per component.
    this.indexHeaderBinder = DoubleCheck.provider(
      UrineIndexHeaderViewBinderFactory.create(
        urineIndexHeaderViewBinderMembersInjector,
        baseComponent
      )
    );
    this.indexCountBinder = DoubleCheck.provider(
      UrineIndexCountViewBinderFactory.create(MembersInjectors.noOp(),
        baseComponent));
    this.indexItemBinder = DoubleCheck.provider(
      UrineIndexItemViewBinderFactory.create(MembersInjectors.noOp(),
        baseComponent));
    // Binders that do not take baseComponent, like this one, have no input beyond the no-op
    // members injector.
    this.detailDateBinder = DoubleCheck.provider(
      DetailDateViewBinderFactory.create(MembersInjectors.noOp()));
    this.detailItemBinder = DoubleCheck.provider(
      DetailItemViewBinderFactory.create(MembersInjectors.noOp()));
    this.detailDatumBinder = DoubleCheck.provider(
      DetailDatumViewBinderFactory.create(MembersInjectors.noOp(),
        baseComponent));
    this.trendHeaderBinder = DoubleCheck.provider(TrendHeaderViewBinderFactory.create(
      MembersInjectors.noOp()));
    this.itemTrendBinder = DoubleCheck.provider(
      UrineItemTrendViewBinderFactory.create(MembersInjectors.noOp(),
        baseComponent));
    this.diseaseBinder = DoubleCheck.provider(
      UrineDiseaseViewBinderFactory.create(MembersInjectors.noOp(),
        baseComponent));
    // The activity receives the presenter, the adapter and nine binders in the order of the
    // injector's create parameters; every binder listed must already be assigned above this line.
    this.urineBaseActivityMembersInjector = UrineBaseActivityMembersInjector.create(
      urinePresenter,
        adapter,
        indexHeaderBinder,
        indexCountBinder,
        indexItemBinder,
        detailDateBinder,
        detailItemBinder,
        detailDatumBinder,
        trendHeaderBinder,
        itemTrendBinder,
        diseaseBinder
    );
    // The binders from here on are used only by the fragment injector; among them only
    // resultViewBinder and analyzeBinder take baseComponent.
    this.uploadBinder = DoubleCheck.provider(
      UploadViewBinderFactory.create(MembersInjectors.noOp()));
    this.resultViewBinder = DoubleCheck.provider(
      UrineResultViewBinderFactory.create(MembersInjectors.noOp(), baseComponent));
    this.analyzeBinder = DoubleCheck.provider(
      AnalyzeBinderFactory.create(MembersInjectors.noOp(), baseComponent));
    this.trendDetailHeaderBinder = DoubleCheck.provider(
      UrineTrendDetailHeaderViewBinderFactory.create(
        MembersInjectors.noOp()));
    this.trendDetailCountBinder = DoubleCheck.provider(
      UrineTrendDetailCountViewBinderFactory.create(
        MembersInjectors.noOp()));
    this.trendDetailLabelBinder = DoubleCheck.provider(
      UrineTrendDetailLabelViewBinderFactory.create(
        MembersInjectors.noOp()));
    this.trendDetailBinder = DoubleCheck.provider(UrineTrendDetailViewBinderFactory.create(
      MembersInjectors.noOp()));
    this.diseaseDetailHeaderBinder = DoubleCheck.provider(
      DiseaseDetailHeaderViewBinderFactory.create(
        MembersInjectors.noOp()));
    this.diseaseDetailScopeBinder = DoubleCheck.provider(
      UrineDiseaseDetailScopeViewBinderFactory.create(
        MembersInjectors.noOp()));
    this.diseaseDetailCountBinder = DoubleCheck.provider(
      DiseaseDetailCountViewBinderFactory.create(
        MembersInjectors.noOp()));
    // Shares urinePresenter and adapter with the activity injector, so a fragment and an activity
    // injected from the same component see the same presenter and adapter; the remaining ten
    // providers are fragment-only.
    this.urineBaseFragmentMembersInjector = UrineBaseFragmentMembersInjector.create(urinePresenter,
        adapter,
        uploadBinder,
        resultViewBinder,
        analyzeBinder,
        trendDetailHeaderBinder,
        trendDetailCountBinder,
        trendDetailLabelBinder,
        trendDetailBinder,
        diseaseDetailHeaderBinder,
        diseaseDetailScopeBinder,
        diseaseDetailCountBinder
    );
  }

  @Override
  public void inject(UrineBaseActivity activity) {
    urineBaseActivityMembersInjector.injectMembers(activity);
  }
  @Override
  public void inject(UrineBaseFragment fragment) {
    urineBaseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the two required inputs until build().
   */
  public static final class UrineComponentBuilder {
    private UrineModule urineModule;
    private AppComponent appComponent;
    private UrineComponentBuilder() {}
    /**
     * The module is checked before the AppComponent, so with neither set the error names
     * UrineModule; each successful call makes an independent component with its own memoized
     * instances.
     */
    public UrineComponent build() {
      if (urineModule == null) {
        throw new IllegalStateException(UrineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UrineComponentImpl(this);
    }
    public UrineComponentBuilder urineModule(UrineModule urineModule) {
      // Null is rejected here with NullPointerException; a second call replaces the first module.
      this.urineModule = Preconditions.checkNotNull(urineModule);
      return this;
    }
    /**
     * Despite the name it only stores the AppComponent; no provider exists until build().
     */
    public UrineComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
