/*
 * Wires the dependencies for the two search screens, SearchActivity and SearchResultActivity, on
 * top of an AppComponent that supplies shared services. SearchComponentBuilder collects a
 * SearchModule and an AppComponent, build() checks both and calls the private constructor, which
 * runs initialize() once to create every provider. Each provider is passed by reference into the
 * factories of the types that need it, so the order of assignment in initialize() follows the
 * dependency graph. The inject methods then hand the activity to a MembersInjector that fills its
 * fields from those providers, creating memoized objects on first use.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.SearchBaseFactory;
import com.altevan.ungout.module.SearchModule;
import com.altevan.ungout.module.SearchPresenterFactory;
import com.altevan.ungout.module.SearchMultiTypeFactory;
import com.altevan.ungout.module.SearchViewFactory;
import com.altevan.ungout.model.SearchModel;
import com.altevan.ungout.model.SearchModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.altevan.ungout.presentation.common.LabelViewProviderFactory;
import com.altevan.ungout.presentation.search.FruitEmptyViewProvider;
import com.altevan.ungout.presentation.search.FruitEmptyViewProvider_Factory;
import com.altevan.ungout.presentation.search.FruitInfoViewProvider;
import com.altevan.ungout.presentation.search.FruitInfoViewProviderFactory;
import com.altevan.ungout.presentation.search.KnowledgeEmptyViewProvider;
import com.altevan.ungout.presentation.search.KnowledgeEmptyViewProviderFactory;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.altevan.ungout.presentation.search.SearchActivityMembersInjector;
import com.altevan.ungout.presentation.search.SearchBbsViewProvider;
import com.altevan.ungout.presentation.search.SearchBbsViewProviderFactory;
import com.altevan.ungout.presentation.search.SearchContract;
import com.altevan.ungout.presentation.search.SearchFooterViewProvider;
import com.altevan.ungout.presentation.search.SearchFooterViewProviderFactory;
import com.altevan.ungout.presentation.search.SearchFruitViewProvider;
import com.altevan.ungout.presentation.search.SearchFruitViewProviderFactory;
import com.altevan.ungout.presentation.search.SearchKnowledgeViewProvider;
import com.altevan.ungout.presentation.search.SearchKnowledgeViewProviderFactory;
import com.altevan.ungout.presentation.search.SearchPresenter;
import com.altevan.ungout.presentation.search.SearchPresenter_Factory;
import com.altevan.ungout.presentation.search.SearchResultActivity;
import com.altevan.ungout.presentation.search.SearchResultActivity_MembersInjector;
import com.altevan.ungout.presentation.search.SearchViewProvider;
import com.altevan.ungout.presentation.search.SearchViewProvider_Factory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchComponentImpl implements SearchComponent {
  /**
   * modelService, cacheStore, gson, application and errorHandler forward to the AppComponent on
   * every get() and keep nothing; every other provider except labelViewProvider holds one instance
   * per component.
   */
  private Provider<ApiManager> modelService;
  private Provider<CacheProvider> cacheStore;
  private Provider<Gson> gson;
  private Provider<Application> application;
  private Provider<SearchModel> searchRepository;
  private Provider<SearchContract.SearchModel> searchDataSource;
  private Provider<SearchContract.SearchView> searchInteractor;
  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler;
  private Provider<SearchPresenter> searchPresenter;
  private Provider<me.drakeet.multitype.MultiTypeAdapter> adapter;
  private Provider<LabelViewProvider> labelViewProvider;
  private Provider<com.jess.arms.base.f> appManager;
  private Provider<SearchFruitViewProvider> fruitViewProvider;
  private Provider<SearchKnowledgeViewProvider> knowledgeViewProvider;
  private Provider<SearchBbsViewProvider> bbsViewProvider;
  private Provider<FruitEmptyViewProvider> fruitEmptyViewProvider;
  private Provider<KnowledgeEmptyViewProvider> knowledgeEmptyViewProvider;
  private Provider<SearchFooterViewProvider> footerViewProvider;
  private Provider<SearchViewProvider> searchViewProvider;
  private Provider<FruitInfoViewProvider> fruitInfoViewProvider;
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;
  /**
   * Only build() calls this, after both inputs are checked; the assert runs only when Java
   * assertions are enabled.
   */
  private SearchComponentImpl(SearchComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }
  /**
   * The returned builder has nothing set, so searchModule(...) and initialize(...) must both be
   * called before build().
   */
  public static SearchComponentBuilder newBuilder() {
    return new SearchComponentBuilder();
  }
  @SuppressWarnings("unchecked")
  private void initialize(final SearchComponentBuilder builder) {
    this.modelService = new Factory<ApiManager>() {
      // The AppComponent reference is copied out of the builder when the factory is made, so later
      // changes to the builder do not reach this component.
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public ApiManager get() {
        // Throws NullPointerException with this message if the AppComponent returns null; nothing
        // is cached, so each get() asks the AppComponent again, and the same holds for the other
        // AppComponent-backed factories.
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
    // DoubleCheck makes the first get() build the SearchModel from the four AppComponent-backed
    // providers, and every later get() on this component returns that same object.
    this.searchRepository = DoubleCheck.provider(
      SearchModelFactory.create(
        MembersInjectors.noOp(),
        modelService,
        cacheStore,
        gson,
        application
      )
    );
    // Depends on searchRepository, so the data source and everything built on it share one
    // SearchModel.
    this.searchDataSource = DoubleCheck.provider(SearchPresenterFactory.create(
      builder.searchModule, searchRepository));
    // Built from the SearchModule alone, with no other providers.
    this.searchInteractor = DoubleCheck.provider(SearchViewFactory.create(
      builder.searchModule));
    this.errorHandler = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // One presenter per component; both activities injected by this component share the same
    // instance once it is created.
    this.searchPresenter = DoubleCheck.provider(
      SearchPresenter_Factory.create(
        MembersInjectors.noOp(),
        searchDataSource,
        searchInteractor,
        errorHandler,
        application
      )
    );
    // Memoized, so SearchActivity and SearchResultActivity injected from the same component
    // receive the same adapter instance.
    this.adapter = DoubleCheck.provider(SearchMultiTypeFactory.create(
      builder.searchModule));
    // Not wrapped in DoubleCheck: every get() makes a new LabelViewProvider, so injecting
    // SearchActivity and then SearchResultActivity yields two distinct label providers, while
    // fruitViewProvider, for example, yields one shared object.
    this.labelViewProvider = LabelViewProviderFactory.create(
      MembersInjectors.noOp());
    // Memoized and passed to five of the view providers below, so they all receive the same
    // instance.
    this.appManager = DoubleCheck.provider(SearchBaseFactory.create(
      builder.searchModule));
    this.fruitViewProvider = DoubleCheck.provider(
      SearchFruitViewProviderFactory.create(
        MembersInjectors.noOp(),
        appManager
      )
    );
    this.knowledgeViewProvider = DoubleCheck.provider(
      SearchKnowledgeViewProviderFactory.create(
        MembersInjectors.noOp(),
        appManager
      )
    );
    this.bbsViewProvider = DoubleCheck.provider(
      SearchBbsViewProviderFactory.create(MembersInjectors.noOp(), appManager));
    // Also takes searchDataSource, so this view provider and the presenter work against the same
    // memoized data source object.
    this.fruitEmptyViewProvider = DoubleCheck.provider(
      FruitEmptyViewProvider_Factory.create(
        MembersInjectors.noOp(),
        application,
        appManager,
        searchDataSource
      )
    );
    this.knowledgeEmptyViewProvider = DoubleCheck.provider(
      KnowledgeEmptyViewProviderFactory.create(
        MembersInjectors.noOp(),
        appManager
      )
    );
    this.footerViewProvider = DoubleCheck.provider(
      SearchFooterViewProviderFactory.create(
        MembersInjectors.noOp(),
        appManager
      )
    );
    // Neither this nor fruitInfoViewProvider has inputs beyond the no-op members injector.
    this.searchViewProvider = DoubleCheck.provider(
      SearchViewProvider_Factory.create(MembersInjectors.noOp()));
    this.fruitInfoViewProvider = DoubleCheck.provider(
      FruitInfoViewProviderFactory.create(MembersInjectors.noOp()));
    // The two activities get identical provider lists, in the same order, so a change to one
    // injector's arguments usually belongs in both. The argument order has to match the
    // create signature, since several parameters differ only in provider type.
    this.searchActivityMembersInjector = SearchActivityMembersInjector.create(
      searchPresenter,
        adapter,
        labelViewProvider,
        fruitViewProvider,
        knowledgeViewProvider,
        bbsViewProvider,
        fruitEmptyViewProvider,
        knowledgeEmptyViewProvider,
        footerViewProvider,
        searchViewProvider,
        fruitInfoViewProvider
    );
    this.searchResultActivityMembersInjector = SearchResultActivity_MembersInjector.create(
      searchPresenter,
        adapter,
        labelViewProvider,
        fruitViewProvider,
        knowledgeViewProvider,
        bbsViewProvider,
        fruitEmptyViewProvider,
        knowledgeEmptyViewProvider,
        footerViewProvider,
        searchViewProvider,
        fruitInfoViewProvider
    );
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }
  @Override
  public void inject(SearchResultActivity activity) {
    searchResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the two required inputs; they are set only through the checked setters below.
   */
  public static final class SearchComponentBuilder {
    private SearchModule searchModule;
    private AppComponent appComponent;
    private SearchComponentBuilder() {}
    /**
     * The module is checked before the AppComponent, so with neither set the message names
     * SearchModule. Each successful call builds a separate component with its own memoized
     * instances.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SearchComponentImpl(this);
    }
    public SearchComponentBuilder searchModule(SearchModule searchModule) {
      // A null argument fails here with NullPointerException rather than at build(); calling again
      // replaces the earlier module.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }
    /**
     * Despite its name this only stores the AppComponent; no provider exists until build().
     */
    public SearchComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
