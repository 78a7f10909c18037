/*
 * Wires the four views of one recipe list item into a PurineRecipeViewProviders.ViewHolder and
 * clears them again. The constructor looks up each view by id inside the source view and stores it
 * in the matching holder field. unbind nulls those fields. Each binding object serves one bind,
 * and a second unbind throws.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineRecipeViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineRecipeViewProviders.ViewHolder target;

  @UiThread
  public PurineRecipeViewProviders$ViewHolder_ViewBinding(PurineRecipeViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or the view has another type. The layout ids and the holder fields must therefore
    // change together.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_purine_recipe, "field 'contentView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_purine_recipe, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_recipe_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_recipe_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineRecipeViewProviders.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind reaches this
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
