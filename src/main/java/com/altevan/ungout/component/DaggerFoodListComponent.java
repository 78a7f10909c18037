/*
 * Wires the food-list screen's graph and injects the shared presenter into FoodListActivity and
 * FoodListFragment. The Builder takes a FoodListModule and an AppComponent. build checks both, and
 * the constructor runs initialize, which assigns each provider in dependency order. App-wide
 * objects are fetched from the AppComponent on each request. The model, view and presenter are
 * cached per component with DoubleCheck, so the activity and fragment injected from one component
 * get the same FoodListPresenter.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.FoodListModule;
import com.altevan.ungout.module.FoodListPresenterFactory;
import com.altevan.ungout.module.FoodListViewFactory;
import com.altevan.ungout.model.FoodListModel;
import com.altevan.ungout.model.FoodListModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListActivity_MembersInjector;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListContract;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListFragment;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListFragment_MembersInjector;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListPresenter;
import com.altevan.ungout.presentation.homepage.FoodList.FoodListPresenter_Factory;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;


public final class DaggerFoodListComponent implements FoodListComponent {
  private Provider<ApiManager> apiManagerProvider;

  private Provider<CacheProvider> cacheProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<FoodListModel> foodListModelProvider;

  private Provider<FoodListContract.Model> foodListContractModelProvider;

  private Provider<FoodListContract.View> foodListViewProvider;

  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.base.d> appDelegateProvider;

  private Provider<FoodListPresenter> foodListPresenterProvider;

  private MembersInjector<FoodListActivity> foodListActivityInjector;

  private MembersInjector<FoodListFragment> foodListFragmentInjector;

  /**
   * Reached only through Builder.build after validation. The assert is active only when assertions
   * are enabled.
   */
  private DaggerFoodListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call reads provider fields when it runs. A field must be
   * assigned before any statement that passes it, or that factory receives null.
   */
  private void initialize(final Builder builder) {
    // Copies builder.appComponent when created, so a built component keeps its own AppComponent.
    // Each get() asks it again without caching and turns a null result into a
    // NullPointerException. The adapters below follow the same pattern.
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

    // Cached concrete model. noOp injects no members after construction, and the four app-wide
    // inputs are passed as providers.
    this.foodListModelProvider =
        DoubleCheck.provider(
            FoodListModelFactory.create(
                MembersInjectors.noOp(),
                apiManagerProvider,
                cacheProvider,
                gsonProvider,
                applicationProvider));

    // The module's FoodListPresenterFactory, given builder.foodListModule and the cached
    // FoodListModel, supplies the FoodListContract.Model that the presenter receives.
    this.foodListContractModelProvider =
        DoubleCheck.provider(
            FoodListPresenterFactory.create(builder.foodListModule, foodListModelProvider));

    // View supplied by the module and cached, so every get() returns one object.
    this.foodListViewProvider =
        DoubleCheck.provider(FoodListViewFactory.create(builder.foodListModule));

    this.errorHandlerProvider =
        new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
            return getErrorHandler();
          }

          public me.jessyan.rxerrorhandler.core.RxErrorHandler getErrorHandler() {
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

    // Cached presenter built from the contract model, view and four app-wide providers. Both
    // injectors below share this provider.
    this.foodListPresenterProvider =
        DoubleCheck.provider(
            FoodListPresenter_Factory.create(
                MembersInjectors.noOp(),
                foodListContractModelProvider,
                foodListViewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appDelegateProvider));

    this.foodListActivityInjector =
        FoodListActivity_MembersInjector.create(foodListPresenterProvider);

    // The fragment receives the same presenter provider as the activity, so both are injected with
    // one instance per component.
    this.foodListFragmentInjector =
        FoodListFragment_MembersInjector.create(foodListPresenterProvider);
  }

  /**
   * Delegates to the injector; repeated calls on this component reuse the cached presenter.
   */
  @Override
  public void inject(FoodListActivity activity) {
    foodListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodListFragment fragment) {
    foodListFragmentInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null with NullPointerException. build throws IllegalStateException for the
   * first unset input, checking the module before the AppComponent.
   */
  public static final class Builder {
    private FoodListModule foodListModule;

    private AppComponent appComponent;

    private Builder() {}

    public FoodListComponent build() {
      if (foodListModule == null) {
        throw new IllegalStateException(FoodListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFoodListComponent(this);
    }

    /**
     * Stores the module; calling it again replaces the earlier one.
     */
    public Builder foodListModule(FoodListModule foodListModule) {
      this.foodListModule = Preconditions.checkNotNull(foodListModule);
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
