/*
 * Binds SearchResultActivity's views and click handlers. The constructor looks up each view by id
 * under a root view, assigns it into the activity's fields and hooks three clicks to
 * foodSearchClick, onRetry and cancelClick. The clickable views are kept so that unbind can detach
 * their listeners and clear every bound field.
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
import com.altevan.ungout.common.view.EditTextWithClear;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View foodSearchView;
  private View retryView;
  private View cancelView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException if the id is missing, naming the field in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_search_title, "field 'mTextViewTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_search, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast to EditTextWithClear
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.etc_food_search_result, "field 'etcView' and method 'foodSearchClick'");
    target.etcView = Utils.castView(view, R.id.etc_food_search_result, "field 'etcView'", EditTextWithClear.class);
    foodSearchView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.foodSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_food_search_result_error, "field 'linearLayout' and method 'onRetry'");
    target.linearLayout = Utils.castView(view, R.id.ll_food_search_result_error, "field 'linearLayout'", LinearLayout.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_serach_history, "field 'llHistory'", LinearLayout.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    // tv_search has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etcView = null;
    target.linearLayout = null;
    target.llHistory = null;
    target.mRecyclerViewHistory = null;

    // Removing the listeners means the views no longer reference the activity through them.
    foodSearchView.setOnClickListener(null);
    foodSearchView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
