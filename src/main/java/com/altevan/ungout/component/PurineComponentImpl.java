/*
 * Wires the purine screens: a Builder takes a PurineModule and an AppComponent, and initialize
 * builds a graph of providers that fill one fragment, one fragment container and one activity
 * through their MembersInjectors. App-wide objects are re-read from the AppComponent on each
 * request. Model, presenter, adapter, the module's f value and most item view providers are cached
 * with DoubleCheck. The label, end and empty item providers are left uncached. The fragment,
 * container and activity all draw on the same cached presenter provider, and the fragment and
 * activity also share one cached MultiTypeAdapter provider.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.ProvidePurineAdapterFactory;
import com.altevan.ungout.module.ProvidePurineBaseFactory;
import com.altevan.ungout.module.PurineModule;
import com.altevan.ungout.module.PurinePresenterFactory;
import com.altevan.ungout.module.PurineViewFactory;
import com.altevan.ungout.model.PurineModel;
import com.altevan.ungout.model.PurineModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.EndViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyViewProviderFactory;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.altevan.ungout.presentation.common.LabelViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurineActivity;
import com.altevan.ungout.presentation.purine.PurineActivityMembersInjector;
import com.altevan.ungout.presentation.purine.PurineBynameViewProvider;
import com.altevan.ungout.presentation.purine.PurineBynameViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurineCollocationViewProvider;
import com.altevan.ungout.presentation.purine.PurineCollocationViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurineContentViewProvider;
import com.altevan.ungout.presentation.purine.PurineContentViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurineContract;
import com.altevan.ungout.presentation.purine.PurineEatViewProvider;
import com.altevan.ungout.presentation.purine.PurineEatViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurineFactorViewProvider;
import com.altevan.ungout.presentation.purine.PurineFactorViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurineFragment;
import com.altevan.ungout.presentation.purine.PurineFragmentContainer;
import com.altevan.ungout.presentation.purine.PurineFragmentContainerMembersInjector;
import com.altevan.ungout.presentation.purine.PurineFragmentMembersInjector;
import com.altevan.ungout.presentation.purine.PurineFruitItemViewProvider;
import com.altevan.ungout.presentation.purine.PurineFruitItemViewProviderFactory;
import com.altevan.ungout.presentation.purine.PurinePresenter;
import com.altevan.ungout.presentation.purine.PurineRecipePresenter_Factory;
import com.altevan.ungout.presentation.purine.PurineRecipeViewProvider;
import com.altevan.ungout.presentation.purine.PurineRecipeViewProvider_Factory;
import com.altevan.ungout.presentation.purine.PurineShareViewProvider;
import com.altevan.ungout.presentation.purine.PurineShareViewProvider_Factory;
import com.jess.arms.base.f;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
@SuppressWarnings("unchecked")
public final class PurineComponentImpl implements PurineComponent {
  /**
   * Declared first but assigned last in initialize, because the activity injector needs nearly
   * every other provider.
   */
  private MembersInjector<PurineActivity> purineInjector;

  /**
   * Supplies the ApiManager from the AppComponent and is the first data source given to
   * PurineModelFactory.
   */
  private Provider<ApiManager> repositoryProvider;

  private Provider<CacheProvider> apiServiceProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<PurineModel> purineModelProvider;

  /**
   * Holds the PurineContract.PurineModel that the module builds from the cached PurineModel.
   */
  private Provider<PurineContract.PurineModel> purinePresenterProvider;

  /**
   * Holds the PurineContract.PurineView supplied by the module.
   */
  private Provider<PurineContract.PurineView> purineErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Holds the PurinePresenter, which is built by PurineRecipePresenter_Factory and shared by all
   * three injectors.
   */
  private Provider<PurinePresenter> purineFragmentPresenterProvider;

  /**
   * One cached adapter from the module, given to both the fragment injector and the activity
   * injector, so both receive the same adapter object from one component.
   */
  private Provider<MultiTypeAdapter> adapterProvider;

  /**
   * Cached value of type f from the module; it is the second argument for the fruit, factor,
   * recipe and collocation view providers.
   */
  private Provider<f> imageLoaderModuleProvider;

  private Provider<PurineFruitItemViewProvider> fruitItemViewProvider;

  private Provider<EndViewProvider> loadMoreViewProvider;

  private Provider<ItemEmptyViewProvider> emptyViewProvider;

  private MembersInjector<PurineFragment> purineFragmentInjector;

  private MembersInjector<PurineFragmentContainer> purineFragmentContainerInjector;

  /**
   * Assigned after the fragment injector but before the activity injector, which is the only one
   * that uses it.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<LabelViewProvider> labelViewProvider;

  private Provider<PurineBynameViewProvider> bynameViewProvider;

  private Provider<PurineFactorViewProvider> factorViewProvider;

  private Provider<PurineContentViewProvider> contentViewProvider;

  private Provider<PurineRecipeViewProvider> recipeViewProvider;

  private Provider<PurineEatViewProvider> eatViewProvider;

  private Provider<PurineCollocationViewProvider> collocationViewProvider;

  private Provider<PurineShareViewProvider> shareViewProvider;

  private PurineComponentImpl(Builder builder) {
    // Runs only when JVM assertions are enabled; build is the only caller and always passes its
    // own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the provider fields in dependency order. Every provider passed to a create call must
   * be assigned earlier in this method, or the call would capture a null field.
   */
  private void initialize(final Builder builder) {

    this.repositoryProvider =
        new Factory<ApiManager>() {
          // Copies the AppComponent reference when this factory is created, so later changes to
          // the Builder do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiManager get() {
            return apiManager();
          }

          public ApiManager apiManager() {
            // Nothing is cached here: each get() calls AppComponent.apiManager() again, and a null
            // result throws NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiServiceProvider =
        new Factory<CacheProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheProvider get() {
            return cacheProvider();
          }

          public CacheProvider cacheProvider() {
            return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Factory<com.google.gson.Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public com.google.gson.Gson get() {
            return gson();
          }

          public com.google.gson.Gson gson() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return application();
          }

          public Application application() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the first get() build the model from the four AppComponent-backed
    // providers and return that same instance afterwards. The noOp injector does no field
    // injection of its own.
    this.purineModelProvider =
        DoubleCheck.provider(PurineModelFactory.create(MembersInjectors.noOp(), repositoryProvider, apiServiceProvider, gsonProvider, applicationProvider));

    // Receives the cached model provider and is itself cached, so the contract model is built at
    // most once per component.
    this.purinePresenterProvider =
        DoubleCheck.provider(PurinePresenterFactory.create(builder.purineModule, purineModelProvider));

    this.purineErrorHandlerProvider =
        DoubleCheck.provider(PurineViewFactory.create(builder.purineModule));

    // Same uncached pattern as the ApiManager factory, so each get() asks the AppComponent again.
    this.errorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return rxErrorHandler();
          }

          public RxErrorHandler rxErrorHandler() {
            return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the contract model, the view, the error handler and Application, but no ImageLoader,
    // unlike the notification presenter. It is cached, so every get() on one component returns the
    // same presenter.
    this.purineFragmentPresenterProvider =
        DoubleCheck.provider(
            PurineRecipePresenter_Factory.create(
                MembersInjectors.noOp(),
                purinePresenterProvider,
                purineErrorHandlerProvider,
                errorHandlerProvider,
                applicationProvider));

    // Needs only the module, so it has no ordering constraint beyond being assigned before the
    // injectors.
    this.adapterProvider =
        DoubleCheck.provider(
            ProvidePurineAdapterFactory.create(builder.purineModule));

    // Must be assigned before the fruit item provider below, which captures it.
    this.imageLoaderModuleProvider =
        DoubleCheck.provider(ProvidePurineBaseFactory.create(builder.purineModule));

    // Cached, so every get() for a fruit item view provider on one component returns the same
    // object.
    this.fruitItemViewProvider =
        DoubleCheck.provider(
            PurineFruitItemViewProviderFactory.create(
                MembersInjectors.noOp(), applicationProvider, imageLoaderModuleProvider));

    // Not wrapped in DoubleCheck, unlike its neighbours; each get() goes straight to the factory
    // with no caching here.
    this.loadMoreViewProvider =
        EndViewProviderFactory.create(MembersInjectors.noOp());

    // Also uncached, and it takes only Application besides the noOp injector.
    this.emptyViewProvider =
        ItemEmptyViewProviderFactory.create(MembersInjectors.noOp(), applicationProvider);

    // The fragment receives the presenter, the shared adapter and the fruit, end and empty item
    // providers; the order of these arguments must match the create signature.
    this.purineFragmentInjector =
        PurineFragmentMembersInjector.create(
            purineFragmentPresenterProvider,
            adapterProvider,
            fruitItemViewProvider,
            loadMoreViewProvider,
            emptyViewProvider);

    // The container needs only the presenter, so it reaches the same cached presenter as the
    // fragment.
    this.purineFragmentContainerInjector =
        PurineFragmentContainerMembersInjector.create(purineFragmentPresenterProvider);

    this.imageLoaderProvider =
        new Factory<ImageLoader>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageLoader get() {
            return imageLoader();
          }

          public ImageLoader imageLoader() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached like the end and empty providers above, while the remaining item view providers
    // below are cached.
    this.labelViewProvider = LabelViewProviderFactory.create(MembersInjectors.noOp());

    this.bynameViewProvider =
        DoubleCheck.provider(PurineBynameViewProviderFactory.create(MembersInjectors.noOp()));

    // The factor, recipe and collocation providers all reuse the cached f value from the module.
    this.factorViewProvider =
        DoubleCheck.provider(
            PurineFactorViewProviderFactory.create(MembersInjectors.noOp(), imageLoaderModuleProvider));

    this.contentViewProvider =
        DoubleCheck.provider(
            PurineContentViewProviderFactory.create(MembersInjectors.noOp(), applicationProvider));

    this.recipeViewProvider =
        DoubleCheck.provider(
            PurineRecipeViewProvider_Factory.create(
                MembersInjectors.noOp(), applicationProvider, imageLoaderModuleProvider));

    this.eatViewProvider =
        DoubleCheck.provider(PurineEatViewProviderFactory.create(MembersInjectors.noOp(), applicationProvider));

    this.collocationViewProvider =
        DoubleCheck.provider(
            PurineCollocationViewProviderFactory.create(
                MembersInjectors.noOp(), applicationProvider, imageLoaderModuleProvider));

    this.shareViewProvider =
        DoubleCheck.provider(PurineShareViewProvider_Factory.create(MembersInjectors.noOp()));

    // Built last because it needs the presenter, the ImageLoader, the shared adapter and the eight
    // item view providers assigned above.
    this.purineInjector =
        PurineActivityMembersInjector.create(
            purineFragmentPresenterProvider,
            imageLoaderProvider,
            adapterProvider,
            labelViewProvider,
            bynameViewProvider,
            factorViewProvider,
            contentViewProvider,
            recipeViewProvider,
            eatViewProvider,
            collocationViewProvider,
            shareViewProvider);
  }

  /**
   * Each overload passes its argument to a different injector; Java chooses the overload from the
   * argument's static type.
   */
  @Override
  public void inject(PurineFragment fragment) {
    purineFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PurineFragmentContainer fragment) {
    purineFragmentContainerInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PurineActivity activity) {
    purineInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build rejects any
   * input that was never set.
   */
  public static final class Builder {
    private PurineModule purineModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when neither input is set the exception names PurineModule.
     * Each call makes a new component with fresh cached instances, so two builds share nothing
     * cached.
     */
    public PurineComponent build() {
      if (purineModule == null) {
        throw new IllegalStateException(PurineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PurineComponentImpl(this);
    }

    public Builder purineModule(PurineModule purineModule) {
      this.purineModule = Preconditions.checkNotNull(purineModule);
      return this;
    }

    /**
     * This is the setter for the AppComponent, unrelated to the component's private initialize.
     * Calling it again replaces the earlier value.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
