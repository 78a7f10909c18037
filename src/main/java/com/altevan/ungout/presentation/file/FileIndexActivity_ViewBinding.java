/*
 * Connects FileIndexActivity to its views. The constructors find the toolbar, the RecyclerView and
 * the offline layout by id, and route taps on that layout to onRetry. unbind nulls those fields
 * and removes the click listener, and it may run only once.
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

public class FileIndexActivity_ViewBinding implements Unbinder {
  private FileIndexActivity target;

  private View retryView;

  @UiThread
  public FileIndexActivity_ViewBinding(FileIndexActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileIndexActivity_ViewBinding(final FileIndexActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_file_index, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_net_error, "field 'llNetError' and method 'onRetry'");
    target.llNetError = Utils.castView(view, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    // Kept so unbind can detach the listener even after the activity's fields have been nulled.
    retryView = view;
    // DebouncingOnClickListener collapses quick repeat taps before onRetry runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.llNetError = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
