/*
 * Assigns ActivityNotificationActivity's annotated fields from views found under a root view, and
 * routes taps on the error panel to retryClick through a debouncing listener. unbind clears every
 * field and the listener, and may run only once.
 */
package com.altevan.ungout.presentation.notificationcenter;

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

public class ActivityNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null after that marks the bindings as cleared.
   */
  private ActivityNotificationActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View errorView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public ActivityNotificationActivity_ViewBinding(ActivityNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNotificationActivity_ViewBinding(final ActivityNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so layout mismatches show up at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_activity_notification, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_notification, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_notification_error, "field 'linearLayout' and method 'retryClick'");
    target.linearLayout = Utils.castView(view, R.id.ll_notification_error, "field 'linearLayout'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imageview_item_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textview_item_empty, "field 'tvEmpty'", TextView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.textview_item_empty_infos, "field 'tvEmptyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNotificationActivity target = this.target;
    // A second call to unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linearLayout = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyInfo = null;

    errorView.setOnClickListener(null);
    errorView = null;
  }
}
