/*
 * Binds the clickable row container and name label of a FruitInfoViewProvider.ViewHolder to views
 * in an item, and clears them on unbind.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FruitInfoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FruitInfoViewProvider.ViewHolder target;

  @UiThread
  public FruitInfoViewProvider$ViewHolder_ViewBinding(FruitInfoViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist with the given types, or the lookup throws an exception naming the
    // field.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_search_fruit_info, "field 'mContentView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_fruit_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitInfoViewProvider.ViewHolder target = this.target;
    // A second unbind() reaches this check because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.tvName = null;
  }
}
