/*
 * Connects GoutSelfInspectionActivity to its layout. The constructors look up the pager and the
 * toolbar by id, check their types and store them in the activity's fields. unbind clears those
 * fields, and it can do so only once.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.NoScrollViewPager;

public class GoutSelfInspectionActivity_ViewBinding implements Unbinder {
  private GoutSelfInspectionActivity target;

  @UiThread
  public GoutSelfInspectionActivity_ViewBinding(GoutSelfInspectionActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoutSelfInspectionActivity_ViewBinding(GoutSelfInspectionActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gout_inspection, "field 'mViewPager'", NoScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoutSelfInspectionActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
  }
}
