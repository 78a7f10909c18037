package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * Binding object that fills the toolbar, tab layout and view pager fields of a
 * UrineDiseaseDetailActivity by id, and nulls them on unbind.
 */
public class UrineDiseaseDetailActivity_ViewBinding implements Unbinder {
  private UrineDiseaseDetailActivity target;

  @UiThread
  public UrineDiseaseDetailActivity_ViewBinding(UrineDiseaseDetailActivity target) {
    // Looks the views up under the window's decor view, so the activity's content must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrineDiseaseDetailActivity_ViewBinding(UrineDiseaseDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the id is missing or the view has another
    // type, so all three ids must exist in the activity layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_urine_disease, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_urine_disease, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_urine_disease, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseDetailActivity target = this.target;
    // Bindings can be cleared only once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
