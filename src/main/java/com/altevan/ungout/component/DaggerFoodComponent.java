/*
 * Wires the dependency graph for the food-details screens and injects it into FoodDetailsActivity,
 * FoodDetailsFragment, FoodCommentFragment and FoodRecoveryActivity. A Builder collects a
 * FoodDetailsModule and an AppComponent. build checks both, the constructor runs initialize, which
 * assigns every provider field in dependency order, and each inject method passes its target to a
 * members injector built from those providers. App-wide objects such as ApiManager, Gson,
 * Application and ImageLoader are fetched from the AppComponent on every request. The model, view,
 * presenter, adapter and most view providers are wrapped in DoubleCheck, so one instance of each
 * is created per component and shared by every target it injects.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.FoodDetailsModule;
import com.altevan.ungout.module.FoodDetailsAdapterFactory;
import com.altevan.ungout.module.FoodDetailsViewFactory;
import com.altevan.ungout.module.FoodDetailsConfigFactory;
import com.altevan.ungout.model.FoodDetailsModel;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.altevan.ungout.presentation.common.LabelViewProviderFactory;
import com.altevan.ungout.presentation.homepage.FoodComment.CommentEmptyViewBinder;
import com.altevan.ungout.presentation.homepage.FoodComment.CommentEmptyViewBinderFactory;
import com.altevan.ungout.presentation.homepage.FoodComment.CommentHeaderViewProvider;
import com.altevan.ungout.presentation.homepage.FoodComment.CommentHeaderViewProviderFactory;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentFragment;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentFragmentMembersInjector;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentTitleViewProvider;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentTitleViewProviderFactory;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentViewProvider;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodCommentViewProviderFactory;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodRecoveryActivity;
import com.altevan.ungout.presentation.homepage.FoodComment.FoodRecoveryActivityMembersInjector;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailPresenter;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailPresenterFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivityMembersInjector;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsFragment;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsFragmentMembersInjector;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineBynameViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineBynameViewProvidersFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineCollocationViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineCollocationViewProvidersFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineContentViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineContentViewProvidersFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineEatViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineEatViewProvidersFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineFactorViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineFactorViewProvidersFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineFactorsViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineFactorsViewProvidersFactory;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineRecipeViewProviders;
import com.altevan.ungout.presentation.homepage.FoodDetails.PurineRecipeViewProvidersFactory;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each field below is assigned once, inside initialize during construction, so none is null once a
 * component exists. The Provider fields hand out objects, and the MembersInjector fields fill the
 * injectable members of one target type.
 */
public final class DaggerFoodComponent implements FoodComponent {
  private Provider<ApiManager> apiManagerProvider;

  private Provider<CacheProvider> cacheProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<FoodDetailsModel> foodDetailsModelProvider;

  /**
   * Contract-typed view of the model, produced by the module from the cached concrete model. The
   * presenter and every FoodCommentViewProvider receive this same provider, so they share one
   * model object per component.
   */
  private Provider<FoodDetailsContract.FoodDetailsModel> foodDetailsContractModelProvider;

  private Provider<FoodDetailsContract.FoodDetailsView> foodDetailsViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.base.d> appDelegateProvider;

  private Provider<FoodDetailPresenter> foodDetailPresenterProvider;

  private MembersInjector<FoodDetailsActivity> foodDetailsActivityInjector;

  private Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new LabelViewProvider rather than reusing
   * one.
   */
  private Provider<LabelViewProvider> labelViewProvider;

  private Provider<PurineBynameViewProviders> purineBynameViewProvider;

  /**
   * Comes from the module's FoodDetailsConfigFactory and is cached. Several purine and comment
   * view providers take it, so it must be assigned before them.
   */
  private Provider<com.jess.arms.base.f> baseActivityProvider;

  private Provider<PurineFactorViewProviders> purineFactorViewProvider;

  private Provider<PurineFactorsViewProviders> purineFactorsViewProvider;

  private Provider<PurineContentViewProviders> purineContentViewProvider;

  private Provider<PurineRecipeViewProviders> purineRecipeViewProvider;

  private Provider<PurineEatViewProviders> purineEatViewProvider;

  private Provider<PurineCollocationViewProviders> purineCollocationViewProvider;

  private MembersInjector<FoodDetailsFragment> foodDetailsFragmentInjector;

  private Provider<CommentHeaderViewProvider> commentHeaderViewProvider;

  private Provider<FoodCommentTitleViewProvider> foodCommentTitleViewProvider;

  /**
   * Unscoped like labelViewProvider: every get() gives a fresh FoodCommentViewProvider, though all
   * of them share the one cached contract model.
   */
  private Provider<FoodCommentViewProvider> foodCommentViewProvider;

  private Provider<CommentEmptyViewBinder> commentEmptyViewBinderProvider;

  private MembersInjector<FoodCommentFragment> foodCommentFragmentInjector;

  private MembersInjector<FoodRecoveryActivity> foodRecoveryActivityInjector;

  /**
   * Only Builder.build calls this, after both inputs have been checked. The assert runs only when
   * the JVM has assertions enabled, so without them a null builder would fail inside initialize
   * instead.
   */
  private DaggerFoodComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Callers must set both the FoodDetailsModule and, through initialize,
   * the AppComponent before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements must stay in dependency order, because each factory call reads provider fields at
   * that moment. Moving a line above the assignment of a field it passes, for example
   * foodDetailsModelProvider above apiManagerProvider, would hand that factory null.
   */
  private void initialize(final Builder builder) {
    // Adapts the AppComponent to a Provider. The AppComponent is copied from the builder when this
    // adapter is created, so later changes to the builder do not reach an already built component.
    // Each get() calls apiManager() again with no caching here, and a null result throws
    // NullPointerException with the given message. The adapters that follow repeat this pattern
    // for their own types.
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
    // DoubleCheck builds the concrete model once and caches it. noOp means no members are injected
    // into it after construction, and its four inputs are passed as providers rather than as
    // resolved objects.
    this.foodDetailsModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.altevan.ungout.model.FoodDetailsModelFactory.create(
                MembersInjectors.noOp(),
                apiManagerProvider,
                cacheProvider,
                gsonProvider,
                applicationProvider));

    // Two FoodDetailsModelFactory classes exist, one in the model package and one in the module
    // package, so both are written with full names. This one takes builder.foodModule and the
    // cached concrete model and yields the FoodDetailsContract.FoodDetailsModel type the presenter
    // needs.
    this.foodDetailsContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.altevan.ungout.module.FoodDetailsModelFactory.create(
                builder.foodModule, foodDetailsModelProvider));

    // The view comes from the module and is cached, so repeated get() calls return the same view
    // object.
    this.foodDetailsViewProvider =
        dagger.internal.DoubleCheck.provider(FoodDetailsViewFactory.create(builder.foodModule));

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

    this.imageLoaderProvider =
        new Factory<ImageLoader>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageLoader get() {
            return getImageLoader();
          }

          public ImageLoader getImageLoader() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appDelegateProvider =
        new Factory<com.jess.arms.base.d>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public com.jess.arms.base.d get() {
            return getAppDelegate();
          }

          public com.jess.arms.base.d getAppDelegate() {
            return Preconditions.checkNotNull(appComponent.appDelegate(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck gives one presenter per component, and all four members injectors below receive
    // this same provider. Its model and view providers are cached too, so the presenter stays tied
    // to a single model and view.
    this.foodDetailPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            FoodDetailPresenterFactory.create(
                MembersInjectors.noOp(),
                foodDetailsContractModelProvider,
                foodDetailsViewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appDelegateProvider));

    // FoodDetailsActivity needs only the presenter.
    this.foodDetailsActivityInjector =
        FoodDetailsActivityMembersInjector.create(foodDetailPresenterProvider);

    // The module's adapter is cached and given to the details fragment, the comment fragment and
    // FoodRecoveryActivity, so targets injected from one component share one MultiTypeAdapter.
    this.multiTypeAdapterProvider =
        dagger.internal.DoubleCheck.provider(FoodDetailsAdapterFactory.create(builder.foodModule));

    this.labelViewProvider = LabelViewProviderFactory.create(MembersInjectors.noOp());

    this.purineBynameViewProvider =
        dagger.internal.DoubleCheck.provider(PurineBynameViewProvidersFactory.create(MembersInjectors.noOp()));

    // Must be assigned before the purine and comment view providers below, which take it as an
    // argument.
    this.baseActivityProvider =
        dagger.internal.DoubleCheck.provider(FoodDetailsConfigFactory.create(builder.foodModule));
    this.purineFactorViewProvider =
        dagger.internal.DoubleCheck.provider(
            PurineFactorViewProvidersFactory.create(MembersInjectors.noOp(), baseActivityProvider));

    this.purineFactorsViewProvider =
        dagger.internal.DoubleCheck.provider(
            PurineFactorsViewProvidersFactory.create(MembersInjectors.noOp(), baseActivityProvider));

    // The content and eat providers need only the Application. The recipe and collocation
    // providers also take baseActivityProvider.
    this.purineContentViewProvider =
        dagger.internal.DoubleCheck.provider(PurineContentViewProvidersFactory.create(MembersInjectors.noOp(), applicationProvider));

    this.purineRecipeViewProvider =
        dagger.internal.DoubleCheck.provider(
            PurineRecipeViewProvidersFactory.create(
                MembersInjectors.noOp(), applicationProvider, baseActivityProvider));

    this.purineEatViewProvider =
        dagger.internal.DoubleCheck.provider(PurineEatViewProvidersFactory.create(MembersInjectors.noOp(), applicationProvider));

    this.purineCollocationViewProvider =
        dagger.internal.DoubleCheck.provider(
            PurineCollocationViewProvidersFactory.create(
                MembersInjectors.noOp(), applicationProvider, baseActivityProvider));

    // The argument order must match the parameter order of
    // FoodDetailsFragmentMembersInjector.create. Every provider is typed, so a swap between
    // providers of different types fails to compile, but the list must still track that signature.
    this.foodDetailsFragmentInjector =
        FoodDetailsFragmentMembersInjector.create(
            foodDetailPresenterProvider,
            imageLoaderProvider,
            multiTypeAdapterProvider,
            labelViewProvider,
            purineBynameViewProvider,
            purineFactorViewProvider,
            purineFactorsViewProvider,
            purineContentViewProvider,
            purineRecipeViewProvider,
            purineEatViewProvider,
            purineCollocationViewProvider);

    // Header and title providers are cached and take baseActivityProvider before
    // applicationProvider. foodCommentViewProvider takes the same two in the opposite order, and
    // each list must match its own factory.
    this.commentHeaderViewProvider =
        dagger.internal.DoubleCheck.provider(
            CommentHeaderViewProviderFactory.create(
                MembersInjectors.noOp(), baseActivityProvider, applicationProvider));

    this.foodCommentTitleViewProvider =
        dagger.internal.DoubleCheck.provider(
            FoodCommentTitleViewProviderFactory.create(
                MembersInjectors.noOp(), baseActivityProvider, applicationProvider));

    // foodDetailsContractModelProvider is already assigned near the top of initialize, so this
    // provider receives the cached contract model rather than null.
    this.foodCommentViewProvider =
        FoodCommentViewProviderFactory.create(
            MembersInjectors.noOp(),
            applicationProvider,
            baseActivityProvider,
            foodDetailsContractModelProvider);

    this.commentEmptyViewBinderProvider =
        dagger.internal.DoubleCheck.provider(CommentEmptyViewBinderFactory.create(MembersInjectors.noOp()));

    // The comment fragment shares the presenter and adapter providers with the details screens and
    // adds the four comment view providers.
    this.foodCommentFragmentInjector =
        FoodCommentFragmentMembersInjector.create(
            foodDetailPresenterProvider,
            multiTypeAdapterProvider,
            commentHeaderViewProvider,
            foodCommentTitleViewProvider,
            foodCommentViewProvider,
            commentEmptyViewBinderProvider);

    // FoodRecoveryActivity takes only the shared presenter and adapter.
    this.foodRecoveryActivityInjector =
        FoodRecoveryActivityMembersInjector.create(
            foodDetailPresenterProvider, multiTypeAdapterProvider);
  }

  /**
   * Each inject method fills its target's members through the matching injector. Injecting a
   * second target from the same component reuses the cached objects, while unscoped providers
   * build new ones.
   */
  @Override
  public void inject(FoodDetailsActivity activity) {
    foodDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodDetailsFragment fragment) {
    foodDetailsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FoodCommentFragment fragment) {
    foodCommentFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FoodRecoveryActivity activity) {
    foodRecoveryActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Setters reject null at once with NullPointerException. build
   * rejects an unset input with IllegalStateException and checks the module first, so with neither
   * set the message names FoodDetailsModule.
   */
  public static final class Builder {
    private FoodDetailsModule foodModule;

    private AppComponent appComponent;

    private Builder() {}

    public FoodComponent build() {
      if (foodModule == null) {
        throw new IllegalStateException(FoodDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFoodComponent(this);
    }

    /**
     * Stores the module; a later call replaces it. The value is read only when build runs
     * initialize.
     */
    public Builder foodDetailsModule(FoodDetailsModule foodModule) {
      this.foodModule = Preconditions.checkNotNull(foodModule);
      return this;
    }

    /**
     * Only stores the AppComponent; the seven app-wide adapters read it when build runs
     * initialize.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
