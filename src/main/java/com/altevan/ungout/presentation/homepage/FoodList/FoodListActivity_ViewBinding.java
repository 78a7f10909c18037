/*
 * Connects FoodListActivity's annotated fields and click methods to views found under a root view,
 * and undoes this in unbind. Title and arrow taps both go to showFood and the search button goes
 * to foodSerach, each through a DebouncingOnClickListener. The three clicked views are kept so
 * unbind can clear their listeners.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FoodListActivity_ViewBinding implements Unbinder {
  private FoodListActivity target;

  private View tooBarTitleView;
  private View ivUpOrDownView;
  private View searchView;

  @UiThread
  public FoodListActivity_ViewBinding(FoodListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodListActivity_ViewBinding(final FoodListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_food_detail_fruit, "field 'mToolBar'", Toolbar.class);
    // One lookup serves both the tooBarTitle field and its click listener; the description string
    // appears in the error thrown if the ID is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_food_title, "field 'tooBarTitle' and method 'showFood'");
    target.tooBarTitle = Utils.castView(view, R.id.toolbar_food_title, "field 'tooBarTitle'", TextView.class);
    tooBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFood(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upordown, "field 'ivUpOrDown' and method 'showFood'");
    target.ivUpOrDown = Utils.castView(view, R.id.iv_upordown, "field 'ivUpOrDown'", ImageView.class);
    ivUpOrDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFood(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_food_list, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_food_list, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_food_search, "method 'foodSerach'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.foodSerach();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tooBarTitle = null;
    target.ivUpOrDown = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clears the listeners so these views stop calling into the activity.
    tooBarTitleView.setOnClickListener(null);
    tooBarTitleView = null;
    ivUpOrDownView.setOnClickListener(null);
    ivUpOrDownView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
