/*
 * Binds the container, arrow image and label of the expand/collapse row into
 * RecipeExpandViewProvider's ViewHolder by resource id, and clears them on unbind. Each lookup
 * throws if the view is missing or has another type.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class RecipeExpandViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private RecipeExpandViewProvider.ViewHolder target;

  @UiThread
  public RecipeExpandViewProvider$ViewHolder_ViewBinding(RecipeExpandViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_expand, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_expand, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview_item_expand, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeExpandViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // repeating the work.
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.textView = null;
  }
}
