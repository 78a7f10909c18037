/*
 * Connects FeedDetailActivity's views and two click handlers to its layout. The constructor looks
 * up and type-checks the toolbar, refresh layout, list, comment input, floating view and sort
 * controls. It wires the owner filter text to onOnlyOwner and the time sort container to
 * changeSort through debouncing listeners, keeping both views so unbind can detach them. unbind
 * clears every field and listener and can run only once.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CommentView;

public class FeedDetailActivity_ViewBinding implements Unbinder {
  private FeedDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the field itself has been cleared.
   */
  private View onlyOwnerView;

  private View timeSortView;

  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedDetailActivity_ViewBinding(final FeedDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the method, so an error message for a missing id
    // covers both bindings.
    view = Utils.findRequiredView(source, R.id.textview_feed_detail_only_owner, "field 'mTextViewOnlyOwner' and method 'onOnlyOwner'");
    target.mTextViewOnlyOwner = Utils.castView(view, R.id.textview_feed_detail_only_owner, "field 'mTextViewOnlyOwner'", TextView.class);
    onlyOwnerView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnlyOwner();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_feed_detail, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_feed_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.commentview_feed_detail, "field 'mCommentView'", CommentView.class);
    target.floatView = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'floatView'", LinearLayout.class);
    target.imageSort = Utils.findRequiredViewAsType(source, R.id.iv_sort_time, "field 'imageSort'", ImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_time_paixu, "field 'tvSort'", TextView.class);
    // This container gets no field; it is looked up only to attach the changeSort click.
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "method 'changeSort'");
    timeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewOnlyOwner = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCommentView = null;
    target.floatView = null;
    target.imageSort = null;
    target.tvSort = null;

    // Detaching the listeners lets the views stop referring to the activity through them once
    // unbinding is done.
    onlyOwnerView.setOnClickListener(null);
    onlyOwnerView = null;
    timeSortView.setOnClickListener(null);
    timeSortView = null;
  }
}
