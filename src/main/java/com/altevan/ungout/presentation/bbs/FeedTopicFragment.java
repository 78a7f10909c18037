/*
 * Shows a paged, pull-to-refresh list of feed posts for one topic and sort order, both read from
 * the fragment arguments. Every request goes through the presenter's loadFeedPage with a page
 * number and a page size of 21. showFeeds adds each result to the feeds list, clearing it first
 * when asked, and the adapter renders Feed and ItemEmpty items from that same list. The first page
 * waits until lazyLoad runs, and the paginator asks for later pages. Any ErrorEvent posted on the
 * bus triggers a refresh for as long as the fragment's lifecycle binding lasts.
 */
package com.altevan.ungout.presentation.bbs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FeedTopicFragment extends BaseFragment {

  /**
   * Bundle keys that newInstance writes and onCreate reads back.
   */
  private static final String ARG_ID = "id";
  private static final String ARG_ORDER = "order";

  @BindView(R.id.swipeRefreshLayout_feed_topic)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView_feed_topic)
  RecyclerView mRecyclerView;

  private String topicId;
  private String order;
  /**
   * One-based page counter. It is reset to 1 on refresh and on first load, and incremented before
   * each load-more request.
   */
  private int page = 1;
  /**
   * Backing list for the adapter, changed in place and followed by notifyDataSetChanged. After a
   * network error it holds a single ItemEmpty instead of feeds.
   */
  private List<Object> feeds = new ArrayList<>();

  public static FeedTopicFragment newInstance(String id, String order) {
    FeedTopicFragment fragment = new FeedTopicFragment();
    Bundle args = new Bundle();
    args.putString(ARG_ID, id);
    args.putString(ARG_ORDER, order);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, topicId and order stay null and are passed to the presenter as null.
    if (getArguments() != null) {
      topicId = getArguments().getString(ARG_ID);
      order = getArguments().getString(ARG_ORDER);
    }

    // Adapter包含多个ViewType,且数据源中有无未知ViewType时需要先注册
    adapter.register(Feed.class, feedViewProvider);
    adapter.register(ItemEmpty.class, emptyViewProvider);
    adapter.setItems(feeds);

    subscribeEvents(); //某些事件流的订阅
  }

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_feed_topic, container, false);
  }

  @Override
  protected void initViews() {
    initRecyclerView();
  }

  private void initRecyclerView() {
    mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    mRefreshLayout.setOnRefreshListener(this);
    com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
    initPaginate();
  }

  @Override
  public void onRefresh() {
    // Restarting at page 1 makes the next load-more request ask for page 2.
    page = 1;
    mPresenter.loadFeedPage(topicId, page, 21, order, true);
  }

  @Override
  protected void lazyLoad() {
    loadFirstPage();
  }

  protected void loadFirstPage() {
    // isLoaded makes repeated lazyLoad calls fetch the first page only once. onRefresh skips this
    // guard and always reloads.
    if (!isLoaded) {
      page = 1;
      mPresenter.loadFeedPage(topicId, page, 21, order, true);
      isLoaded = true;
    }
  }

  @Override
  public void showFeeds(List<Feed> feedList, boolean isClear, boolean hasMore) {
    // With isClear the new page replaces the list, as after a refresh. Otherwise it is appended
    // after the items already shown.
    if (isClear) {
      feeds.clear();
    }

    this.hasMore = hasMore;
    feeds.addAll(feedList);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLoading() {
    mRefreshLayout.setRefreshing(true);
  }

  @Override
  public void showMessage(@NonNull String errorMessage) {
    com.jess.arms.d.k.d(errorMessage);
    // Only this exact network-error text swaps the list for one empty-state item. Any other
    // message is only shown.
    if (errorMessage.equals("网络异常")) {
      feeds.clear();
      feeds.add(new ItemEmpty(R.mipmap.ic_wangluoyichang, com.jess.arms.d.k.d(R.string.net_error_info),
              com.jess.arms.d.k.d(R.string.net_error_infos)));
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void hideLoading() {
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  private void initPaginate() {
    // The null check stops a repeated initViews call from building a second paginator on the same
    // RecyclerView.
    if (paginate == null) {
      Paginate.Callbacks c = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
          // Pre-increment: with page at 1, this requests page 2 and leaves page at 2.
          mPresenter.loadFeedPage(topicId, ++page, 21, order, false);
        }

        @Override
        public boolean isLoading() {
          return isLoading;
        }

        @Override
        public boolean hasLoadedAllItems() {
          return hasMore;
        }
      };

      // A trigger threshold of 0 fires onLoadMore only when the last item is reached. Loading more
      // starts switched off right after the build.
      paginate = Paginate.with(mRecyclerView, c).setLoadingTriggerThreshold(0).build();
      paginate.setHasMoreDataToLoad(false);
    }
  }

  private void subscribeEvents() {
    // bindToLifecycle ends the subscription with the fragment's lifecycle, so error events stop
    // causing refreshes once it is torn down.
    RxBus.getDefault().toObservable(ErrorEvent.class).compose(this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {
      @Override
      public void call(Object event) {
        onRefresh();
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        throwable.printStackTrace();
      }
    });
  }
}
