/*
 * Connects SearchCommonActivity to its layout. The constructor looks up the two lists, the refresh
 * layout and the input by id, assigns them to the activity's fields, and hooks the cancel view's
 * click to onFinish through a debouncing listener. unbind reverses this by clearing the fields and
 * detaching the click listener, and it may run only once.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.EditTextWithClear;

public class SearchCommonActivity_ViewBinding implements Unbinder {
  private SearchCommonActivity target;

  private View view2131689881;

  @UiThread
  public SearchCommonActivity_ViewBinding(SearchCommonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCommonActivity_ViewBinding(final SearchCommonActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewSearh = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerViewSearh'", RecyclerView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_search_result, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etc_search, "field 'etInput'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onFinish'");
    view2131689881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommonActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSearh = null;
    target.mRecyclerViewResult = null;
    target.mSwipeRefreshLayout = null;
    target.etInput = null;

    // The cancel view is kept in this field only so that its listener can be removed here.
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
  }
}
