/*
 * Builds and holds the object graph for the user screens: a Builder collects a UserModule and an
 * AppComponent, build() checks that both are present, and the constructor wires all the providers
 * once in initialize. Objects the AppComponent already exposes (ApiManager, CacheProvider, Gson,
 * Application, RxErrorHandler) are fetched from it again on each request. The model, presenter,
 * adapter and view providers are wrapped in DoubleCheck, so each component instance creates them
 * once and shares them. The three inject methods hand a UserFragment, InboxListActivity or
 * UserCollectionFragment to a members injector that fills its fields from these shared providers.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.UserAdapterFactory;
import com.altevan.ungout.module.UserAppManagerFactory;
import com.altevan.ungout.module.UserModule;
import com.altevan.ungout.module.UserPresenterFactory;
import com.altevan.ungout.module.UserViewFactory;
import com.altevan.ungout.model.UserModel;
import com.altevan.ungout.model.UserModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.user.CommentReceivedViewProvider;
import com.altevan.ungout.presentation.user.CommentReceivedViewProvider_Factory;
import com.altevan.ungout.presentation.user.InboxListActivity;
import com.altevan.ungout.presentation.user.InboxListActivity_MembersInjector;
import com.altevan.ungout.presentation.user.UserCollectionFragment;
import com.altevan.ungout.presentation.user.UserCollectionFragmentMembersInjector;
import com.altevan.ungout.presentation.user.UserContract;
import com.altevan.ungout.presentation.user.UserDividerViewBinder;
import com.altevan.ungout.presentation.user.UserDividerViewBinder_Factory;
import com.altevan.ungout.presentation.user.UserFragment;
import com.altevan.ungout.presentation.user.UserFragmentMembersInjector;
import com.altevan.ungout.presentation.user.UserGeneralViewProvider;
import com.altevan.ungout.presentation.user.UserGeneralViewProvider_Factory;
import com.altevan.ungout.presentation.user.UserHealthViewProvider;
import com.altevan.ungout.presentation.user.UserHealthViewProvider_Factory;
import com.altevan.ungout.presentation.user.UserInboxViewProvider;
import com.altevan.ungout.presentation.user.UserInboxViewProvider_Factory;
import com.altevan.ungout.presentation.user.UserInfoViewProvider;
import com.altevan.ungout.presentation.user.UserInfoViewProvider_Factory;
import com.altevan.ungout.presentation.user.UserPresenter;
import com.altevan.ungout.presentation.user.UserPresenterMembersInjector;
import com.altevan.ungout.presentation.user.UserSignDescViewProvider;
import com.altevan.ungout.presentation.user.UserSignDescViewProviderMembersInjector;
import com.altevan.ungout.presentation.user.UserSignOptViewProvider;
import com.altevan.ungout.presentation.user.UserSignOptViewProviderMembersInjector;
import com.altevan.ungout.presentation.user.ZanReceivedViewProvider;
import com.altevan.ungout.presentation.user.ZanReceivedViewProviderMembersInjector;
import com.jess.arms.base.f;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserComponent implements UserComponent {
    /**
     * These fields are written only in initialize and read by the members injectors; go by the
     * declared types, since for example userRepository supplies the ApiManager and userApi
     * supplies the CacheProvider.
     */
    private Provider<ApiManager> userRepository;
    private Provider<CacheProvider> userApi;
    private Provider<com.google.gson.Gson> gson;
    private Provider<Application> application;
    private Provider<UserModel> userModel;
    private Provider<UserContract.UserModel> userAuthorityPresenter;
    private Provider<UserContract.UserView> userAuthorityAdapter;
    private Provider<RxErrorHandler> errorHandler;
    private Provider<f> appManager;
    private Provider<UserPresenter> userPresenter;
    private Provider<MultiTypeAdapter> adapter;
    private Provider<UserInfoViewProvider> userInfoViewFactory;
    private Provider<UserInboxViewProvider> userInboxViewFactory;
    private Provider<UserHealthViewProvider> userHealthViewFactory;
    private Provider<UserGeneralViewProvider> userGeneralViewFactory;
    private Provider<UserDividerViewBinder> userFragmentMembers;
    private Provider<UserSignDescViewProvider> userSignDescViewFactory;
    private Provider<UserSignOptViewProvider> userSignOptViewFactory;
    private MembersInjector<UserFragment> userFragmentInjector;
    private Provider<CommentReceivedViewProvider> commentReceivedViewFactory;
    private Provider<ZanReceivedViewProvider> zanReceivedViewFactory;
    private MembersInjector<InboxListActivity> userInjector;
    private MembersInjector<UserCollectionFragment> userCollectionInjector;

    /**
     * Only reachable through Builder.build(), which has already checked both inputs, so the
     * builder is never null here; the assert runs only when assertions are enabled.
     */
    private DaggerUserComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is built from fields assigned above it, so moving a line above
     * one of its inputs would pass a null provider into that factory. For example, userModel needs
     * the four AppComponent-backed providers, userPresenter needs userModel through
     * userAuthorityPresenter, and the three injectors at the end need the scoped providers made
     * before them.
     */
    private void initialize(final Builder builder) {

        // Reads the AppComponent from the builder once, when the factory is made, and asks it for
        // the ApiManager on every get() with no caching here; a null from the AppComponent becomes
        // a NullPointerException with this message instead of being passed on.
        this.userRepository =
                new Factory<ApiManager>() {
                    private final AppComponent appComponent = builder.userAppComponent;

                    @Override
                    public ApiManager get() {
                        return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.userApi =
                new Factory<CacheProvider>() {
                    private final AppComponent appComponent = builder.userAppComponent;

                    @Override
                    public CacheProvider get() {
                        return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.gson =
                new Factory<com.google.gson.Gson>() {
                    private final AppComponent appComponent = builder.userAppComponent;

                    @Override
                    public com.google.gson.Gson get() {
                        return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.application =
                new Factory<Application>() {
                    private final AppComponent appComponent = builder.userAppComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck keeps the first UserModel it gets, so all consumers in this component share
        // one instance; the noOp injector passed in injects nothing.
        this.userModel = DoubleCheck.provider(UserModelFactory.create(MembersInjectors.noOp(), userRepository, userApi, gson, application));

        // The builder field appComponent holds the UserModule; with the shared userModel it yields
        // the UserContract.UserModel that userAuthorityPresenter caches.
        this.userAuthorityPresenter = DoubleCheck.provider(UserPresenterFactory.create(builder.appComponent, userModel));

        // Caches the UserContract.UserView supplied by the UserModule for the life of this
        // component.
        this.userAuthorityAdapter = DoubleCheck.provider(UserViewFactory.create(builder.appComponent));

        // Placed here rather than with the other AppComponent-backed factories; it only has to
        // exist before userPresenter reads it.
        this.errorHandler =
                new Factory<RxErrorHandler>() {
                    private final AppComponent appComponent = builder.userAppComponent;

                    @Override
                    public RxErrorHandler get() {
                        return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.appManager = DoubleCheck.provider(UserAppManagerFactory.create(builder.appComponent));

        // The presenter is assembled from the cached model and view, the error handler, the
        // application and the f instance, then cached, so every screen injected by this component
        // shares one UserPresenter.
        this.userPresenter =
                DoubleCheck.provider(UserPresenterMembersInjector.create(
                        MembersInjectors.noOp(),
                        userAuthorityPresenter,
                        userAuthorityAdapter,
                        errorHandler,
                        application,
                        appManager));

        // One MultiTypeAdapter per component, handed to all three injected screens.
        this.adapter = DoubleCheck.provider(UserAdapterFactory.create(builder.appComponent));

        this.userInfoViewFactory =
                DoubleCheck.provider(UserInfoViewProvider_Factory.create(
                        MembersInjectors.noOp(), application, appManager));

        this.userInboxViewFactory =
                DoubleCheck.provider(UserInboxViewProvider_Factory.create(
                        MembersInjectors.noOp(), appManager, application));

        this.userHealthViewFactory =
                DoubleCheck.provider(UserHealthViewProvider_Factory.create(
                        MembersInjectors.noOp(), userModel, application, appManager));

        this.userGeneralViewFactory =
                DoubleCheck.provider(UserGeneralViewProvider_Factory.create(
                        MembersInjectors.noOp(),
                        appManager,
                        application,
                        userAuthorityPresenter));

        this.userFragmentMembers = DoubleCheck.provider(UserDividerViewBinder_Factory.create(MembersInjectors.noOp()));

        this.userSignDescViewFactory =
                DoubleCheck.provider(UserSignDescViewProviderMembersInjector.create(
                        MembersInjectors.noOp(), appManager));

        this.userSignOptViewFactory =
                DoubleCheck.provider(UserSignOptViewProviderMembersInjector.create(
                        MembersInjectors.noOp(), appManager, application));

        // UserFragment's fields come from the cached presenter and adapter plus seven view
        // providers, so repeated inject calls on the same component give each fragment the same
        // instances.
        this.userFragmentInjector =
                UserFragmentMembersInjector.create(userPresenter,
                        adapter,
                        userInfoViewFactory,
                        userInboxViewFactory,
                        userHealthViewFactory,
                        userGeneralViewFactory,
                        userFragmentMembers,
                        userSignDescViewFactory,
                        userSignOptViewFactory);

        this.commentReceivedViewFactory =
                DoubleCheck.provider(CommentReceivedViewProvider_Factory.create(
                        MembersInjectors.noOp(), appManager));

        this.zanReceivedViewFactory =
                DoubleCheck.provider(ZanReceivedViewProviderMembersInjector.create(
                        MembersInjectors.noOp(), appManager));

        // InboxListActivity gets the same presenter and adapter as UserFragment, plus the
        // comment-received and zan-received view providers.
        this.userInjector =
                InboxListActivity_MembersInjector.create(userPresenter,
                        adapter,
                        commentReceivedViewFactory,
                        zanReceivedViewFactory);

        // UserCollectionFragment receives the uncached AppComponent-backed providers for
        // ApiManager, CacheProvider and Gson rather than the cached UserModel.
        this.userCollectionInjector =
                UserCollectionFragmentMembersInjector.create(userPresenter,
                        adapter,
                        userRepository,
                        userApi,
                        gson);
    }

    /**
     * Each inject method only delegates to the injector made in initialize, so it can be called
     * any number of times on the same component.
     */
    @Override
    public void inject(UserFragment fragment) {
        userFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InboxListActivity inboxListActivity) {
        userInjector.injectMembers(inboxListActivity);
    }

    @Override
    public void inject(UserCollectionFragment fragment) {
        userCollectionInjector.injectMembers(fragment);
    }

    /**
     * Both setters must be called before build(); each rejects null at once through checkNotNull,
     * and build() throws IllegalStateException naming the missing type if either was skipped.
     */
    public static final class Builder {
        /**
         * Holds the UserModule, whatever the name says; read by the module-backed factories in
         * initialize.
         */
        private UserModule appComponent;
        /**
         * Holds the parent AppComponent; each anonymous AppComponent-backed factory copies it once
         * when created.
         */
        private AppComponent userAppComponent;

        private Builder() {
        }

        /**
         * Example: calling only userModule(...) and then build() passes the first check and fails
         * the second, with the AppComponent's canonical name followed by " must be set".
         */
        public UserComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (userAppComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserComponent(this);
        }

        public Builder userModule(UserModule userModule) {
            this.appComponent = Preconditions.checkNotNull(userModule);
            return this;
        }

        /**
         * Despite the name, this only stores the parent AppComponent; the wiring runs later, in
         * the component's own initialize during build().
         */
        public Builder initialize(AppComponent component) {
            this.userAppComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
