/*
 * Connects the three views of a FruitEmptyViewProvider.ViewHolder to the widgets in an inflated
 * item, and later disconnects them. The constructor does the lookup, and unbind() reverses it
 * exactly once.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FruitEmptyViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FruitEmptyViewProvider.ViewHolder target;

  @UiThread
  public FruitEmptyViewProvider$ViewHolder_ViewBinding(FruitEmptyViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has a different type, so the layout must contain all three ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_search_fruit_empty_name, "field 'tvName'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext_search_fruit_empty, "field 'editText'", AppCompatEditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button_search_fruit_empty, "field 'button'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitEmptyViewProvider.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind() call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.editText = null;
    target.button = null;
  }
}
