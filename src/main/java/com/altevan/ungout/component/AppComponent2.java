/*
 * Assembles the application-wide object graph for networking, the service interfaces, caching,
 * error handling, image loading and JSON, and exposes eight of its objects through the
 * AppComponent accessors. The Builder collects the modules, and initialize wires each provider
 * from module factories and from providers already assigned. Every provider is wrapped in
 * DoubleCheck, so an object is built on its first get() and that same instance is returned
 * afterwards. Nothing is constructed inside initialize itself; objects are created only when an
 * accessor's get() reaches a provider.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.ServiceModule;
import com.altevan.ungout.module.UserApiFactory;
import com.altevan.ungout.module.BaikeApiFactory;
import com.altevan.ungout.module.BbsApiFactory;
import com.altevan.ungout.module.HealthRecordServiceFactory;
import com.altevan.ungout.module.MedicineServiceFactory;
import com.altevan.ungout.module.HomeServiceFactory;
import com.altevan.ungout.module.SearchServiceFactory;
import com.altevan.ungout.module.UserServiceFactory;
import com.altevan.ungout.module.HealthCenterServiceFactory;
import com.altevan.ungout.module.FoodForumServiceFactory;
import com.altevan.ungout.module.CacheServiceFactory;
import com.altevan.ungout.module.DatabaseServiceFactory;
import com.altevan.ungout.module.ApiServiceFactory;
import com.altevan.ungout.module.RxCacheModule;
import com.altevan.ungout.module.RxCacheServiceFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.cache.CacheProviderFactory;
import com.altevan.ungout.model.api.cache.RxCacheService;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.api.ApiManagerFactory;
import com.altevan.ungout.model.api.BaikeApi;
import com.altevan.ungout.model.api.BbsApi;
import com.altevan.ungout.model.api.FoodForumService;
import com.altevan.ungout.model.api.HealthCenterService;
import com.altevan.ungout.model.api.HealthRecordService;
import com.altevan.ungout.model.api.HomeService;
import com.altevan.ungout.model.api.InspectionService;
import com.altevan.ungout.model.api.MedicineService;
import com.altevan.ungout.model.api.NoticeService;
import com.altevan.ungout.model.api.SearchService;
import com.altevan.ungout.model.api.UrineService;
import com.altevan.ungout.model.api.UserApi;
import com.altevan.ungout.model.api.UserService;
import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.ImageLoader_Factory;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy_Factory;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Built from the module held in builder.build. The cacheFile and errorHandler providers both
     * receive it, so it is assigned first in initialize.
     */
    private Provider<Application> application;


  private Provider<Retrofit.Builder> retrofitBuilder;
  private Provider<OkHttpClient.Builder> okHttpClientBuilder;
  private Provider<com.jess.arms.b.c> clientConfig;
  private Provider<com.jess.arms.b.d> globalConfig;
  private Provider<Interceptor> interceptor;
  private Provider<List<Interceptor>> interceptors;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<HttpUrl> baseUrl;
  private Provider<Retrofit> retrofit;
  /**
   * These thirteen service providers are each created from a factory that is given the shared
   * retrofit provider. All of them are then handed, in this order, to ApiManagerFactory to form
   * repository.
   */
  private Provider<HomeService> userApi;
  private Provider<BaikeApi> authApi;
  private Provider<BbsApi> bbsApi;
  private Provider<UserApi> topicApi;
  private Provider<SearchService> messageApi;
  private Provider<HealthRecordService> feedApi;
  private Provider<MedicineService> commentApi;
  private Provider<UserService> likeApi;
  private Provider<UrineService> shopApi;
  private Provider<InspectionService> orderApi;
  private Provider<HealthCenterService> cartApi;
  private Provider<FoodForumService> addressApi;
  private Provider<NoticeService> couponApi;
  private Provider<ApiManager> repository;
  /**
   * Links in the cache chain: cacheFile feeds rxCacheDirectory, that feeds rxCache, and rxCache
   * feeds localDataStore, which in turn backs dataSource.
   */
  private Provider<File> cacheFile;
  private Provider<File> rxCacheDirectory;
  private Provider<io.rx_cache.internal.RxCache> rxCache;
  private Provider<RxCacheService> localDataStore;
  private Provider<CacheProvider> dataSource;
  private Provider<me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener> errorHandlerFactory;
  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler;
  private Provider<GlideImageLoaderStrategy> glideStrategy;
  private Provider<BaseImageLoaderStrategy> imageLoaderStrategy;
  private Provider<ImageLoader> imageLoader;
  private Provider<Gson> gson;
  private Provider<com.jess.arms.base.d> appManager;

  /**
   * Reached only from Builder.build(), which has already checked or defaulted every module, so
   * initialize reads the builder fields without further null checks.
   */
  private AppComponent2(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory call receives the current value of the provider fields passed
   * to it, so a provider used as an argument must already be assigned. For example, if
   * okHttpClient were assigned after retrofit, the retrofit factory would be handed null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.application =
      DoubleCheck.provider(com.jess.arms.a.b.b_2.a(builder.build));

    this.retrofitBuilder =
      DoubleCheck.provider(com.jess.arms.a.b.j.a(builder.clientModule));
    this.okHttpClientBuilder =
      DoubleCheck.provider(
        com.jess.arms.a.b.g.a(builder.clientModule));
    this.clientConfig =
      DoubleCheck.provider(com.jess.arms.a.b.q.a(builder.imageModule));
    this.globalConfig =
      DoubleCheck.provider(com.jess.arms.b.e.a(clientConfig));
    this.interceptor =
      DoubleCheck.provider(com.jess.arms.a.b.i.a(builder.clientModule,
          globalConfig));
    this.interceptors =
      DoubleCheck.provider(com.jess.arms.a.b.r.a(builder.imageModule));
    // The client provider combines the builder provider with the single interceptor and the
    // interceptor list. The list comes from imageModule, and the single interceptor from
    // clientModule plus globalConfig.
    this.okHttpClient =
      DoubleCheck.provider(com.jess.arms.a.b.h.a(builder.clientModule,
          okHttpClientBuilder,
          interceptor,
          interceptors));
    this.baseUrl =
      DoubleCheck.provider(com.jess.arms.a.b.o.a(builder.imageModule));
    // Retrofit depends on its own builder, the okHttpClient provider and baseUrl. Because
    // okHttpClient is a DoubleCheck provider, the client returned by okHttpClient() is the one
    // Retrofit receives on its get().
    this.retrofit =
      DoubleCheck.provider(
        com.jess.arms.a.b.k.a(builder.clientModule,
          retrofitBuilder,
          okHttpClient,
          baseUrl));
    // All thirteen factories share one retrofit provider, so any of them that calls get() on it
    // receives the same Retrofit instance within this component.
    this.userApi = DoubleCheck.provider(HomeServiceFactory.create(builder.serviceModule, retrofit));
    this.authApi = DoubleCheck.provider(BaikeApiFactory.create(builder.serviceModule, retrofit));
    this.bbsApi = DoubleCheck.provider(BbsApiFactory.create(builder.serviceModule, retrofit));
    this.topicApi = DoubleCheck.provider(UserApiFactory.create(builder.serviceModule, retrofit));
    this.messageApi = DoubleCheck.provider(SearchServiceFactory.create(builder.serviceModule, retrofit));
    this.feedApi = DoubleCheck.provider(HealthRecordServiceFactory.create(builder.serviceModule, retrofit));
    this.commentApi = DoubleCheck.provider(MedicineServiceFactory.create(builder.serviceModule, retrofit));
    this.likeApi = DoubleCheck.provider(UserServiceFactory.create(builder.serviceModule, retrofit));
    this.shopApi = DoubleCheck.provider(ApiServiceFactory.create(builder.serviceModule, retrofit));
    this.orderApi = DoubleCheck.provider(CacheServiceFactory.create(builder.serviceModule, retrofit));
    this.cartApi = DoubleCheck.provider(HealthCenterServiceFactory.create(builder.serviceModule, retrofit));
    this.addressApi = DoubleCheck.provider(FoodForumServiceFactory.create(builder.serviceModule, retrofit));
    this.couponApi = DoubleCheck.provider(DatabaseServiceFactory.create(builder.serviceModule, retrofit));
    // The providers are passed positionally, so their order must match ApiManagerFactory.create.
    this.repository = DoubleCheck.provider(ApiManagerFactory.create(userApi, authApi, bbsApi,
            topicApi, messageApi, feedApi, commentApi, likeApi, shopApi,
            orderApi, cartApi, addressApi, couponApi));
    // The cache file is derived from imageModule and application. It then passes through the
    // client module to produce the RxCache directory and RxCache itself.
    this.cacheFile =
      DoubleCheck.provider(
        com.jess.arms.a.b.p.a(builder.imageModule, application));
    this.rxCacheDirectory =
      DoubleCheck.provider(
        com.jess.arms.a.b.l.a(builder.clientModule, cacheFile));
    this.rxCache =
      DoubleCheck.provider(
        com.jess.arms.a.b.m.a(builder.clientModule, rxCacheDirectory));
    // The RxCacheService comes from the repository module, which build() defaults when it is not
    // set. CacheProvider is then created directly from it.
    this.localDataStore =
      DoubleCheck.provider(RxCacheServiceFactory.create(builder.repositoryModule, rxCache));
    this.dataSource =
      DoubleCheck.provider(CacheProviderFactory.create(localDataStore));
    this.errorHandlerFactory =
      DoubleCheck.provider(
        com.jess.arms.a.b.s.a(builder.imageModule));
    // The error handler combines clientModule, the application and the response error listener
    // that imageModule supplies.
    this.errorHandler =
      DoubleCheck.provider(
        com.jess.arms.a.b.e.a(builder.clientModule,
          application,
          errorHandlerFactory));
    // Created with no module argument. It is then passed through cacheModule to become the
    // BaseImageLoaderStrategy that ImageLoader is built on.
    this.glideStrategy = DoubleCheck.provider(GlideImageLoaderStrategy_Factory.create());
    this.imageLoaderStrategy =
      DoubleCheck.provider(
        com.jess.arms.a.b.u.a(builder.cacheModule, glideStrategy));
    this.imageLoader = DoubleCheck.provider(ImageLoader_Factory.create(imageLoaderStrategy));
    // Gson comes from the same app module as application. appManager, below, depends only on
    // clientModule.
    this.gson = DoubleCheck.provider(com.jess.arms.a.b.c.a(builder.build));
    this.appManager =
      DoubleCheck.provider(com.jess.arms.a.b.f.a(builder.clientModule));
  }

  /**
   * Each accessor calls get() on a DoubleCheck provider, so repeated calls on one component return
   * the same instance. A second AppComponent2 builds its own separate set.
   */
  @Override
  public Application application() {
    return application.get();
  }

  @Override
  public ApiManager apiManager() {
    return repository.get();
  }

  @Override
  public CacheProvider cacheProvider() {
    return dataSource.get();
  }

  @Override
  public me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler() {
    return errorHandler.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClient.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return imageLoader.get();
  }

  @Override
  public Gson gson() {
    return gson.get();
  }

  @Override
  public com.jess.arms.base.d appDelegate() {
    return appManager.get();
  }

  /**
   * Every setter rejects null through checkNotNull and returns the builder for chaining. A module
   * therefore stays unset only if its setter is never called.
   */
  public static final class Builder {
    /**
     * Set by setAppModule. It is read in initialize for the application and gson providers.
     */
    private com.jess.arms.a.b.a_2 build;

    private com.jess.arms.a.b.d clientModule;

    private ServiceModule serviceModule;

    private com.jess.arms.a.b.t cacheModule;

    private RxCacheModule repositoryModule;

    private com.jess.arms.a.b.n imageModule;

    private Builder() {}

    /**
     * The app, client and image modules are mandatory: a missing one throws IllegalStateException
     * naming its class. The service, repository and cache modules fall back to a fresh no-argument
     * instance. Calling build twice yields two components that share the same module objects but
     * not provider instances, so each has its own ApiManager and OkHttpClient.
     */
    public AppComponent build() {
      if (build == null) {
        throw new IllegalStateException(com.jess.arms.a.b.a_2.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        throw new IllegalStateException(com.jess.arms.a.b.d.class.getCanonicalName() + " must be set");
      }
      if (imageModule == null) {
        throw new IllegalStateException(com.jess.arms.a.b.n.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RxCacheModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new com.jess.arms.a.b.t();
      }
      return new AppComponent2(this);
    }

    public Builder setAppModule(com.jess.arms.a.b.a_2 appModule) {
      this.build = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setClientModule(com.jess.arms.a.b.d clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder setServiceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder setCacheModule(com.jess.arms.a.b.t cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder setRepositoryModule(RxCacheModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder setImageModule(com.jess.arms.a.b.n imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }
  }
}
