/*
 * Connects HomePageFragment's annotated fields to views in its inflated layout with ButterKnife,
 * and routes taps on the search bar to onPurineSearch. Construction assigns the four fields and
 * the listener. unbind clears them so the fragment drops its view references, and it throws if
 * called a second time.
 */
package com.altevan.ungout.presentation.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View clickView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // the layout or has a different type.
    target.rvHomePageList = Utils.findRequiredViewAsType(source, R.id.rv_homepage_list, "field 'rvHomePageList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_homepage, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'appBarLayout'", RelativeLayout.class);
    // This view is both a bound field and a click target, so it is kept in clickView so that
    // unbind can remove its listener.
    clickView = Utils.findRequiredView(source, R.id.ll_homepage_query, "field 'llhomePage' and method 'onPurineSearch'");
    target.llhomePage = Utils.castView(clickView, R.id.ll_homepage_query, "field 'llhomePage'", LinearLayout.class);
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous one has been
    // handled, so one burst of taps opens the search screen only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPurineSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomePageList = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.llhomePage = null;

    // Removing the listener stops the view from holding onto the fragment through the click
    // callback.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
