/*
 * Looks up the footer text view by id and assigns it to the holder; unbind clears that field and
 * drops the holder, and calling it twice throws IllegalStateException.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class SearchFooterViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SearchFooterViewProvider.ViewHolder target;

  @UiThread
  public SearchFooterViewProvider$ViewHolder_ViewBinding(SearchFooterViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item view has no view with this id, or if that view is not a TextView.
    target.footer = Utils.findRequiredViewAsType(source, R.id.textview_item_search_footer, "field 'footer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFooterViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer = null;
  }
}
