/*
 * Wires the notification-center screens: a Builder takes a NotificationModule and an AppComponent,
 * and the component then builds a graph of providers once in initialize and hands each of four
 * activity types to its own MembersInjector. App-wide objects (ApiManager, CacheProvider, Gson,
 * Application, RxErrorHandler, ImageLoader and the appDelegate value) are fetched from the
 * AppComponent again on every request. The model, the two module-supplied contract objects and the
 * NotificationCenterPresenter are cached with DoubleCheck, so each component instance creates them
 * at most once. Both Builder inputs must be set before build, and all four inject methods draw on
 * one shared presenter provider.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.NotificationModule;
import com.altevan.ungout.module.ProvideNotificationPresenterFactory;
import com.altevan.ungout.module.ProvideNotificationViewFactory;
import com.altevan.ungout.model.NotificationCenterModel;
import com.altevan.ungout.model.NotificationCenterModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.notificationcenter.ActivityNotificationActivity;
import com.altevan.ungout.presentation.notificationcenter.ActivityNotificationActivityInjector;
import com.altevan.ungout.presentation.notificationcenter.ContentRecommendActivity;
import com.altevan.ungout.presentation.notificationcenter.ContentRecommendActivityInjector;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivity;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterActivityInjector;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterPresenter;
import com.altevan.ungout.presentation.notificationcenter.NotificationCenterPresenter_Factory;
import com.altevan.ungout.presentation.notificationcenter.NotificationContract;
import com.altevan.ungout.presentation.notificationcenter.ScoreNotificationActivity;
import com.altevan.ungout.presentation.notificationcenter.ScoreNotificationActivityInjector;
import com.jess.arms.base.d;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
@SuppressWarnings("unchecked")
public final class NotificationComponentImpl implements NotificationComponent {
  /**
   * Supplies the ApiManager from the AppComponent and is the first data source given to
   * NotificationCenterModelFactory.
   */
  private Provider<ApiManager> repositoryProvider;

  /**
   * Supplies the CacheProvider returned by AppComponent.cacheProvider().
   */
  private Provider<CacheProvider> apiServiceProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<NotificationCenterModel> notificationModelProvider;

  /**
   * Holds the NotificationContract.Model that the module builds from the cached
   * NotificationCenterModel; the presenter receives this provider, not the model provider itself.
   */
  private Provider<NotificationContract.Model> notificationPresenterProvider;

  /**
   * Holds the NotificationContract.View2 supplied by the module; it is cached, so every get()
   * returns the same view object.
   */
  private Provider<NotificationContract.View2> notificationErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies the value of AppComponent.appDelegate(), of type d.
   */
  private Provider<d> appManagerProvider;

  /**
   * Cached presenter provider shared by all four activity injectors below.
   */
  private Provider<NotificationCenterPresenter> notificationCenterPresenterProvider;

  /**
   * Each of these four injectors is built from the same presenter provider, and each is used by
   * exactly one inject overload.
   */
  private MembersInjector<NotificationCenterActivity> notificationCenterInjector;

  private MembersInjector<ActivityNotificationActivity> activityNotificationInjector;

  private MembersInjector<ContentRecommendActivity> contentRecommendInjector;

  private MembersInjector<ScoreNotificationActivity> scoreNotificationInjector;

  private NotificationComponentImpl(Builder builder) {
    // Runs only when JVM assertions are enabled; build is the only caller and always passes its
    // own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the provider fields in dependency order. A provider must be assigned before it is
   * passed to a create call below, because a field not yet assigned is still null and would be
   * captured as null.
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
            // result throws NullPointerException with this message instead of being passed on.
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

    // DoubleCheck makes the first get() build one model from the four AppComponent-backed
    // providers, and every later get() returns that same instance. The noOp injector does no field
    // injection of its own.
    this.notificationModelProvider =
        DoubleCheck.provider(NotificationCenterModelFactory.create(MembersInjectors.noOp(), repositoryProvider, apiServiceProvider, gsonProvider, applicationProvider));

    // Receives the cached model provider and is itself cached, so the contract Model is built at
    // most once per component.
    this.notificationPresenterProvider =
        DoubleCheck.provider(ProvideNotificationPresenterFactory.create(builder.notificationModule, notificationModelProvider));

    // Needs only the module and no other provider, so it could sit anywhere before the presenter.
    this.notificationErrorHandlerProvider =
        DoubleCheck.provider(ProvideNotificationViewFactory.create(builder.notificationModule));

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

    this.appManagerProvider =
        new Factory<d>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public d get() {
            return appManager();
          }

          public d appManager() {
            // A null from appDelegate() surfaces only when something calls get() on this factory,
            // not when build runs.
            return Preconditions.checkNotNull(appComponent.appDelegate(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter receives the contract Model, the View2, the error handler, Application,
    // ImageLoader and the appDelegate value. Because DoubleCheck caches it, every get() on one
    // component instance returns the same presenter.
    this.notificationCenterPresenterProvider =
        DoubleCheck.provider(
            NotificationCenterPresenter_Factory.create(
                MembersInjectors.noOp(),
                notificationPresenterProvider,
                notificationErrorHandlerProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // All four injectors are created last, after the presenter provider they all need has been
    // assigned.
    this.notificationCenterInjector =
        NotificationCenterActivityInjector.create(notificationCenterPresenterProvider);

    this.activityNotificationInjector =
        ActivityNotificationActivityInjector.create(notificationCenterPresenterProvider);

    this.contentRecommendInjector =
        ContentRecommendActivityInjector.create(notificationCenterPresenterProvider);

    this.scoreNotificationInjector =
        ScoreNotificationActivityInjector.create(notificationCenterPresenterProvider);
  }

  /**
   * Each overload passes the activity to a different injector; Java chooses the overload from the
   * argument's static type.
   */
  @Override
  public void inject(NotificationCenterActivity activity) {
    notificationCenterInjector.injectMembers(activity);
  }

  @Override
  public void inject(ActivityNotificationActivity activity) {
    activityNotificationInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContentRecommendActivity activity) {
    contentRecommendInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScoreNotificationActivity activity) {
    scoreNotificationInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build rejects any
   * input that was never set.
   */
  public static final class Builder {
    private NotificationModule notificationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when neither input is set the exception names
     * NotificationModule. Each call makes a new component with its own cached model and presenter,
     * so two builds from one Builder share neither.
     */
    public NotificationComponent build() {
      if (notificationModule == null) {
        throw new IllegalStateException(NotificationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotificationComponentImpl(this);
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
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
