/*
 * Finds the commit button by id in a commit-row view and stores it in the holder's btnCommit
 * field; unbind clears that field and refuses to run twice, throwing IllegalStateException once
 * the target is already null.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthRecordEditCommitViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private HealthRecordEditCommitViewProvider.ViewHolder target;

  @UiThread
  public HealthRecordEditCommitViewProvider$ViewHolder_ViewBinding(HealthRecordEditCommitViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordEditCommitViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
  }
}
