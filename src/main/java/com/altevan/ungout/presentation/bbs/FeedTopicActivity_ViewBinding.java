/*
 * Binds the topic feed activity's toolbar, tab layout and view pager fields to views found under a
 * source view. It also routes clicks on the floating action button to the activity's addPost
 * method. The one-argument constructor uses the window's decor view as that source. unbind clears
 * the fields and the click listener, and it may run only once.
 */
package com.altevan.ungout.presentation.bbs;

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

public class FeedTopicActivity_ViewBinding implements Unbinder {
  private FeedTopicActivity target;

  private View addPostView;

  @UiThread
  public FeedTopicActivity_ViewBinding(FeedTopicActivity target) {
    // Searching from the decor view lets each lookup reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedTopicActivity_ViewBinding(final FeedTopicActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_feed_topic, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_feed_topic, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab_feed_topic, "method 'addPost'");
    addPostView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst does not call addPost once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTopicActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    addPostView.setOnClickListener(null);
    addPostView = null;
  }
}
