/*
 * Wires the inspection screens' dependencies by hand. A builder takes an InspectionModule and an
 * AppComponent. AppComponent services feed a memoized InspectionModel. The module supplies the
 * contract Model and View, a com.jess.arms.base.f object and a MultiTypeAdapter, and these produce
 * one InspectionPresenter. Two members injectors then serve two targets.
 * InspectionDetailBaseActivity receives the presenter, adapter and nine detail binders.
 * BaseInspectionFragment receives the presenter, adapter, upload and list binders and two
 * empty-view providers. Both injectors share the same presenter and adapter providers, so within
 * one component those objects are common to both targets.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.InspectionModule;
import com.altevan.ungout.module.ProvideBaseFactory;
import com.altevan.ungout.module.ProvideInspectionPresenterFactory;
import com.altevan.ungout.module.ProvideInspectionViewFactory;
import com.altevan.ungout.module.ProvideMultiTypeAdapterFactory;
import com.altevan.ungout.model.InspectionModel;
import com.altevan.ungout.model.InspectionModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProviderFactory;
import com.altevan.ungout.presentation.common.LabelIndicatorViewBinder;
import com.altevan.ungout.presentation.common.LabelIndicatorViewBinderFactory;
import com.altevan.ungout.presentation.inspection.BaseInspectionFragment;
import com.altevan.ungout.presentation.inspection.InspectionContract;
import com.altevan.ungout.presentation.inspection.InspectionDelViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDelViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailActivityMembersInjector;
import com.altevan.ungout.presentation.inspection.InspectionDetailBaseActivity;
import com.altevan.ungout.presentation.inspection.InspectionDetailErrorViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailErrorViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailHeaderViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailHeaderViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailLabelViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailLabelViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailQrcodeViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailQrcodeViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailRemarkViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailRemarkViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailUserViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailUserViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionDetailViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionDetailViewBinderFactory;
import com.altevan.ungout.presentation.inspection.InspectionFragment_MembersInjector;
import com.altevan.ungout.presentation.inspection.InspectionPresenter;
import com.altevan.ungout.presentation.inspection.InspectionPresenter_Factory;
import com.altevan.ungout.presentation.inspection.InspectionUploadViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionUploadViewBinder_Factory;
import com.altevan.ungout.presentation.inspection.InspectionViewBinder;
import com.altevan.ungout.presentation.inspection.InspectionViewBinder_Factory;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionComponentImpl implements InspectionComponent {
  private Provider<ApiManager> localDataSourceProvider;

  private Provider<CacheProvider> remoteDataSourceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoized: the InspectionModel is constructed on the first get() and reused afterwards by the
   * contract model.
   */
  private Provider<InspectionModel> repositoryProvider;

  private Provider<InspectionContract.Model> interactorProvider;

  private Provider<InspectionContract.View> helperProvider;

  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.base.d> appDelegateProvider;

  /**
   * Memoized and passed to the presenter, the detail header binder and InspectionViewBinder, so
   * all three receive the same instance from one component.
   */
  private Provider<com.jess.arms.base.f> baseFragmentProvider;

  /**
   * Shared by both injectors, so the detail activity and the list fragment injected by one
   * component hold the same InspectionPresenter.
   */
  private Provider<InspectionPresenter> inspectionPresenterProvider;

  /**
   * Also shared by both injectors; being memoized, it hands the same adapter instance to every
   * target of this component.
   */
  private Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider;

  private Provider<InspectionDetailHeaderViewBinder> detailHeaderViewBinderProvider;
  /**
   * Unlike the other detail binders, this provider is not wrapped in DoubleCheck, so this class
   * adds no caching to its results.
   */
  private Provider<LabelIndicatorViewBinder> labelIndicatorViewBinderProvider;

  private Provider<InspectionDetailRemarkViewBinder> detailRemarkViewBinderProvider;

  private Provider<InspectionDetailErrorViewBinder> detailErrorViewBinderProvider;

  private Provider<InspectionDetailLabelViewBinder> detailViewBinderProvider;

  private Provider<InspectionDetailViewBinder> detailViewBinderProvider2;

  private Provider<InspectionDetailUserViewBinder> detailUserViewBinderProvider;

  private Provider<InspectionDetailQrcodeViewBinder> delViewBinderProvider;

  private Provider<InspectionDelViewBinder> delViewBinderProvider2;

  /**
   * Injects InspectionDetailBaseActivity, whatever the field name suggests, using the presenter,
   * the adapter and nine binder providers.
   */
  private MembersInjector<InspectionDetailBaseActivity> inspectionFragmentInjector;

  /**
   * Used only by the fragment injector and not by the detail injector.
   */
  private Provider<InspectionUploadViewBinder> uploadViewBinderProvider;

  private Provider<InspectionViewBinder> inspectionViewBinderProvider;

  /**
   * Built from the application provider without DoubleCheck, so this class does not cache what it
   * returns; the same holds for emptyListViewProvider.
   */
  private Provider<ItemEmptyViewProvider> emptyViewProvider;

  private Provider<ItemEmptyssViewProvider> emptyListViewProvider;

  /**
   * Injects BaseInspectionFragment with the presenter, adapter, upload and list binders and the
   * two empty-view providers.
   */
  private MembersInjector<BaseInspectionFragment> inspectionListInjector;

  /**
   * Private so that instances come only from a builder whose build() has confirmed that both
   * inputs are present.
   */
  private InspectionComponentImpl(InspectionComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static InspectionComponentBuilder builder() {
    return new InspectionComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final InspectionComponentBuilder builder) {
    this.localDataSourceProvider =
        new Factory<ApiManager>() {
          // Captured from the builder when the factory is instantiated, so later builder changes
          // do not affect this component.
          private final AppComponent  appComponent  = builder.appComponent;

          @Override
          public ApiManager get() {
            // Each get() goes back to the AppComponent; a null return becomes a
            // NullPointerException with this message.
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
            InspectionModelFactory.create(
                MembersInjectors.noOp(),
                localDataSourceProvider,
                remoteDataSourceProvider,
                gsonProvider,
                applicationProvider));
    this.interactorProvider =
        DoubleCheck.provider(
            ProvideInspectionPresenterFactory.create(
                    builder.inspectionModule,
                repositoryProvider));
    this.helperProvider =
        DoubleCheck.provider(ProvideInspectionViewFactory.create(
                builder.inspectionModule));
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
    // Created before its three consumers so they capture a non-null provider; DoubleCheck makes
    // the module's object a single instance per component.
    this.baseFragmentProvider =
        DoubleCheck.provider(ProvideBaseFactory.create(
                builder.inspectionModule));
    // The argument order is positional and must match InspectionPresenter_Factory.create; this
    // presenter takes one more provider than the others, the memoized base fragment object.
    this.inspectionPresenterProvider =
        DoubleCheck.provider(
            InspectionPresenter_Factory.create(
                    MembersInjectors.noOp(),
                    interactorProvider,
                    helperProvider,
                    errorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appDelegateProvider,
                    baseFragmentProvider));
    // The adapter comes from the module and is memoized, so both injectors end up with one shared
    // instance.
    this.multiTypeAdapterProvider =
            DoubleCheck.provider(
                    ProvideMultiTypeAdapterFactory.create(
                            builder.inspectionModule));
    // The only detail binder that takes a dependency; it receives the same memoized object as the
    // presenter.
    this.detailHeaderViewBinderProvider =
        DoubleCheck.provider(
                InspectionDetailHeaderViewBinderFactory.create(
                        MembersInjectors.noOp(),
                        baseFragmentProvider));
    this.labelIndicatorViewBinderProvider =
        LabelIndicatorViewBinderFactory.create(MembersInjectors.noOp());
        // Each remaining detail binder is memoized and constructed with a no-op injector and no
        // other dependencies.
        this.detailRemarkViewBinderProvider =
            DoubleCheck.provider(
                    InspectionDetailRemarkViewBinderFactory.create(
                            MembersInjectors.noOp()));
        this.detailErrorViewBinderProvider =
            DoubleCheck.provider(
                    InspectionDetailErrorViewBinderFactory.create(
                    MembersInjectors.noOp()));
        this.detailViewBinderProvider =
            DoubleCheck.provider(
                    InspectionDetailLabelViewBinderFactory.create(
                            MembersInjectors.noOp()));
        this.detailViewBinderProvider2 =
            DoubleCheck.provider(
                    InspectionDetailViewBinderFactory.create(
                            MembersInjectors.noOp()));
        this.detailUserViewBinderProvider =
            DoubleCheck.provider(
                    InspectionDetailUserViewBinderFactory.create(
                            MembersInjectors.noOp()));
        this.delViewBinderProvider =
            DoubleCheck.provider(
                    InspectionDetailQrcodeViewBinderFactory.create(
                            MembersInjectors.noOp()));
        this.delViewBinderProvider2 =
            DoubleCheck.provider(
                    InspectionDelViewBinderFactory.create(
                            MembersInjectors.noOp()));
        // Eleven positional providers: presenter, adapter, then header, label indicator, remark,
        // error, label, detail, user, QR-code and delete binders. Their order must match
        // InspectionDetailActivityMembersInjector.create, or the wrong binder would be passed in a
        // slot.
        this.inspectionFragmentInjector = InspectionDetailActivityMembersInjector.create(
                inspectionPresenterProvider,
                multiTypeAdapterProvider,
                detailHeaderViewBinderProvider,
                labelIndicatorViewBinderProvider,
                detailRemarkViewBinderProvider,
                detailErrorViewBinderProvider,
                detailViewBinderProvider,
                detailViewBinderProvider2,
                detailUserViewBinderProvider,
                delViewBinderProvider,
                delViewBinderProvider2);
        // Assigned after the detail injector because only the fragment injector below needs it.
        this.uploadViewBinderProvider =
            DoubleCheck.provider(
                    InspectionUploadViewBinder_Factory.create(
                    MembersInjectors.noOp()));
    // Uses baseFragmentProvider, so the list binder and the presenter receive the same object.
    this.inspectionViewBinderProvider =
        DoubleCheck.provider(
                InspectionViewBinder_Factory.create(
                        MembersInjectors.noOp(),
                    baseFragmentProvider));
    // Both empty-view providers depend only on the application provider and are left uncached by
    // this class.
    this.emptyViewProvider =
            ItemEmptyViewProviderFactory.create(
                    MembersInjectors.noOp(),
                    applicationProvider);
    this.emptyListViewProvider =
    ItemEmptyssViewProviderFactory.create(
            MembersInjectors.noOp(),
            applicationProvider);
    // Six positional providers in the order InspectionFragment_MembersInjector.create expects; the
    // presenter and adapter are the same providers the detail injector holds.
    this.inspectionListInjector =
            InspectionFragment_MembersInjector.create(inspectionPresenterProvider,
                    multiTypeAdapterProvider,
                    uploadViewBinderProvider,
                    inspectionViewBinderProvider,
                    emptyViewProvider,
                    emptyListViewProvider);
  }

  @Override
  public void inject(InspectionDetailBaseActivity arg0) {
    // Delegates to the detail injector; activities injected by one component share the presenter
    // and adapter.
    inspectionFragmentInjector.injectMembers(arg0);
  }

  @Override
  public void inject(BaseInspectionFragment arg0) {
        // Delegates to the list injector, which supplies the same presenter and adapter as the
        // detail path.
        inspectionListInjector.injectMembers(arg0);
  }

  /**
   * Collects the module and AppComponent; setters chain, and a repeated setter call replaces the
   * stored value.
   */
  public static final class InspectionComponentBuilder {
    private InspectionModule inspectionModule;

    private AppComponent appComponent;

    private InspectionComponentBuilder() {}

    /**
     * Checks the module before the AppComponent and throws IllegalStateException naming the first
     * one missing. Every successful call produces an independent component with its own memoized
     * objects.
     */
    public InspectionComponent build() {
      if (inspectionModule == null) {
        throw new IllegalStateException(InspectionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InspectionComponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException.
     */
    public InspectionComponentBuilder inspectionModule(InspectionModule inspectionModule) {
      this.inspectionModule = Preconditions.checkNotNull(inspectionModule);
      return this;
    }

    /**
     * Stores the AppComponent read by all seven AppComponent-backed factories; null throws
     * NullPointerException.
     */
    public InspectionComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
