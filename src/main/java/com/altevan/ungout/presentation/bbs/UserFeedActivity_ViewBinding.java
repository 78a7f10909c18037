/*
 * Connects UserFeedActivity's six view fields to views found by id, and releases them again. The
 * constructor looks up each view by its resource id and expected type, and unbind nulls the same
 * fields. A binding can be unbound only once.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Provides unbinding capabilities for `UserFeedActivity`.
 * @see UserFeedActivity
 */

public class UserFeedActivity_ViewBinding implements Unbinder {

  private UserFeedActivity target;

  @UiThread
  public UserFeedActivity_ViewBinding(UserFeedActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedActivity_ViewBinding(UserFeedActivity target, View view) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, rather than
    // leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_user_feed, "field 'mToolbar'", Toolbar.class);
    target.imgBackGround = Utils.findRequiredViewAsType(view, R.id.imageview_user_feed, "field 'imgBackGround'", ImageView.class);
    target.imgHeader = Utils.findRequiredViewAsType(view, R.id.imageview_user_feed_header, "field 'imgHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.textview_user_feed_name, "field 'tvName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout_user_feed, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager_user_feed, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedActivity target = this.target;
    // A second unbind is rejected. Because target is cleared before the fields, the same binding
    // cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.imgBackGround = null;
    target.imgHeader = null;
    target.tvName = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
