/*
 * Binds each view field of a CategoryViewProvider.ViewHolder to its child in a category item
 * layout, and clears those fields again through the butterknife Unbinder contract. The constructor
 * looks up five views by id and casts each one to the field's type. unbind nulls the same five
 * fields and works only once.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class CategoryViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private CategoryViewProvider.ViewHolder target;

  @UiThread
  public CategoryViewProvider$ViewHolder_ViewBinding(CategoryViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so a layout edit that drops or retypes one of these views fails here at bind
    // time.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_recipe_category, "field 'contentView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_recipe_category, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_category_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_category_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_item_recipe_category_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryViewProvider.ViewHolder target = this.target;
    // A second call finds target already nulled and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDate = null;
  }
}
