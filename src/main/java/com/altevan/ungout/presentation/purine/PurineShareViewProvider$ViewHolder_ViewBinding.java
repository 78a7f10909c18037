/*
 * Attaches the share row's single text view to the holder's contentView field, and clears it on
 * unbind.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineShareViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PurineShareViewProvider.ViewHolder target;

  @UiThread
  public PurineShareViewProvider$ViewHolder_ViewBinding(PurineShareViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view there is not a TextView.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_share, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineShareViewProvider.ViewHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
