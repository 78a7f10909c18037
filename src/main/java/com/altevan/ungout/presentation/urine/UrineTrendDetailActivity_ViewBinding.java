/*
 * Finds the trend detail screen's toolbar, segment tabs and pager by id and stores them on the
 * activity; unbind nulls them and refuses a second call.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.flyco.tablayout.SegmentTabLayout;

public class UrineTrendDetailActivity_ViewBinding implements Unbinder {
  private UrineTrendDetailActivity target;

  @UiThread
  public UrineTrendDetailActivity_ViewBinding(UrineTrendDetailActivity target) {
    // When no view is given, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrineTrendDetailActivity_ViewBinding(UrineTrendDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing id, or a view of another class, makes this throw with the field named in the
    // message.
    target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmenttablayout_urine_trend_detail, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_urine_trend_detail, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a repeated unbind throw.
    this.target = null;

    target.mToolbar = null;
    target.mSegmentTabLayout = null;
    target.mViewPager = null;
  }
}
