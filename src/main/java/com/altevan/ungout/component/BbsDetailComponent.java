/*
 * Builds the object graph for the two bulletin-board detail screens and fills their injected
 * fields on request. A Builder collects a DetailModule and an AppComponent, and build() rejects
 * either one if it is missing. The constructor then runs initialize once, which wires Provider
 * fields that read services from the AppComponent, objects from the module, and view providers
 * from their factories. Most providers are wrapped in DoubleCheck, so one component instance gives
 * the same presenter, adapter and comment view provider to both FeedDetailActivity and
 * CommentDetailActivity. Each inject method hands its activity to the MembersInjector that matches
 * it.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.DetailAdapterFactory;
import com.altevan.ungout.module.DetailAppManagerFactory;
import com.altevan.ungout.module.DetailModule;
import com.altevan.ungout.module.DetailPresenterFactory;
import com.altevan.ungout.module.DetailViewFactory;
import com.altevan.ungout.model.FeedModel;
import com.altevan.ungout.model.FeedModelFactory;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.presentation.bbs.detail.CommentChildViewProvider;
import com.altevan.ungout.presentation.bbs.detail.CommentChildViewProviderFactory;
import com.altevan.ungout.presentation.bbs.detail.CommentDetailActivity;
import com.altevan.ungout.presentation.bbs.detail.CommentDetailActivityMembersInjector;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.CommentEmptyViewBinder;
import com.altevan.ungout.presentation.healthcenter.MedicineQuery.CommentEmptyViewBinder_Factory;
import com.altevan.ungout.presentation.bbs.detail.CommentReceivedTitleViewProvider;
import com.altevan.ungout.presentation.bbs.detail.CommentReceivedTitleViewProviderFactory;
import com.altevan.ungout.presentation.bbs.detail.CommentViewBottomProvider;
import com.altevan.ungout.presentation.bbs.detail.CommentViewBottomProviderFactory;
import com.altevan.ungout.presentation.bbs.detail.CommentViewHeaderProvider;
import com.altevan.ungout.presentation.bbs.detail.CommentViewHeaderProviderFactory;
import com.altevan.ungout.presentation.bbs.detail.CommentViewProvider;
import com.altevan.ungout.presentation.bbs.detail.CommentViewProviderFactory;
import com.altevan.ungout.presentation.bbs.detail.CommentViewUnfoldProvider;
import com.altevan.ungout.presentation.bbs.detail.CommentViewUnfoldProviderFactory;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivity;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailActivityMembersInjector;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailContract;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailPresenter;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailPresenter_Factory;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailTitleViewProvider;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailTitleViewProvider_Factory;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailViewProvider;
import com.altevan.ungout.presentation.bbs.detail.FeedDetailViewProvider_Factory;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.EndViewProviderFactory;
import com.altevan.ungout.presentation.common.ItemEmptysViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptysViewProviderFactory;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
public final class BbsDetailComponent implements BbsActivityComponent {
    /**
     * Every field is assigned exactly once, in initialize, and is never reassigned, so the inject
     * methods read a fixed graph.
     */
    private Provider<ApiManager> getDataSourceProvider;
    private Provider<CacheProvider> getRemoteSourceProvider;
    private Provider<com.google.gson.Gson> getGsonProvider;
    private Provider<Application> getApplicationProvider;
    /**
     * Caches one FeedModel per component, which modelProvider wraps.
     */
    private Provider<FeedModel> repositoryProvider;
    private Provider<FeedDetailContract.FeedDetailModel> modelProvider;
    private Provider<FeedDetailContract.FeedDetailView> feedDetailViewProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> getErrorHandlerProvider;
    private Provider<ImageLoader> getImageLoaderProvider;
    private Provider<com.jess.arms.base.d> getAppDelegateProvider;
    private Provider<com.jess.arms.base.f> appManagerProvider;
    /**
     * Cached, so every activity injected through this component shares one presenter instance.
     */
    private Provider<FeedDetailPresenter> feedDetailPresenterProvider;
    private Provider<me.drakeet.multitype.MultiTypeAdapter> getAdapterProvider;
    /**
     * This is a different provider from feedDetailViewProvider. This one yields a
     * FeedDetailViewProvider built from the application, appManager and model providers, while
     * that one yields the FeedDetailContract.FeedDetailView taken from DetailModule.
     */
    private Provider<FeedDetailViewProvider> feedDetailViewProvider1;
    private Provider<FeedDetailTitleViewProvider> feedDetailTitleViewProvider;
    private Provider<CommentViewProvider> commentViewProvider;
    private Provider<EndViewProvider> endViewProvider;
    private Provider<ItemEmptysViewProvider> itemEmptysViewProvider;
    private Provider<CommentEmptyViewBinder> commentEmptyViewBinderProvider;
    /**
     * Assigned near the end of initialize, once all eight providers it consumes exist.
     */
    private MembersInjector<FeedDetailActivity> feedDetailActivityMembersInjector;
    private Provider<CommentChildViewProvider> commentChildViewProvider;
    private Provider<CommentReceivedTitleViewProvider> commentReceivedTitleViewProvider;
    private Provider<CommentViewHeaderProvider> commentViewHeaderProvider;
    private Provider<CommentViewBottomProvider> commentViewBottomProvider;
    private Provider<CommentViewUnfoldProvider> commentViewUnfoldProvider;
    /**
     * Assigned last, because it reads the comment providers assigned just before it.
     */
    private MembersInjector<CommentDetailActivity> commentDetailActivityMembersInjector;

    /**
     * The assert runs only when assertions are enabled. The builder always comes from build(),
     * which has already checked both inputs.
     */
    private BbsDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider handed to a factory must already be assigned, or the
     * factory captures null. For example, repositoryProvider reads the four providers assigned
     * above it, and feedDetailPresenterProvider reads seven providers that all precede it.
     */
    private void initialize(final Builder builder) {
        this.getDataSourceProvider = new Factory<ApiManager>() {
            // Copies the AppComponent reference when initialize runs, so the factory keeps working
            // without the builder.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiManager get() {
                // Calls apiManager() again on every get(), with no caching at this level. A null
                // result throws NullPointerException with this message instead of passing null on.
                return Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getRemoteSourceProvider = new Factory<CacheProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CacheProvider get() {
                return Preconditions.checkNotNull(appComponent.cacheProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getGsonProvider = new Factory<com.google.gson.Gson>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public com.google.gson.Gson get() {
                return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getApplicationProvider = new Factory<Application>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Application get() {
                return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // On the first get(), DoubleCheck builds the FeedModel from the four AppComponent
        // providers, and every later get() returns that same object. The noOp injector means no
        // fields are injected into FeedModel after it is constructed.
        this.repositoryProvider = DoubleCheck.provider(FeedModelFactory.create(MembersInjectors.<FeedModel>noOp(), getDataSourceProvider, getRemoteSourceProvider, getGsonProvider, getApplicationProvider));
        // The FeedDetailModel comes from DetailPresenterFactory, applied to the module and the
        // cached repository. The presenter itself is built further down.
        this.modelProvider = DoubleCheck.provider(DetailPresenterFactory.create(builder.componentModule, repositoryProvider));
        // Reads the view object from DetailModule, and the result is cached for this component.
        this.feedDetailViewProvider = DoubleCheck.provider(DetailViewFactory.create(builder.componentModule));
        this.getErrorHandlerProvider = new Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
                return Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getImageLoaderProvider = new Factory<ImageLoader>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ImageLoader get() {
                return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getAppDelegateProvider = new Factory<com.jess.arms.base.d>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public com.jess.arms.base.d get() {
                return Preconditions.checkNotNull(appComponent.appDelegate(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // This provider is cached and shared by the presenter and by most of the view providers
        // below, so it has to be assigned before them.
        this.appManagerProvider = DoubleCheck.provider(DetailAppManagerFactory.create(builder.componentModule));
        // The presenter takes seven providers, and this step needs every one of them assigned
        // above. Because of DoubleCheck, FeedDetailActivity and CommentDetailActivity injected
        // through the same component receive the same presenter.
        this.feedDetailPresenterProvider = DoubleCheck.provider(FeedDetailPresenter_Factory.create(MembersInjectors.<FeedDetailPresenter>noOp(), modelProvider, feedDetailViewProvider, getErrorHandlerProvider, getApplicationProvider, getImageLoaderProvider, getAppDelegateProvider, appManagerProvider));
        // One cached adapter, which both activity injectors receive.
        this.getAdapterProvider = DoubleCheck.provider(DetailAdapterFactory.create(builder.componentModule));
        this.feedDetailViewProvider1 = DoubleCheck.provider(FeedDetailViewProvider_Factory.create(MembersInjectors.<FeedDetailViewProvider>noOp(), getApplicationProvider, appManagerProvider, modelProvider));
        this.feedDetailTitleViewProvider = DoubleCheck.provider(FeedDetailTitleViewProvider_Factory.create(MembersInjectors.<FeedDetailTitleViewProvider>noOp()));
        this.commentViewProvider = DoubleCheck.provider(CommentViewProviderFactory.create(MembersInjectors.<CommentViewProvider>noOp(), getApplicationProvider, appManagerProvider, modelProvider));
        // This one is not wrapped in DoubleCheck, so no instance is cached here. Each get() goes
        // straight to the factory.
        this.endViewProvider = EndViewProviderFactory.create(MembersInjectors.<EndViewProvider>noOp());
        // Also left uncached, and it depends only on the application provider.
        this.itemEmptysViewProvider = ItemEmptysViewProviderFactory.create(MembersInjectors.<ItemEmptysViewProvider>noOp(), getApplicationProvider);
        this.commentEmptyViewBinderProvider = DoubleCheck.provider(CommentEmptyViewBinder_Factory.create(MembersInjectors.<CommentEmptyViewBinder>noOp()));
        // The arguments are positional and must follow the parameter order of
        // FeedDetailActivityMembersInjector.create. Swapping two providers of different types
        // fails to compile, but the order has to be kept consistent.
        this.feedDetailActivityMembersInjector = FeedDetailActivityMembersInjector.create(feedDetailPresenterProvider, getAdapterProvider, feedDetailViewProvider1, feedDetailTitleViewProvider, commentViewProvider, endViewProvider, itemEmptysViewProvider, commentEmptyViewBinderProvider);
        this.commentChildViewProvider = DoubleCheck.provider(CommentChildViewProviderFactory.create(MembersInjectors.<CommentChildViewProvider>noOp(), appManagerProvider));
        this.commentReceivedTitleViewProvider = DoubleCheck.provider(CommentReceivedTitleViewProviderFactory.create(MembersInjectors.<CommentReceivedTitleViewProvider>noOp(), appManagerProvider));
        this.commentViewHeaderProvider = DoubleCheck.provider(CommentViewHeaderProviderFactory.create(MembersInjectors.<CommentViewHeaderProvider>noOp(), getApplicationProvider, appManagerProvider, modelProvider));
        this.commentViewBottomProvider = DoubleCheck.provider(CommentViewBottomProviderFactory.create(MembersInjectors.<CommentViewBottomProvider>noOp(), getApplicationProvider, appManagerProvider, modelProvider));
        this.commentViewUnfoldProvider = DoubleCheck.provider(CommentViewUnfoldProviderFactory.create(MembersInjectors.<CommentViewUnfoldProvider>noOp(), getApplicationProvider, appManagerProvider));
        // This injector shares presenter, adapter and commentViewProvider with the feed injector,
        // and adds the five comment-specific providers assigned just above.
        this.commentDetailActivityMembersInjector = CommentDetailActivityMembersInjector.create(feedDetailPresenterProvider, getAdapterProvider, commentViewProvider, commentChildViewProvider, commentReceivedTitleViewProvider, commentViewHeaderProvider, commentViewBottomProvider, commentViewUnfoldProvider);
    }

    /**
     * Fills the activity's injected fields from the providers wired in initialize. The injector is
     * never null, because the constructor always runs initialize.
     */
    @Override
    public void inject(FeedDetailActivity feedDetailActivity) {
        feedDetailActivityMembersInjector.injectMembers(feedDetailActivity);
    }

    @Override
    public void inject(CommentDetailActivity commentDetailActivity) {
        commentDetailActivityMembersInjector.injectMembers(commentDetailActivity);
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once, and build() rejects any
     * input that was never set.
     */
    public static final class Builder {
        private DetailModule componentModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Checks the module first and then the AppComponent. For example, calling build() after
         * only detailModule(...) throws IllegalStateException naming AppComponent.
         */
        public BbsActivityComponent build() {
            if (componentModule == null) {
                throw new IllegalStateException(DetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new BbsDetailComponent(this);
        }

        /**
         * A null argument throws NullPointerException here rather than at build(). Calling the
         * setter again replaces the earlier module.
         */
        public Builder detailModule(DetailModule componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        /**
         * Sets the AppComponent, which every anonymous Factory in initialize reads from. A null
         * argument throws NullPointerException.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
