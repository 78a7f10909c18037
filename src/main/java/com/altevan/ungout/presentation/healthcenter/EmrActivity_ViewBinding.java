/*
 * Binds views from an EmrActivity's layout into the activity's fields and wires the share button
 * so that a click calls target.share(). unbind() later nulls those fields and detaches the
 * listener. The binder keeps the target and the share button so it can undo exactly what the
 * constructor set up. It can be unbound only once.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.ProgressWebView;

public class EmrActivity_ViewBinding implements Unbinder {
  private EmrActivity target;

  private View shareView;

  @UiThread
  public EmrActivity_ViewBinding(EmrActivity target) {
    // Searches from the window's decor view, so every required id may sit anywhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmrActivity_ViewBinding(final EmrActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another type,
    // and the quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_common, "field 'mWebView'", ProgressWebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_case_history, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_emr, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bit, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_emr_share, "method 'share'");
    // The button is kept so that unbind() can remove the listener set below.
    shareView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap does not run share() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmrActivity target = this.target;
    // A second unbind() throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.imageView = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // listener.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
