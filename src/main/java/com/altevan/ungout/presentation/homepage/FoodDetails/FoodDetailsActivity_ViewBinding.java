/*
 * Connects FoodDetailsActivity's view fields to views found under a root view and wires the
 * suggest label's click to target.suggestClick. The one-argument constructor uses the activity's
 * window decor view as that root. unbind reverses the work: it nulls every bound field, removes
 * the click listener and clears the target, and it may run only once.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.altevan.ungout.common.view.FoodCommentView;

/**
 * Binds the views of FoodDetailsActivity and the suggest label's click, which opens the vote tab.
 */
public class FoodDetailsActivity_ViewBinding implements Unbinder {
  private FoodDetailsActivity target;

  private View suggestView;

  @UiThread
  public FoodDetailsActivity_ViewBinding(FoodDetailsActivity target) {
    // The decor view covers the whole window, so every id below is searched in the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailsActivity_ViewBinding(final FoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view is of another type, so the
    // layout must contain all these views.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_food_details, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_food_details, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_food_details, "field 'mToolbar'", Toolbar.class);
    target.tvFoodTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_food_details_title, "field 'tvFoodTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_food_details, "field 'ivPic'", ImageView.class);
    target.tvFoodType = Utils.findRequiredViewAsType(source, R.id.tv_food_details_type, "field 'tvFoodType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_food_suggest, "field 'tvSuggest' and method 'suggestClick'");
    target.tvSuggest = Utils.castView(view, R.id.tv_food_suggest, "field 'tvSuggest'", TextView.class);
    // The suggest view is kept so that unbind can detach its listener after the fields are
    // cleared.
    suggestView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after the
    // first, so a fast double tap calls suggestClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggestClick();
      }
    });
    target.foodCommentView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'foodCommentView'", FoodCommentView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coor_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout_fooddetail, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailsActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected even if the activity object stays
    // alive.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.tvFoodTitle = null;
    target.ivPic = null;
    target.tvFoodType = null;
    target.tvSuggest = null;
    target.foodCommentView = null;
    target.coordinatorLayout = null;
    target.mAppBarLayout = null;

    suggestView.setOnClickListener(null);
    suggestView = null;
  }
}
