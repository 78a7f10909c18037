/*
 * Binds the toolbar, recycler view, anchor view and tool layout of BmiInfoActivity, and routes
 * clicks on the delete and save buttons to del and save. The click listeners are debouncing, so a
 * rapid repeat tap is not delivered again. unbind nulls the fields and removes both listeners, and
 * the button views are kept only for that removal.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class BmiInfoActivity_ViewBinding implements Unbinder {
  private BmiInfoActivity target;

  private View viewBtnDel;

  private View viewBtnSave;

  @UiThread
  public BmiInfoActivity_ViewBinding(BmiInfoActivity target) {
    // Uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmiInfoActivity_ViewBinding(final BmiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_file_info, "field 'mRecyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view_view, "field 'view'");
    target.llToolView = Utils.findRequiredViewAsType(source, R.id.ll_tool_view, "field 'llToolView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'del'");
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BmiInfoActivity target = this.target;
    // Calling unbind a second time throws rather than clearing released fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.view = null;
    target.llToolView = null;

    // Removing the listeners drops their reference to the activity, which each listener holds
    // through the final target.
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
