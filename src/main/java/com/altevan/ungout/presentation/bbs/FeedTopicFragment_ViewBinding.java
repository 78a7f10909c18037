/*
 * Binds the fragment's swipe-refresh layout and recycler view fields to views under the given
 * source view, and sets them back to null on unbind. Both lookups are required, so a layout
 * missing either id fails at bind time. unbind may run only once and throws on a second call.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FeedTopicFragment_ViewBinding implements Unbinder {
  private FeedTopicFragment target;

  @UiThread
  public FeedTopicFragment_ViewBinding(FeedTopicFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_feed_topic, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_feed_topic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
