/*
 * Attaches the image provider's ViewHolder to the RecyclerView with id recyclerView under a source
 * view, and sets that field back to null on unbind. A second unbind throws, because target is
 * cleared on the first call.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthRecordEditImgProvider$ViewHolder_ViewBinding implements Unbinder {
  private HealthRecordEditImgProvider.ViewHolder target;

  @UiThread
  public HealthRecordEditImgProvider$ViewHolder_ViewBinding(HealthRecordEditImgProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordEditImgProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
