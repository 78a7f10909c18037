/*
 * Connects FileInfoActivity's annotated fields and click handlers to views under a root view, and
 * undoes this on unbind. The constructor looks up the toolbar, list, anchor view and tool layout
 * by id through Utils.findRequired*, which fails if an id is absent. It then routes btn_del and
 * btn_save clicks to del and save. unbind nulls the activity's view fields and removes both
 * listeners.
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

public class FileInfoActivity_ViewBinding implements Unbinder {
  private FileInfoActivity target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View viewBtnDel;

  private View viewBtnSave;

  @UiThread
  public FileInfoActivity_ViewBinding(FileInfoActivity target) {
    // Uses the window's decor view as root, so it has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileInfoActivity_ViewBinding(final FileInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_file_info, "field 'mRecyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view_view, "field 'view'");
    target.llToolView = Utils.findRequiredViewAsType(source, R.id.ll_tool_view, "field 'llToolView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'del'");
    viewBtnDel = view;
    // The debouncing listener filters rapid repeat taps, so del or save is not triggered twice by
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.view = null;
    target.llToolView = null;

    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
