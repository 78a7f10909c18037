/*
 * Base fragment for bbs lists, injected through a BbsComponent and acting as both the
 * pull-to-refresh listener and the BbsContract.View. It holds paging flags that subclasses share
 * with their Paginate callbacks: showLoadingMore and hideLoadingMore toggle isLoading, and
 * subclasses set isEnd when the last page or an empty result arrives. Data callbacks are empty
 * defaults. loadData routes into lazyLoad, which subclasses such as UserFeedFragment override to
 * load only once.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.BbsComponent;
import com.altevan.ungout.module.BbsModule;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.paginate.Paginate;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class BaseFragment extends com.altevan.ungout.presentation.base.BaseFragment<BbsPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BbsContract.View {
    /**
     * Built by subclasses; UserFeedFragment creates it only while this is still null.
     */
    protected Paginate paginate;
    /**
     * True between showLoadingMore and hideLoadingMore. UserFeedFragment's Paginate callback
     * returns it, so a second page request does not start while one is running.
     */
    protected boolean isLoading;
    /**
     * Set by subclasses from the presenter's end flag or on an empty result, and reported to
     * Paginate as all items loaded.
     */
    protected boolean isEnd;
    /**
     * UserFeedFragment sets this after its first page request, so later lazyLoad calls do nothing.
     */
    protected boolean isLoaded;
    protected boolean hasMore;

    @Inject protected MultiTypeAdapter adapter;
    @Inject protected BbsLatestViewProvider latestViewProvider;
    @Inject protected FeedAllTopicViewBinder feedAllTopicViewBinder;
    @Inject protected BannerViewProvider bannerViewProvider;
    @Inject protected FeedTopViewProvider feedTopViewProvider;
    @Inject protected TopicViewProvider topicViewProvider;
    @Inject protected FeedViewProvider feedViewProvider;
    @Inject protected UserCommentViewProvider userCommentViewProvider;
    @Inject protected EndViewProvider loadMoreViewProvider;
    @Inject protected ItemEmptyssViewProvider emptyViewProvider;

    /**
     * Casts the host activity to com.jess.arms.base.f for BbsModule. The fragment must therefore
     * sit in an activity of that type, or a ClassCastException is thrown.
     */
    @Override protected void setupComponent(AppComponent component){
        BbsComponent.builder()
                .initialize(component)
                .bbsModule(new BbsModule(this, (com.jess.arms.base.f)getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Routes the base class's load step into lazyLoad, so subclasses control loading in one place.
     */
    @Override
    protected void loadData() {
        lazyLoad();
    }

    protected void lazyLoad() {

    }

    public void showData(Object data) {

    }

    @Override
    public void showHome(List<Object> data, boolean isBanner) {

    }

    @Override
    public void appendFeeds(List<Feed> feeds, boolean isRefresh) {

    }

    @Override
    public void showFeeds(List<Feed> feeds, boolean isRefresh, boolean isEnd) {

    }

    @Override
    public void showEmpty(Object object) {

    }

    @Override
    public void showTopics(List<BbsTopic> topics) {

    }

    @Override
    public void showRefreshing(boolean refreshing) {

    }

    @Override
    public void showComments(List<UserComment> comments, boolean isRefresh, boolean isEnd) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingMore() {
        isLoading = true;
    }

    @Override
    public void hideLoadingMore() {
        isLoading = false;
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void killMyself() {

    }
}
