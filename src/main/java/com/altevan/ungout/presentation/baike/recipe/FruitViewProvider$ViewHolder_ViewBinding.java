/*
 * Assigns the single text view of a FruitViewProvider.ViewHolder from its item layout and clears
 * it on unbind. The lookup throws if the id is missing or is not a TextView, and a second unbind
 * throws because target is already null.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FruitViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FruitViewProvider.ViewHolder target;

  @UiThread
  public FruitViewProvider$ViewHolder_ViewBinding(FruitViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_fruit, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
