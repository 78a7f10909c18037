/*
 * Attaches a recipe row holder's container, image, title and description views from the row view
 * by id, and clears them on unbind.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineRecipeViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PurineRecipeViewProvider.ViewHolder target;

  @UiThread
  public PurineRecipeViewProvider$ViewHolder_ViewBinding(PurineRecipeViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each of the four lookups throws if its id is missing or the view is of another type, so the
    // row layout must define all four.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_purine_recipe, "field 'contentView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_purine_recipe, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_recipe_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_recipe_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineRecipeViewProvider.ViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
