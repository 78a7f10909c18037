/*
 * Connects UserFragment's annotated fields and click handler to the views of a given root, and is
 * returned as the Unbinder from ButterKnife.bind. The constructor looks up each required view by
 * id and writes it into the fragment's fields. It also gives both notification views debounced
 * listeners that call clickNofification. unbind reverses this once: it nulls the fragment's view
 * fields and removes the listeners.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind call is detected.
   */
  private UserFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewRlNotification;

  private View viewBtnNotification;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the quoted text into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This one view is both the btnNotification field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_notification, "field 'btnNotification' and method 'clickNofification'");
    target.btnNotification = Utils.castView(view, R.id.rl_notification, "field 'btnNotification'", RelativeLayout.class);
    viewRlNotification = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the
    // notification center twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNofification();
      }
    });
    target.ivNotificationState = Utils.findRequiredViewAsType(source, R.id.iv_notification_state, "field 'ivNotificationState'", ImageView.class);
    // btn_notification has no field of its own; it is looked up only to attach the same click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_notification, "method 'clickNofification'");
    viewBtnNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNofification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Guards against a second call, after which target and the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.btnNotification = null;
    target.ivNotificationState = null;

    // Removing the listeners drops their reference to the fragment along with the views.
    viewRlNotification.setOnClickListener(null);
    viewRlNotification = null;
    viewBtnNotification.setOnClickListener(null);
    viewBtnNotification = null;
  }
}
