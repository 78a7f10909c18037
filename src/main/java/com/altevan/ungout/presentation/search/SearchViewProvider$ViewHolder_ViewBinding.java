/*
 * Binds the two views of a SearchViewProvider row holder, the content container and the info text,
 * by looking them up by id under the row view; unbind clears them again.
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

public class SearchViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SearchViewProvider.ViewHolder target;

  @UiThread
  public SearchViewProvider$ViewHolder_ViewBinding(SearchViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_search, "field 'mContentView'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.textview_item_search_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewProvider.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.tvInfo = null;
  }
}
