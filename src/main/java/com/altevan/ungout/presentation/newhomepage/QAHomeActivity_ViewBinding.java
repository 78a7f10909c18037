/*
 * Binds QAHomeActivity's refresh layout, list and toolbar text views to views found under a root
 * view. Debounced clicks on the back, search and right-title toolbar views all go to the
 * activity's single onClick method, which tells them apart by id. unbind sets the fields to null
 * and removes the three listeners; it may run only once, and a second call throws.
 */
package com.altevan.ungout.presentation.newhomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class QAHomeActivity_ViewBinding implements Unbinder {
  private QAHomeActivity target;

  /**
   * Each clickable view is kept here, including the two that have no field in the activity, so
   * unbind can remove its listener.
   */
  private View backView;

  private View toolbarSearchView;

  private View toolbarRightTitleView;

  @UiThread
  public QAHomeActivity_ViewBinding(QAHomeActivity target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAHomeActivity_ViewBinding(final QAHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_qa_home, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_qa_home, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // toolbar_search is looked up once and serves as both the tvSearch field and a click source.
    view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.toolbar_search, "field 'tvSearch'", TextView.class);
    toolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // iv_back and toolbar_right_title are only click sources and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onClick'");
    toolbarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QAHomeActivity target = this.target;
    // Clearing target first marks the binding as released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.tvLine = null;

    // Listeners are removed through the kept views, because the matching activity fields are
    // already null or never existed.
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
  }
}
