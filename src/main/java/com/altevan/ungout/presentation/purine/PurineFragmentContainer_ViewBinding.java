/*
 * Wires PurineFragmentContainer to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and routes clicks on the search bar to onPurineSearch; unbind
 * reverses all of it.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.youth.banner.Banner;

public class PurineFragmentContainer_ViewBinding implements Unbinder {
  private PurineFragmentContainer target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View viewPurineSearch;

  @UiThread
  public PurineFragmentContainer_ViewBinding(final PurineFragmentContainer target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_purine_container, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_purine_container, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_purine_container, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.linearlayout_purine_search, "method 'onPurineSearch'");
    viewPurineSearch = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurineSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFragmentContainer target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBanner = null;

    viewPurineSearch.setOnClickListener(null);
    viewPurineSearch = null;
  }
}
