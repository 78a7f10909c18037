/*
 * Looks up each view of a search-fruit row in the root view and stores it in the matching
 * ViewHolder field, and unbind clears those fields again. The constructor must run first. Unbind
 * works only once per binding: a second call finds no target and throws IllegalStateException.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class SearchFruitViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SearchFruitViewProvider.ViewHolder target;

  @UiThread
  public SearchFruitViewProvider$ViewHolder_ViewBinding(SearchFruitViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the requested class. The quoted field name is used in that error message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_search_fruit, "field 'contentView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView_item_search_fruit, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_search_fruit_name, "field 'tvName'", TextView.class);
    target.tvByName = Utils.findRequiredViewAsType(source, R.id.textview_item_search_fruit_byname, "field 'tvByName'", TextView.class);
    // The indicator is stored as a plain View, so only its presence is checked, not its class.
    target.view = Utils.findRequiredView(source, R.id.view_item__search_fruit_indicator, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFruitViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of quietly
    // nulling the fields a second time.
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvName = null;
    target.tvByName = null;
    target.view = null;
  }
}
