/*
 * Wires the single text view of a PurineContentViewProvider row holder to its view in the row, and
 * clears that reference again on unbind. The holder's constructor triggers the binding through
 * ButterKnife.bind, and the field stays usable until unbind is called.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineContentViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PurineContentViewProvider.ViewHolder target;

  @UiThread
  public PurineContentViewProvider$ViewHolder_ViewBinding(PurineContentViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at once if the row layout has no view with this id or it is not a TextView; the
    // quoted field name only goes into that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineContentViewProvider.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing, because
    // target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
