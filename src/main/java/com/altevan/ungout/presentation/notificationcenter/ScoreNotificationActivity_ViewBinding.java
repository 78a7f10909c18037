/*
 * Wires the layout's toolbar into ScoreNotificationActivity's mToolBar field and clears it again
 * on unbind; the source must hold a Toolbar with id toolbar, or construction throws.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ScoreNotificationActivity_ViewBinding implements Unbinder {
  private ScoreNotificationActivity target;

  @UiThread
  public ScoreNotificationActivity_ViewBinding(ScoreNotificationActivity target) {
    // With no explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreNotificationActivity_ViewBinding(ScoreNotificationActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreNotificationActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the view hierarchy be collected even while the activity lives on.
    target.mToolBar = null;
  }
}
