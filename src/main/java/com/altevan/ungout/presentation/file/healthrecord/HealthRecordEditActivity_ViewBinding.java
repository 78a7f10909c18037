/*
 * Binds the toolbar and recycler view of a HealthRecordEditActivity by id from a source view, by
 * default the window's decor view, and unbind nulls both fields; a second unbind throws
 * IllegalStateException because the stored target is cleared on the first.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthRecordEditActivity_ViewBinding implements Unbinder {
  private HealthRecordEditActivity target;

  @UiThread
  public HealthRecordEditActivity_ViewBinding(HealthRecordEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordEditActivity_ViewBinding(HealthRecordEditActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing recyclerview_pic_select view makes this required lookup throw instead of leaving
    // the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic_select, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
