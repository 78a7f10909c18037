/*
 * Builds the Bbs presenter, models, adapter and a set of item view providers and binders on top of
 * a parent AppComponent, and injects them into BaseFragment and BaseActivity. Parent objects are
 * reached through Factory adapters that call AppComponent on every get() and reject null.
 * Module-derived and presenter-level objects are wrapped in DoubleCheck and kept once per
 * BbsComponent. Both inject methods draw on the same bbsPresenter and adapter providers, so a
 * fragment and an activity injected by one BbsComponent receive the same presenter and adapter
 * instances. EndViewProvider and ItemEmptyssViewProvider are not cached.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.common.util.BannerImageLoader;
import com.altevan.ungout.module.BbsAdapterFactory;
import com.altevan.ungout.module.BbsAppManagerFactory;
import com.altevan.ungout.module.BbsImageLoaderFactory;
import com.altevan.ungout.module.BbsModule;
import com.altevan.ungout.module.BbsViewFactory;
import com.altevan.ungout.model.BbsModel;
import com.altevan.ungout.model.BbsModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.TopicSelectViewBinder;
import com.altevan.ungout.presentation.TopicSelectViewBinderFactory;
import com.altevan.ungout.presentation.bbs.AllTopicViewBinder;
import com.altevan.ungout.presentation.bbs.AllTopicViewBinderFactory;
import com.altevan.ungout.presentation.bbs.BannerViewProvider;
import com.altevan.ungout.presentation.bbs.BannerViewProviderFactory;
import com.altevan.ungout.presentation.bbs.BbsContract;
import com.altevan.ungout.presentation.bbs.BbsLatestViewProvider;
import com.altevan.ungout.presentation.bbs.BbsLatestViewProviderFactory;
import com.altevan.ungout.presentation.bbs.BbsPresenter;
import com.altevan.ungout.presentation.bbs.BbsPresenterFactory;
import com.altevan.ungout.presentation.bbs.FeedAllTopicViewBinder;
import com.altevan.ungout.presentation.bbs.FeedAllTopicViewBinderFactory;
import com.altevan.ungout.presentation.bbs.BaseFragment;
import com.altevan.ungout.presentation.bbs.BbsFragmentMembersInjector;
import com.altevan.ungout.presentation.bbs.FeedTopViewProvider;
import com.altevan.ungout.presentation.bbs.FeedTopViewProviderFactory;
import com.altevan.ungout.presentation.bbs.FeedViewProvider;
import com.altevan.ungout.presentation.bbs.FeedViewProviderFactory;
import com.altevan.ungout.presentation.bbs.BaseActivity;
import com.altevan.ungout.presentation.bbs.BbsBaseActivity_MembersInjector;
import com.altevan.ungout.presentation.bbs.TopicViewProvider;
import com.altevan.ungout.presentation.bbs.TopicViewProviderFactory;
import com.altevan.ungout.presentation.bbs.UserCommentViewProvider;
import com.altevan.ungout.presentation.bbs.UserCommentViewProviderFactory;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.EndViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProviderFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbsComponent implements BbsInjector {
  private Provider<ApiManager> repository;
  private Provider<CacheProvider> dataSource;
  private Provider<com.google.gson.Gson> gson;
  private Provider<Application> application;
  /**
   * bbsModel is the concrete model, and model is the contract view the module derives from it. The
   * presenter and FeedViewProvider take model, while UserCommentViewProvider takes bbsModel
   * directly.
   */
  private Provider<BbsModel> bbsModel;
  private Provider<BbsContract.Model> model;
  private Provider<BbsContract.View> view;
  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler;
  private Provider<com.jess.arms.base.f> appManager;
  private Provider<BbsPresenter> bbsPresenter;
  private Provider<me.drakeet.multitype.MultiTypeAdapter> adapter;
  private Provider<BannerImageLoader> bannerImageLoader;
  private Provider<BannerViewProvider> bannerViewProvider;
  private Provider<TopicViewProvider> topicViewProvider;
  private Provider<FeedTopViewProvider> feedTopViewProvider;
  private Provider<BbsLatestViewProvider> bbsItemViewProvider;
  private Provider<FeedViewProvider> feedViewProvider;
  private Provider<UserCommentViewProvider> userCommentViewProvider;
  private Provider<EndViewProvider> commonViewProvider;
  private Provider<FeedAllTopicViewBinder> feedAllTopicViewBinder;
  private Provider<ItemEmptyssViewProvider> itemEmptyssViewProvider;
  /**
   * Serves inject(BaseFragment) with eleven providers. topicInjector, below, serves
   * inject(BaseActivity) with four.
   */
  private MembersInjector<BaseFragment> feedInjector;
  private Provider<AllTopicViewBinder> allTopicViewBinder;
  private Provider<TopicSelectViewBinder> topicSelectViewBinder;
  private MembersInjector<BaseActivity> topicInjector;

  private BbsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // A parent bridge with no caching of its own: each get() calls appComponent.apiManager() again
    // and throws NullPointerException if it returns null. The parent reference is fixed when the
    // adapter is created.
    this.repository = new Factory<ApiManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiManager get() {
        return provide();
      }

      private ApiManager provide() {
          return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.dataSource = new Factory<CacheProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CacheProvider get() {
        return provide();
      }

      private CacheProvider provide() {
          return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gson = new Factory<com.google.gson.Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.gson.Gson get() {
        return provide();
      }

      private com.google.gson.Gson provide() {
          return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.application = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return provide();
      }

      private Application provide() {
          return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built from the four parent bridges only. Unlike the account model in the authority
    // component, it is not given an appManager.
    this.bbsModel =
      DoubleCheck.provider(
        BbsModelFactory.create(MembersInjectors.<BbsModel>noOp(),
          repository,
          dataSource,
          gson,
          application));
    // Fully qualified because the presentation package's BbsPresenterFactory is imported under the
    // same simple name. This one is the module factory that turns bbsModel into the contract
    // Model.
    this.model =
      DoubleCheck.provider(com.altevan.ungout.module.BbsPresenterFactory.create(builder.bbsModule, bbsModel));
    this.view = DoubleCheck.provider(BbsViewFactory.create(builder.bbsModule));
    // Must be assigned before bbsPresenter, whose factory is given this field.
    this.errorHandler = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
        return provide();
      }

      private me.jessyan.rxerrorhandler.core.RxErrorHandler provide() {
          return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Taken from BbsModule. It goes to the presenter and to the banner, topic, feed-top, feed,
    // user-comment, feed-all-topic and all-topic providers, but not to the latest, end, empty or
    // topic-select ones.
    this.appManager = DoubleCheck.provider(BbsAppManagerFactory.create(builder.bbsModule));
    this.bbsPresenter =
      DoubleCheck.provider(
        BbsPresenterFactory.create(
          MembersInjectors.<BbsPresenter>noOp(),
          model,
          view,
          errorHandler,
          application,
          appManager));
    this.adapter = DoubleCheck.provider(BbsAdapterFactory.create(builder.bbsModule));
    // Used only by bannerViewProvider.
    this.bannerImageLoader = DoubleCheck.provider(BbsImageLoaderFactory.create(builder.bbsModule));
    this.bannerViewProvider =
      DoubleCheck.provider(
        BannerViewProviderFactory.create(
          MembersInjectors.<BannerViewProvider>noOp(), bannerImageLoader, appManager));
    this.topicViewProvider =
      DoubleCheck.provider(
        TopicViewProviderFactory.create(
          MembersInjectors.<TopicViewProvider>noOp(), appManager));
    this.feedTopViewProvider =
      DoubleCheck.provider(
        FeedTopViewProviderFactory.create(
          MembersInjectors.<FeedTopViewProvider>noOp(), appManager));
    // Needs nothing beyond the noOp members injector, so its single cached instance depends on no
    // other provider.
    this.bbsItemViewProvider =
      DoubleCheck.provider(
        BbsLatestViewProviderFactory.create(MembersInjectors.<BbsLatestViewProvider>noOp()));
    // Receives the contract model rather than bbsModel. Both resolve to objects cached in this
    // component, so the model it sees is the one the presenter works with.
    this.feedViewProvider =
      DoubleCheck.provider(
        FeedViewProviderFactory.create(
          MembersInjectors.<FeedViewProvider>noOp(),
          application,
          appManager,
          model));
    this.userCommentViewProvider =
      DoubleCheck.provider(
        UserCommentViewProviderFactory.create(
          MembersInjectors.<UserCommentViewProvider>noOp(),
          appManager,
          bbsModel,
          application));
    // not scoped: a new instance on every request
    this.commonViewProvider =
        EndViewProviderFactory.create(MembersInjectors.<EndViewProvider>noOp());
    this.feedAllTopicViewBinder =
      DoubleCheck.provider(
        FeedAllTopicViewBinderFactory.create(
          MembersInjectors.<FeedAllTopicViewBinder>noOp(), appManager));
    // Not wrapped in DoubleCheck, so each get() creates a new instance. Its application argument
    // also goes through the parent bridge each time.
    this.itemEmptyssViewProvider =
        ItemEmptyssViewProviderFactory.create(
            MembersInjectors.<ItemEmptyssViewProvider>noOp(), application);
    // The argument order must match BbsFragmentMembersInjector.create. Several arguments share
    // similar provider types, so a swap between two of the same type would compile and then inject
    // the wrong view provider.
    this.feedInjector =
        BbsFragmentMembersInjector.create(
            bbsPresenter,
            adapter,
            bannerViewProvider,
            topicViewProvider,
            feedTopViewProvider,
            bbsItemViewProvider,
            feedViewProvider,
            userCommentViewProvider,
            commonViewProvider,
            feedAllTopicViewBinder,
            itemEmptyssViewProvider);
    // This binder and topicSelectViewBinder are used only by topicInjector.
    this.allTopicViewBinder =
      DoubleCheck.provider(
        AllTopicViewBinderFactory.create(
          MembersInjectors.<AllTopicViewBinder>noOp(), appManager));
    this.topicSelectViewBinder =
      DoubleCheck.provider(
        TopicSelectViewBinderFactory.create(MembersInjectors.<TopicSelectViewBinder>noOp()));
    // Shares bbsPresenter and adapter with feedInjector. Because both are DoubleCheck providers,
    // the activity and the fragment get the same presenter and adapter from one component.
    this.topicInjector =
        BbsBaseActivity_MembersInjector.create(
            bbsPresenter,
            adapter,
            allTopicViewBinder,
            topicSelectViewBinder);
  }

  /**
   * Each call fills the fragment from the providers above. Scoped ones return cached objects,
   * while the end and empty view providers supply new instances every time.
   */
  @Override
  public void inject(BaseFragment feedFragment) {
    feedInjector.injectMembers(feedFragment);
  }

  @Override
  public void inject(BaseActivity topicActivity) {
    topicInjector.injectMembers(topicActivity);
  }

  public static final class Builder {
    private BbsModule bbsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither value is defaulted. A missing module or parent throws IllegalStateException naming
     * the missing class.
     */
    public BbsInjector build() {
      if (bbsModule == null) {
        throw new IllegalStateException(BbsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BbsComponent(this);
    }

    public Builder bbsModule(BbsModule bbsModule) {
      this.bbsModule = Preconditions.checkNotNull(bbsModule);
      return this;
    }

    /**
     * The setter for the parent component. It is separate from the private initialize(Builder)
     * that wires the providers.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
