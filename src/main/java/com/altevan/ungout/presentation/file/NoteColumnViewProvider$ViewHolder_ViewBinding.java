/*
 * Fills the holder's layout field and its three text fields from the row view by id, throwing if
 * any view is missing or has the wrong type. unbind nulls all four fields and drops its reference
 * to the holder, so it can run once; a second call throws IllegalStateException.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class NoteColumnViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private NoteColumnViewProvider.ViewHolder target;

  @UiThread
  public NoteColumnViewProvider$ViewHolder_ViewBinding(NoteColumnViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_health_note, "field 'contentView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_health_note_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_health_note_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvEName = Utils.findRequiredViewAsType(source, R.id.textview_item_health_note_ename, "field 'tvEName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteColumnViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row views even while the holder object is still referenced.
    target.contentView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvEName = null;
  }
}
