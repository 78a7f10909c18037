/*
 * Binds NotificationCenterActivity's toolbar, its three category rows and its six text views from
 * a root view. Each row gets its own debouncing listener, but all three call clickTab, so the
 * activity tells them apart by view id. unbind sets every field to null, detaches the three
 * listeners and may be called only once.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class NotificationCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private NotificationCenterActivity target;

  /**
   * Row views kept only so that unbind can remove their click listeners.
   */
  private View btnActivityClick;

  private View btnContentClick;

  private View btnScoreClick;

  @UiThread
  public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCenterActivity_ViewBinding(final NotificationCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // The row is fetched first as a plain View because it is both stored in a field and given the
    // click listener; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_activity_notification, "field 'btnActivity' and method 'clickTab'");
    target.btnActivity = Utils.castView(view, R.id.rl_activity_notification, "field 'btnActivity'", RelativeLayout.class);
    btnActivityClick = view;
    // Passes the clicked view on so that clickTab can switch on its id; the debouncing listener
    // drops repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content_suggest, "field 'btnContent' and method 'clickTab'");
    target.btnContent = Utils.castView(view, R.id.rl_content_suggest, "field 'btnContent'", RelativeLayout.class);
    btnContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score_notification, "field 'btnScore' and method 'clickTab'");
    target.btnScore = Utils.castView(view, R.id.rl_score_notification, "field 'btnScore'", RelativeLayout.class);
    btnScoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    // Each lookup throws an exception with the field name if the id is missing or the view has the
    // wrong type.
    target.tvActivityValue = Utils.findRequiredViewAsType(source, R.id.tv_activity_notification_value, "field 'tvActivityValue'", TextView.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_notification_num, "field 'tvActivityNum'", TextView.class);
    target.tvContentValue = Utils.findRequiredViewAsType(source, R.id.tv_content_suggest_value, "field 'tvContentValue'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_suggest_num, "field 'tvContentNum'", TextView.class);
    target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_notification_value, "field 'tvScoreValue'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_notification_num, "field 'tvScoreNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.btnActivity = null;
    target.btnContent = null;
    target.btnScore = null;
    target.tvActivityValue = null;
    target.tvActivityNum = null;
    target.tvContentValue = null;
    target.tvContentNum = null;
    target.tvScoreValue = null;
    target.tvScoreNum = null;

    // Removing the listeners drops their references to the activity.
    btnActivityClick.setOnClickListener(null);
    btnActivityClick = null;
    btnContentClick.setOnClickListener(null);
    btnContentClick = null;
    btnScoreClick.setOnClickListener(null);
    btnScoreClick = null;
  }
}
