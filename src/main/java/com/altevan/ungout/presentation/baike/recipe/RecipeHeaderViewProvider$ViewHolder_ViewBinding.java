/*
 * Binds the three header views of a RecipeHeaderViewProvider.ViewHolder by resource id when it is
 * constructed, and unbind clears them again; the target reference also records whether the
 * bindings are still live.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class RecipeHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private RecipeHeaderViewProvider.ViewHolder target;

  @UiThread
  public RecipeHeaderViewProvider$ViewHolder_ViewBinding(RecipeHeaderViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the item layout or the view
    // has another type, so the layout and the holder fields must stay in step.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_recipe_header, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_header_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_header_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeHeaderViewProvider.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled target; target is cleared before the
    // fields so this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvCount = null;
  }
}
