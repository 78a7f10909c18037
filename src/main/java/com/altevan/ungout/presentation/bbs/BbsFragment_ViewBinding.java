/*
 * Connects a BbsFragment to its inflated layout. The constructor looks up the toolbar, refresh
 * layout, list and floating button by id, stores them in the fragment's fields and routes button
 * clicks to posting(). unbind reverses all of this and can succeed only once.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.github.clans.fab.FloatingActionButton;

public class BbsFragment_ViewBinding implements Unbinder {
  private BbsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewFabMenu;

  @UiThread
  public BbsFragment_ViewBinding(final BbsFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_bbs, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bbs, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_menu_bbs, "field 'mActionMenu' and method 'posting'");
    target.mActionMenu = Utils.castView(view, R.id.fab_menu_bbs, "field 'mActionMenu'", FloatingActionButton.class);
    viewFabMenu = view;
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so a quick
    // double tap calls posting() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.posting();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BbsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mActionMenu = null;

    viewFabMenu.setOnClickListener(null);
    viewFabMenu = null;
  }
}
