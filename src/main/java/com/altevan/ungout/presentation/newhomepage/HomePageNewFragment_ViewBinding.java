/*
 * Binds a HomePageNewFragment's view fields to views found under a given root view, and sends
 * debounced clicks on the query layout to the fragment's jumpQuery method. unbind undoes both
 * steps. The constructor must run before unbind, and unbind may run only once: a second call finds
 * the target already cleared and throws.
 */
package com.altevan.ungout.presentation.newhomepage;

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

public class HomePageNewFragment_ViewBinding implements Unbinder {
  private HomePageNewFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's field has
   * been set to null.
   */
  private View homepageQueryView;

  @UiThread
  public HomePageNewFragment_ViewBinding(final HomePageNewFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'appBarLayout'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, so the field and the listener
    // are always on the same view.
    view = Utils.findRequiredView(source, R.id.ll_homepage_query, "field 'llhomePage' and method 'jumpQuery'");
    target.llhomePage = Utils.castView(view, R.id.ll_homepage_query, "field 'llhomePage'", LinearLayout.class);
    homepageQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpQuery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.appBarLayout = null;
    target.llhomePage = null;

    homepageQueryView.setOnClickListener(null);
    homepageQueryView = null;
  }
}
