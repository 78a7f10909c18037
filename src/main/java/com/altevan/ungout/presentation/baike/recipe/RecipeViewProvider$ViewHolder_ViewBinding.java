/*
 * Butter Knife binding for a recipe row's ViewHolder: it takes the row's root view and sets the
 * content layout, the image and the two text views, and unbind sets them back to null.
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

public class RecipeViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private RecipeViewProvider.ViewHolder target;

  /**
   * Only the source-view constructor exists, since a holder has no window; ButterKnife.bind(this,
   * itemView) in ViewHolder supplies the row view.
   */
  @UiThread
  public RecipeViewProvider$ViewHolder_ViewBinding(RecipeViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view class.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_recipe, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_recipe, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeViewProvider.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
