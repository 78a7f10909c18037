/*
 * Wires the knowledge screens for Dagger: one fragment, a fragment container and two activities.
 * initialize builds a provider chain in which five AppComponent-backed providers feed a cached
 * KnowledgeModel. KnowledgeModule turns that model into the contract model and supplies the view,
 * the MultiTypeAdapter and a com.jess.arms.base.f value. These meet in one cached
 * KnowledgePresenter that all four injectors share. The fragment injector also receives item view
 * providers. Some of these are cached and some are rebuilt on each get(). Components must be made
 * through builder(), with KnowledgeModule and AppComponent both set.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.KnowledgeModule;
import com.altevan.ungout.module.ProvideKnowledgeAdapterFactory;
import com.altevan.ungout.module.ProvideKnowledgeBaseFactory;
import com.altevan.ungout.module.ProvideKnowledgePresenterFactory;
import com.altevan.ungout.module.ProvideKnowledgeViewFactory;
import com.altevan.ungout.model.KnowledgeModel;
import com.altevan.ungout.model.KnowledgeModel_Factory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.baike.knowledge.ArticleViewProvider;
import com.altevan.ungout.presentation.baike.knowledge.ArticleViewProviderFactory;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeContract;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragment;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragmentContainer;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragmentContainer_MembersInjector;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeFragment_MembersInjector;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeInfoActivity_MembersInjector;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeMoreCommentActivity;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgeMoreCommentActivity_MembersInjector;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgePresenter;
import com.altevan.ungout.presentation.baike.knowledge.KnowledgePresenterFactory;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.EndViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProviderFactory;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KnowledgeComponentImpl implements KnowledgeComponent {
    /**
     * The single presenter for this component. All four members injectors read from it, so every
     * screen injected by one component shares it.
     */
    private Provider<KnowledgePresenter> knowledgeListPresenterProvider;
    /**
     * Holds the KnowledgeContract.Model binding that the module derives from the repository; the
     * value is a model, not a presenter.
     */
    private Provider<KnowledgeContract.Model> knowledgePresenterProvider;
    private Provider<KnowledgeContract.View> knowledgeViewProvider;
    /**
     * A cached com.jess.arms.base.f value from the module rather than from AppComponent;
     * ArticleViewProvider is its only user here.
     */
    private Provider<com.jess.arms.base.f> appManagerProvider;
    private Provider<me.drakeet.multitype.MultiTypeAdapter> multiTypeAdapterProvider;
    private Provider<KnowledgeModel> knowledgeRepositoryProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<CacheProvider> localDataSourceProvider;
    private Provider<ApiManager> apiServiceProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private Provider<ArticleViewProvider> articleViewProvider;
    /**
     * Holds the EndViewProvider binding; unlike most fields it has no DoubleCheck wrapper.
     */
    private Provider<EndViewProvider> commonPresenterProvider;
    private Provider<ItemEmptyssViewProvider> itemEmptyssViewProvider;
    /**
     * Receives five providers, the only injector here that takes more than the presenter.
     */
    private MembersInjector<KnowledgeFragment> knowledgeFragmentInjector;
    private MembersInjector<KnowledgeFragmentContainer> knowledgeFragmentContainerInjector;
    private MembersInjector<KnowledgeInfoActivity> knowledgeInfoActivityInjector;


    private MembersInjector<KnowledgeMoreCommentActivity> knowledgeMoreCommentActivityInjector;

    /**
     * Called only from Builder.build() after both inputs were checked.
     */
    private KnowledgeComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Every create call captures the provider fields as they are at that moment, so
     * each provider must be assigned before the line that passes it on. Otherwise null is captured
     * and the first get() fails.
     */
    private void initialize(final Builder builder) {
        this.apiServiceProvider = new Factory<ApiManager>() {
            // Copies the AppComponent reference now, so a later change to the builder leaves this
            // component unaffected.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiManager get() {
                // Turns a null from AppComponent into a NullPointerException with this message,
                // rather than letting it reach the model.
                return Preconditions.checkNotNull(
                        appComponent.apiManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.localDataSourceProvider = new Factory<CacheProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CacheProvider get() {
                return Preconditions.checkNotNull(
                        appComponent.cacheProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.gsonProvider = new Factory<Gson>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Gson get() {
                return Preconditions.checkNotNull(
                        appComponent.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.applicationProvider = new Factory<Application>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Application get() {
                return Preconditions.checkNotNull(
                        appComponent.application(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Takes the four AppComponent-backed providers above; DoubleCheck builds one
        // KnowledgeModel per component on the first get().
        this.knowledgeRepositoryProvider = DoubleCheck.provider(KnowledgeModel_Factory.create(MembersInjectors.<KnowledgeModel>noOp(), apiServiceProvider, localDataSourceProvider, gsonProvider, applicationProvider));
        // The module and the cached repository produce the cached contract model that the
        // presenter receives.
        this.knowledgePresenterProvider = DoubleCheck.provider(ProvideKnowledgePresenterFactory.create(builder.knowledgeModule, knowledgeRepositoryProvider));
        this.knowledgeViewProvider = DoubleCheck.provider(ProvideKnowledgeViewFactory.create(builder.knowledgeModule));


        this.errorHandlerProvider = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                return Preconditions.checkNotNull(
                        appComponent.errorHandler(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };


        // Four dependencies: contract model, view, error handler and application. Caching the
        // result gives every injector below the same presenter.
        this.knowledgeListPresenterProvider =
                DoubleCheck.provider(KnowledgePresenterFactory.create(
                        MembersInjectors.<KnowledgePresenter>noOp(),
                        knowledgePresenterProvider,
                        knowledgeViewProvider,
                        errorHandlerProvider,
                        applicationProvider));


        // One MultiTypeAdapter per component, handed to the fragment injector.
        this.multiTypeAdapterProvider = DoubleCheck.provider(ProvideKnowledgeAdapterFactory.create(builder.knowledgeModule));


        // Must be assigned before articleViewProvider, which captures it.
        this.appManagerProvider = DoubleCheck.provider(ProvideKnowledgeBaseFactory.create(builder.knowledgeModule));


        // Cached ArticleViewProvider built from the application and the module's
        // com.jess.arms.base.f value.
        this.articleViewProvider = DoubleCheck.provider(
                ArticleViewProviderFactory.create(
                        MembersInjectors.<ArticleViewProvider>noOp(),
                        applicationProvider,
                        appManagerProvider));


        // Without DoubleCheck this component caches nothing for EndViewProvider; each get() goes
        // straight to the factory.
        this.commonPresenterProvider = EndViewProviderFactory.create(MembersInjectors.<EndViewProvider>noOp());

        // Also uncached. It needs only the application provider, which is already assigned.
        this.itemEmptyssViewProvider =
                ItemEmptyssViewProviderFactory.create(
                        MembersInjectors.<ItemEmptyssViewProvider>noOp(),
                        applicationProvider);


        // Arguments are positional: the presenter, adapter, article, end and empty item providers
        // must stay in this order to match the create parameters.
        this.knowledgeFragmentInjector =
                KnowledgeFragment_MembersInjector.create(
                        knowledgeListPresenterProvider, multiTypeAdapterProvider, articleViewProvider, commonPresenterProvider, itemEmptyssViewProvider);


        // The container, and both activities below, get only the shared presenter provider.
        this.knowledgeFragmentContainerInjector = KnowledgeFragmentContainer_MembersInjector.create(knowledgeListPresenterProvider);


        this.knowledgeInfoActivityInjector = KnowledgeInfoActivity_MembersInjector.create(knowledgeListPresenterProvider);

        this.knowledgeMoreCommentActivityInjector = KnowledgeMoreCommentActivity_MembersInjector.create(knowledgeListPresenterProvider);
    }

    /**
     * Uses the injector built in initialize; the presenter it can supply is the one cached
     * instance of this component.
     */
    @Override
    public void injectKnowledgeFragment(KnowledgeFragment knowledgeFragment) {
        knowledgeFragmentInjector.injectMembers(knowledgeFragment);
    }

    @Override
    public void injectKnowledgeFragmentContainer(KnowledgeFragmentContainer knowledgeFragmentContainer) {
        knowledgeFragmentContainerInjector.injectMembers(knowledgeFragmentContainer);
    }

    @Override
    public void injectKnowledgeInfoActivity(KnowledgeInfoActivity knowledgeInfoActivity) {
        knowledgeInfoActivityInjector.injectMembers(knowledgeInfoActivity);
    }

    @Override
    public void injectKnowledgeMoreCommentActivity(KnowledgeMoreCommentActivity knowledgeMoreCommentActivity) {
        knowledgeMoreCommentActivityInjector.injectMembers(knowledgeMoreCommentActivity);
    }

    /**
     * Holds KnowledgeModule and AppComponent. Setters can run in any order, and a repeated call
     * replaces the value.
     */
    public static final class Builder {
        private KnowledgeModule knowledgeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks knowledgeModule before appComponent and reports the first one missing as an
         * IllegalStateException. Each call creates a separate component with separate caches.
         */
        public KnowledgeComponent build() {
            if (knowledgeModule == null) {
                throw new IllegalStateException(KnowledgeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new KnowledgeComponentImpl(this);
        }

        /**
         * A null module fails here with a NullPointerException, not later in build().
         */
        public Builder knowledgeModule(KnowledgeModule module) {
            this.knowledgeModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only records the AppComponent; wiring happens in build().
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
