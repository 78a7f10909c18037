/*
 * Connects a SearchActivity to the views in its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also routes clicks on the title text view
 * to onToolbarTitleClick. unbind reverses this by nulling those fields and detaching the listener,
 * and it may be called only once per binding.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.HotTagSerachView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private SearchActivity activity;

  /**
   * Kept apart from the activity's own field so unbind can still reach the view to remove its
   * click listener.
   */
  private View titleView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity activity, View view) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A single lookup serves both the field and the click handler, and the description names both,
    // so a missing view reports everything that depended on it.
    View titleView = Utils.findRequiredView(view, R.id.textview_search_title,
        "field 'mTextViewTitle' and method 'onToolbarTitleClick'");
    activity.mTextViewTitle = Utils.castView(titleView, R.id.textview_search_title, "field 'mTextViewTitle'", TextView.class);
    this.titleView = titleView;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onToolbarTitleClick twice.
    titleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onToolbarTitleClick();
      }
    });
    activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout_search, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_search, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSearchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'mSearchView'", MaterialSearchView.class);
    activity.hotTagSerachView = Utils.findRequiredViewAsType(view, R.id.hts_serach, "field 'hotTagSerachView'", HotTagSerachView.class);
    activity.llHotSearch = Utils.findRequiredViewAsType(view, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    activity.llSearchHistory = Utils.findRequiredViewAsType(view, R.id.ll_serach_history, "field 'llSearchHistory'", LinearLayout.class);
    activity.mRecyclerViewHistory = Utils.findRequiredViewAsType(view, R.id.rv_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind on this binding throws instead of nulling the fields
    // again.
    this.activity = null;

    activity.mToolbar = null;
    activity.mTextViewTitle = null;
    activity.mRefreshLayout = null;
    activity.mRecyclerView = null;
    activity.mSearchView = null;
    activity.hotTagSerachView = null;
    activity.llHotSearch = null;
    activity.llSearchHistory = null;
    activity.mRecyclerViewHistory = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
