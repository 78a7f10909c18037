/*
 * Wires the label and content text views of a PurineEatViewProvider row holder to the row's views,
 * and nulls both references on unbind. Binding happens when the holder's constructor calls
 * ButterKnife.bind, and unbind may be called only once per binding.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineEatViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PurineEatViewProvider.ViewHolder target;

  @UiThread
  public PurineEatViewProvider$ViewHolder_ViewBinding(PurineEatViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws straight away if the id is missing from the row or is not a TextView; the
    // quoted name is only for the error text.
    target.lable = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_eat, "field 'lable'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_eat_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineEatViewProvider.ViewHolder target = this.target;
    // Guards against a repeated unbind, which finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lable = null;
    target.content = null;
  }
}
