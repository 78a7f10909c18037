/*
 * Connects the layout's toolbar and progress web view to ScoreRecordWebActivity's fields and
 * clears both on unbind; both ids are required, and a missing or wrongly typed view makes the
 * constructor throw.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.ProgressWebView;

public class ScoreRecordWebActivity_ViewBinding implements Unbinder {
  private ScoreRecordWebActivity target;

  @UiThread
  public ScoreRecordWebActivity_ViewBinding(ScoreRecordWebActivity target) {
    // With no explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreRecordWebActivity_ViewBinding(ScoreRecordWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or of another type, naming the field
    // in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_common, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRecordWebActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    // Clearing the web view field drops the activity's reference to it; the view itself is
    // destroyed separately in onDestroy.
    target.mWebView = null;
  }
}
