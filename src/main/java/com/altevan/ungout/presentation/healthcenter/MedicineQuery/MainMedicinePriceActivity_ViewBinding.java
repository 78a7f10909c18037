/*
 * Connects the activity's annotated view fields to the views in its inflated layout and clears
 * those fields again on unbind. The single-argument constructor searches the whole window through
 * its decor view. Each lookup is required, so a missing id or a view of the wrong class fails at
 * bind time instead of as a later null field.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.XLoadingView.XLoadingView;

public class MainMedicinePriceActivity_ViewBinding implements Unbinder {
  private MainMedicinePriceActivity target;

  @UiThread
  public MainMedicinePriceActivity_ViewBinding(MainMedicinePriceActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be
    // attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMedicinePriceActivity_ViewBinding(MainMedicinePriceActivity target, View source) {
    this.target = target;

    // The description string is what appears in the exception thrown when the id is absent or the
    // view is not a TabLayout.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_medicine_price, "field 'mTableLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_medicine_price, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.xLoadingView = Utils.findRequiredViewAsType(source, R.id.xloading_view, "field 'xLoadingView'", XLoadingView.class);
  }

  /**
   * A second call finds target already null and throws, so each binding can be unbound only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMedicinePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the instance counts as unbound even while its fields
    // are still being reset.
    this.target = null;

    target.mTableLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.llContent = null;
    target.xLoadingView = null;
  }
}
