/*
 * Fills the injectable fields of a BaseFragment from Dagger providers: the presenter, the
 * MultiTypeAdapter and nine view providers or binders. create builds the injector from eleven
 * providers, and injectMembers takes one value from each and assigns it. The static inject methods
 * set a single field the same way. The presenter is never assigned directly; its provider is
 * handed to com.jess.arms.base.j.a instead.
 */
package com.altevan.ungout.presentation.bbs;

import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Stores providers rather than values, so every injection calls get() again. Whether that returns
 * a new object or a shared one depends on how each provider is scoped.
 */
public final class BbsFragmentMembersInjector implements MembersInjector<BaseFragment> {
    /**
     * Passed whole, not resolved, to the base helper in injectMembers.
     */
    private final Provider<BbsPresenter> presenterProvider;
    private final Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider;
    private final Provider<BannerViewProvider> bannerViewProvider;
    private final Provider<TopicViewProvider> topicViewProvider;
    private final Provider<FeedTopViewProvider> feedTopViewProvider;
    private final Provider<BbsLatestViewProvider> latestViewProvider;
    private final Provider<FeedViewProvider> feedViewProvider;
    private final Provider<UserCommentViewProvider> userCommentViewProvider;
    private final Provider<EndViewProvider> loadMoreViewProvider;
    private final Provider<FeedAllTopicViewBinder> feedAllTopicViewBinder;
    private final Provider<ItemEmptyssViewProvider> emptyViewProvider;

    /**
     * The asserts check each provider only when assertions are enabled at runtime. Otherwise a
     * null provider is stored here and fails later with a NullPointerException when injectMembers
     * calls get() on it.
     */
    public BbsFragmentMembersInjector(Provider<BbsPresenter> presenterProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider, Provider<BannerViewProvider> bannerViewProvider, Provider<TopicViewProvider> topicViewProvider, Provider<FeedTopViewProvider> feedTopViewProvider, Provider<BbsLatestViewProvider> latestViewProvider, Provider<FeedViewProvider> feedViewProvider, Provider<UserCommentViewProvider> userCommentViewProvider, Provider<EndViewProvider> loadMoreViewProvider, Provider<FeedAllTopicViewBinder> feedAllTopicViewBinder, Provider<ItemEmptyssViewProvider> emptyViewProvider) {
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;

        this.adapterProvider = adapterProvider;
        assert bannerViewProvider != null;

        this.bannerViewProvider = bannerViewProvider;
        assert topicViewProvider != null;

        this.topicViewProvider = topicViewProvider;
        assert feedTopViewProvider != null;

        this.feedTopViewProvider = feedTopViewProvider;
        assert latestViewProvider != null;

        this.latestViewProvider = latestViewProvider;
        assert feedViewProvider != null;

        this.feedViewProvider = feedViewProvider;
        assert userCommentViewProvider != null;

        this.userCommentViewProvider = userCommentViewProvider;
        assert loadMoreViewProvider != null;

        this.loadMoreViewProvider = loadMoreViewProvider;
        assert feedAllTopicViewBinder != null;

        this.feedAllTopicViewBinder = feedAllTopicViewBinder;
        assert emptyViewProvider != null;

        this.emptyViewProvider = emptyViewProvider;
    }

    /**
     * Takes the same eleven providers in the same order as the constructor, which it calls
     * directly.
     */
    public static MembersInjector<BaseFragment> create(Provider<BbsPresenter> presenterProvider, Provider<me.drakeet.multitype.MultiTypeAdapter> adapterProvider, Provider<BannerViewProvider> bannerViewProvider, Provider<TopicViewProvider> topicViewProvider, Provider<FeedTopViewProvider> feedTopViewProvider, Provider<BbsLatestViewProvider> latestViewProvider, Provider<FeedViewProvider> feedViewProvider, Provider<UserCommentViewProvider> userCommentViewProvider, Provider<EndViewProvider> loadMoreViewProvider, Provider<FeedAllTopicViewBinder> feedAllTopicViewBinder, Provider<ItemEmptyssViewProvider> emptyViewProvider) {
        return new BbsFragmentMembersInjector(presenterProvider, adapterProvider, bannerViewProvider, topicViewProvider, feedTopViewProvider, latestViewProvider, feedViewProvider, userCommentViewProvider, loadMoreViewProvider, feedAllTopicViewBinder, emptyViewProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // A null target fails at once with an explicit message, before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Unlike every other field, the presenter is set through this helper, which receives
            // the provider itself rather than an instance.
            com.jess.arms.base.j.a(instance, this.presenterProvider);
            // Each of these writes calls get() once per injection, so injecting the same fragment
            // twice asks every provider again.
            instance.adapter = this.adapterProvider.get();
            instance.bannerViewProvider = this.bannerViewProvider.get();
            instance.topicViewProvider = this.topicViewProvider.get();
            instance.feedTopViewProvider = this.feedTopViewProvider.get();
            instance.latestViewProvider = this.latestViewProvider.get();
            instance.feedViewProvider = this.feedViewProvider.get();
            instance.userCommentViewProvider = this.userCommentViewProvider.get();
            instance.loadMoreViewProvider = this.loadMoreViewProvider.get();
            instance.feedAllTopicViewBinder = this.feedAllTopicViewBinder.get();
            instance.emptyViewProvider = this.emptyViewProvider.get();
        }
    }

    /**
     * Each static helper sets one field from one provider and does not null-check instance. No
     * such helper exists for the presenter.
     */
    public static void injectAdapter(BaseFragment instance, Provider<me.drakeet.multitype.MultiTypeAdapter> provider) {
        instance.adapter = provider.get();
    }

    public static void injectBannerViewProvider(BaseFragment instance, Provider<BannerViewProvider> provider) {
        instance.bannerViewProvider = provider.get();
    }

    public static void injectTopicViewProvider(BaseFragment instance, Provider<TopicViewProvider> provider) {
        instance.topicViewProvider = provider.get();
    }

    public static void injectFeedTopViewProvider(BaseFragment instance, Provider<FeedTopViewProvider> provider) {
        instance.feedTopViewProvider = provider.get();
    }

    public static void injectLatestViewProvider(BaseFragment instance, Provider<BbsLatestViewProvider> provider) {
        instance.latestViewProvider = provider.get();
    }

    public static void injectFeedViewProvider(BaseFragment instance, Provider<FeedViewProvider> provider) {
        instance.feedViewProvider = provider.get();
    }

    public static void injectUserCommentViewProvider(BaseFragment instance, Provider<UserCommentViewProvider> provider) {
        instance.userCommentViewProvider = provider.get();
    }

    public static void injectLoadMoreViewProvider(BaseFragment instance, Provider<EndViewProvider> provider) {
        instance.loadMoreViewProvider = provider.get();
    }

    public static void injectFeedAllTopicViewBinder(BaseFragment instance, Provider<FeedAllTopicViewBinder> provider) {
        instance.feedAllTopicViewBinder = provider.get();
    }

    public static void injectEmptyViewProvider(BaseFragment instance, Provider<ItemEmptyssViewProvider> provider) {
        instance.emptyViewProvider = provider.get();
    }
}
