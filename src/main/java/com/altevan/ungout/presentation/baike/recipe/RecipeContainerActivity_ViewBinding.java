/*
 * Binds RecipeContainerActivity's toolbar and frame layout by id, and nulls them again on unbind.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class RecipeContainerActivity_ViewBinding implements Unbinder {
  private RecipeContainerActivity target;

  @UiThread
  public RecipeContainerActivity_ViewBinding(RecipeContainerActivity target) {
    // This constructor searches the window's decor view, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeContainerActivity_ViewBinding(RecipeContainerActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a repeated unbind throws at the check above.
    this.target = null;

    target.mToolBar = null;
    target.frameLayout = null;
  }
}
