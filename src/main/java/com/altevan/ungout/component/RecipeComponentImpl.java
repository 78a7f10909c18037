/*
 * Wires the recipe screens: a Builder takes a RecipeModule and an AppComponent, and initialize
 * builds a graph of providers used to fill one fragment and three activity types through their
 * MembersInjectors. App-wide objects are re-read from the AppComponent on each request. The model,
 * presenter, adapter, the module's f value and most item view providers are cached with
 * DoubleCheck. The end provider and both empty-item providers are left uncached. All four
 * injectors share one cached presenter provider, and the fragment and RecipeActivity also share
 * one cached MultiTypeAdapter provider.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.RecipeBaseFactory;
import com.altevan.ungout.module.RecipeModule;
import com.altevan.ungout.module.RecipeMultiTypeFactory;
import com.altevan.ungout.module.RecipePresenterFactory;
import com.altevan.ungout.module.RecipeViewFactory;
import com.altevan.ungout.model.RecipeModel;
import com.altevan.ungout.model.RecipeModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.baike.recipe.CategoryViewProvider;
import com.altevan.ungout.presentation.baike.recipe.CategoryViewProvider_Factory;
import com.altevan.ungout.presentation.baike.recipe.FruitViewProvider;
import com.altevan.ungout.presentation.baike.recipe.FruitViewProvider_Factory;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeActivity_MembersInjector;
import com.altevan.ungout.presentation.baike.recipe.RecipeBigViewProvider;
import com.altevan.ungout.presentation.baike.recipe.RecipeBigViewProvider_Factory;
import com.altevan.ungout.presentation.baike.recipe.RecipeContract;
import com.altevan.ungout.presentation.baike.recipe.RecipeExpandViewProvider;
import com.altevan.ungout.presentation.baike.recipe.RecipeExpandViewProvider_Factory;
import com.altevan.ungout.presentation.baike.recipe.RecipeFragment;
import com.altevan.ungout.presentation.baike.recipe.RecipeFragment_MembersInjector;
import com.altevan.ungout.presentation.baike.recipe.RecipeHeaderViewProvider;
import com.altevan.ungout.presentation.baike.recipe.RecipeHeaderViewProvider_Factory;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeInfoActivity_MembersInjector;
import com.altevan.ungout.presentation.baike.recipe.RecipeMoreCommentActivity;
import com.altevan.ungout.presentation.baike.recipe.RecipeMoreCommentActivity_MembersInjector;
import com.altevan.ungout.presentation.baike.recipe.RecipePresenter;
import com.altevan.ungout.presentation.baike.recipe.RecipePresenter_Factory;
import com.altevan.ungout.presentation.baike.recipe.RecipeViewProvider;
import com.altevan.ungout.presentation.baike.recipe.RecipeViewProvider_Factory;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.EndViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptysViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptysViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProviderFactory;
import com.jess.arms.base.f;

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
public final class RecipeComponentImpl implements RecipeComponent {
  /**
   * Supplies the ApiManager from the AppComponent and is the first data source given to
   * RecipeModelFactory.
   */
  private Provider<ApiManager> repositoryProvider;

  private Provider<CacheProvider> apiServiceProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RecipeModel> recipeModelProvider;

  /**
   * Holds the RecipeContract.Model that the module builds from the cached RecipeModel.
   */
  private Provider<RecipeContract.Model> recipePresenterProvider;

  /**
   * Holds the RecipeContract.View supplied by the module.
   */
  private Provider<RecipeContract.View> recipeErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Holds the RecipePresenter shared by all four injectors.
   */
  private Provider<RecipePresenter> recipeFragmentPresenterProvider;

  /**
   * One cached adapter given to both the fragment and RecipeActivity injectors, so both receive
   * the same adapter object from one component.
   */
  private Provider<MultiTypeAdapter> adapterProvider;

  /**
   * Cached value of type f from the module, used by the fruit, recipe, category, header and big
   * view providers.
   */
  private Provider<f> imageLoaderModuleProvider;

  private Provider<FruitViewProvider> fruitViewProvider;

  private Provider<RecipeViewProvider> recipeViewProvider;

  private Provider<CategoryViewProvider> categoryViewProvider;

  private Provider<EndViewProvider> loadMoreViewProvider;

  private Provider<RecipeExpandViewProvider> recipeExpandViewProvider;

  /**
   * ItemEmptyssViewProvider and ItemEmptysViewProvider are distinct types. The first goes to the
   * fragment and the second to RecipeActivity.
   */
  private Provider<ItemEmptyssViewProvider> itemEmptyssViewProvider;

  private MembersInjector<RecipeFragment> recipeFragmentInjector;

  private Provider<RecipeHeaderViewProvider> recipeHeaderViewProvider;

  private Provider<RecipeBigViewProvider> recipeBigViewProvider;

  private Provider<ItemEmptysViewProvider> itemEmptysViewProvider;

  private MembersInjector<RecipeActivity> recipeActivityInjector;

  private MembersInjector<RecipeInfoActivity> recipeInfoInjector;

  private MembersInjector<RecipeMoreCommentActivity> recipeMoreCommentInjector;

  private RecipeComponentImpl(Builder builder) {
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
    this.recipeModelProvider =
        DoubleCheck.provider(RecipeModelFactory.create(MembersInjectors.noOp(), repositoryProvider, apiServiceProvider, gsonProvider, applicationProvider));

    // Receives the cached model provider and is itself cached, so the contract model is built at
    // most once per component.
    this.recipePresenterProvider =
        DoubleCheck.provider(RecipePresenterFactory.create(builder.recipeModule, recipeModelProvider));

    this.recipeErrorHandlerProvider =
        DoubleCheck.provider(RecipeViewFactory.create(builder.recipeModule));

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

    // The presenter receives the contract model, the view, the error handler and Application. It
    // is cached, so every get() on one component returns the same presenter.
    this.recipeFragmentPresenterProvider =
        DoubleCheck.provider(RecipePresenter_Factory.create(MembersInjectors.noOp(), recipePresenterProvider, recipeErrorHandlerProvider, errorHandlerProvider, applicationProvider));

    this.adapterProvider =
        DoubleCheck.provider(RecipeMultiTypeFactory.create(builder.recipeModule));

    // Must be assigned before the fruit, recipe and category providers just below, which capture
    // it.
    this.imageLoaderModuleProvider =
        DoubleCheck.provider(RecipeBaseFactory.create(builder.recipeModule));

    // Unlike the recipe and category providers, this one takes only the f value and not
    // Application.
    this.fruitViewProvider =
        DoubleCheck.provider(FruitViewProvider_Factory.create(MembersInjectors.noOp(), imageLoaderModuleProvider));

    this.recipeViewProvider =
        DoubleCheck.provider(RecipeViewProvider_Factory.create(MembersInjectors.noOp(), applicationProvider, imageLoaderModuleProvider));

    this.categoryViewProvider =
        DoubleCheck.provider(CategoryViewProvider_Factory.create(MembersInjectors.noOp(), applicationProvider, imageLoaderModuleProvider));

    // Not wrapped in DoubleCheck, unlike its neighbours; each get() goes straight to the factory
    // with no caching here.
    this.loadMoreViewProvider = EndViewProviderFactory.create(MembersInjectors.noOp());

    this.recipeExpandViewProvider =
        DoubleCheck.provider(RecipeExpandViewProvider_Factory.create(MembersInjectors.noOp()));

    // Also uncached; it takes Application besides the noOp injector.
    this.itemEmptyssViewProvider =
        ItemEmptyssViewProviderFactory.create(MembersInjectors.noOp(), applicationProvider);

    // The fragment receives the presenter, the shared adapter and six item providers; the order of
    // these arguments must match the create signature.
    this.recipeFragmentInjector =
        RecipeFragment_MembersInjector.create(
            recipeFragmentPresenterProvider,
            adapterProvider,
            fruitViewProvider,
            recipeViewProvider,
            categoryViewProvider,
            loadMoreViewProvider,
            recipeExpandViewProvider,
            itemEmptyssViewProvider);

    // The header and big view providers are used only by RecipeActivity, so they are assigned
    // after the fragment injector.
    this.recipeHeaderViewProvider =
        DoubleCheck.provider(RecipeHeaderViewProvider_Factory.create(MembersInjectors.noOp(), imageLoaderModuleProvider));

    this.recipeBigViewProvider =
        DoubleCheck.provider(RecipeBigViewProvider_Factory.create(MembersInjectors.noOp(), imageLoaderModuleProvider));

    // Uncached like the other empty provider, so each get() goes straight to the factory.
    this.itemEmptysViewProvider = ItemEmptysViewProviderFactory.create(MembersInjectors.noOp(), applicationProvider);

    // RecipeActivity gets the same cached presenter and adapter as the fragment, plus its own
    // header, big and empty providers.
    this.recipeActivityInjector =
        RecipeActivity_MembersInjector.create(
            recipeFragmentPresenterProvider,
            adapterProvider,
            recipeHeaderViewProvider,
            recipeBigViewProvider,
            itemEmptysViewProvider);

    // The info and more-comment activities need only the presenter, so they reach the same cached
    // presenter as the fragment.
    this.recipeInfoInjector = RecipeInfoActivity_MembersInjector.create(recipeFragmentPresenterProvider);

    this.recipeMoreCommentInjector = RecipeMoreCommentActivity_MembersInjector.create(recipeFragmentPresenterProvider);
  }

  /**
   * Each overload passes its argument to a different injector; Java chooses the overload from the
   * argument's static type.
   */
  @Override
  public void inject(RecipeFragment recipeFragment) {
    recipeFragmentInjector.injectMembers(recipeFragment);
  }

  @Override
  public void inject(RecipeActivity recipeActivity) {
    recipeActivityInjector.injectMembers(recipeActivity);
  }

  @Override
  public void inject(RecipeInfoActivity recipeInfoActivity) {
    recipeInfoInjector.injectMembers(recipeInfoActivity);
  }

  @Override
  public void inject(RecipeMoreCommentActivity recipeMoreCommentActivity) {
    recipeMoreCommentInjector.injectMembers(recipeMoreCommentActivity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build rejects any
   * input that was never set.
   */
  public static final class Builder {
    private RecipeModule recipeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when neither input is set the exception names RecipeModule.
     * Each call makes a new component with fresh cached instances, so two builds share no
     * presenter or adapter.
     */
    public RecipeComponent build() {
      if (recipeModule == null) {
        throw new IllegalStateException(RecipeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RecipeComponentImpl(this);
    }

    public Builder recipeModule(RecipeModule recipeModule) {
      this.recipeModule = Preconditions.checkNotNull(recipeModule);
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
