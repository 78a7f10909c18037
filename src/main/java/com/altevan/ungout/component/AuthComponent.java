/*
 * Wires the authority screen on top of a parent AppComponent and injects the result into
 * AuthBaseActivity. Parent objects (ApiManager, CacheProvider, Gson, Application and
 * RxErrorHandler) are reached through small Factory adapters that call the matching AppComponent
 * method on each get() and fail on null. Objects from AuthorityModule, together with the model,
 * presenter and view providers, are wrapped in DoubleCheck and kept once per AuthComponent. The
 * Builder requires both the module and the parent; inject then hands the wired providers to the
 * activity's members injector.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.AuthorityModule;
import com.altevan.ungout.module.AuthorityViewFactory;
import com.altevan.ungout.module.CommonAdapterFactory;
import com.altevan.ungout.module.CommonAppManagerFactory;
import com.altevan.ungout.module.ProvideAuthorityPresenterFactory;
import com.altevan.ungout.model.AccountModel;
import com.altevan.ungout.model.FeedbackModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.authority.AuthGeneralViewProvider;
import com.altevan.ungout.presentation.authority.AuthBaseActivity;
import com.altevan.ungout.presentation.authority.AuthBaseActivity_MembersInjector;
import com.altevan.ungout.presentation.authority.AuthorityContract.AuthorityView;
import com.altevan.ungout.presentation.authority.AuthorityContract.Model;
import com.altevan.ungout.presentation.authority.AuthPresenter;
import com.altevan.ungout.presentation.authority.AuthPresenterFactory;
import com.altevan.ungout.presentation.authority.ItemInfoViewProvider;
import com.altevan.ungout.presentation.authority.ItemInfoViewProviderFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthComponent implements AuthInjector {
  private Provider<Application> application;

  private Provider<com.jess.arms.base.f> appManager;


  private Provider<ApiManager> repository;
  private Provider<CacheProvider> dataSource;
  private Provider<com.google.gson.Gson> gson;
  private Provider<AccountModel> userRepository;
  private Provider<Model> authModel;
  private Provider<AuthorityView> authService;
  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandler;
  private Provider<AuthPresenter> authPresenter;
  private Provider<me.drakeet.multitype.MultiTypeAdapter> adapter;
  private Provider<AuthGeneralViewProvider> authGeneralViewProvider;
  private Provider<ItemInfoViewProvider> itemInfoViewProvider;
  /**
   * Assigned last in initialize, after every provider it needs. inject delegates to it.
   */
  private MembersInjector<AuthBaseActivity> authInjector;

  private AuthComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // A bridge to the parent that is not scoped here: each get() asks appComponent again, so
    // whether the same object comes back depends on the parent. The parent reference is copied
    // when the adapter is created, so changing the builder afterwards does not affect this
    // component.
    this.repository = new Factory<ApiManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiManager get() {
        return provide();
      }

      private ApiManager provide() {
          // A null from the parent throws NullPointerException with this message when get() is
          // called, not when the component is built.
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
    // Taken from AuthorityModule rather than the parent. The same instance goes to the account
    // model, the presenter and both view providers.
    this.appManager =
      DoubleCheck.provider(CommonAppManagerFactory.create(builder.authorityModule));
    // The noOp members injector means AccountModel receives only its constructor arguments. Its
    // four parent-backed arguments go through the unscoped bridges above.
    this.userRepository =
      DoubleCheck.provider(
        FeedbackModelFactory.create(MembersInjectors.<AccountModel>noOp(),
          repository,
          dataSource,
          gson,
          application,
          appManager));
    // The module converts the single AccountModel into the contract Model. The presenter and
    // AuthGeneralViewProvider share this scoped instance.
    this.authModel =
      DoubleCheck.provider(
        ProvideAuthorityPresenterFactory.create(builder.authorityModule, userRepository));
    this.authService = DoubleCheck.provider(AuthorityViewFactory.create(builder.authorityModule));
    // Assigned before authPresenter because the presenter factory is given this field.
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
    this.authPresenter =
      DoubleCheck.provider(
        AuthPresenterFactory.create(
          MembersInjectors.<AuthPresenter>noOp(),
          authModel,
          authService,
          errorHandler,
          application,
          appManager));
    this.adapter = DoubleCheck.provider(CommonAdapterFactory.create(builder.authorityModule));
    this.authGeneralViewProvider =
      DoubleCheck.provider(
        com.altevan.ungout.presentation.authority.AuthGeneralViewProvider_Factory.create(
          MembersInjectors.<AuthGeneralViewProvider>noOp(),
          application,
          appManager,
          authModel));
    this.itemInfoViewProvider =
      DoubleCheck.provider(
        ItemInfoViewProviderFactory.create(
          MembersInjectors.<ItemInfoViewProvider>noOp(), appManager));
    // Not wrapped in DoubleCheck. The one members injector is reused for every inject call, and
    // its scoped providers hand each activity the same presenter and adapter.
    this.authInjector =
        AuthBaseActivity_MembersInjector.create(
            authPresenter,
            adapter,
            authGeneralViewProvider,
            itemInfoViewProvider);
  }

  @Override
  public void inject(AuthBaseActivity authBaseActivity) {
    authInjector.injectMembers(authBaseActivity);
  }

  public static final class Builder {
    private AuthorityModule authorityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * No module is defaulted here. A missing module or parent throws IllegalStateException naming
     * the missing class.
     */
    public AuthInjector build() {
      if (authorityModule == null) {
        throw new IllegalStateException(AuthorityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthComponent(this);
    }

    public Builder authorityModule(AuthorityModule authorityModule) {
      this.authorityModule = Preconditions.checkNotNull(authorityModule);
      return this;
    }

    /**
     * This is the setter for the parent component. It is separate from the component's private
     * initialize(Builder), which runs in the constructor.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
