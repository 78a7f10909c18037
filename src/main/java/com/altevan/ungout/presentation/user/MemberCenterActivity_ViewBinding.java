/*
 * Binds MemberCenterActivity's toolbar, bridged WebView and error layout, and sends debounced
 * clicks on the error layout to onRetry. The error layout is looked up once and used both as the
 * linearLayout field, after a checked cast, and as the click source. That click source is kept for
 * unbind.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Held only so unbind can detach the retry click listener.
   */
  private View errorLayoutView;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_member_center, "field 'mWebView'", BridgeWebView.class);
    // Fails at bind time if the id is absent from source. The description names both the field and
    // the method that use this view.
    view = Utils.findRequiredView(source, R.id.ll_webview_error, "field 'linearLayout' and method 'onRetry'");
    target.linearLayout = Utils.castView(view, R.id.ll_webview_error, "field 'linearLayout'", LinearLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Calling unbind twice throws. After the first call, the activity's bound fields are null and
    // must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.linearLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
