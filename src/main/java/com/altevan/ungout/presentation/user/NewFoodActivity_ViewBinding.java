/*
 * Binds NewFoodActivity's views with ButterKnife helpers. The constructor finds the toolbar, the
 * add button and the name field by id, stores them on the target, and routes the button's clicks
 * to target.addFood(). unbind() reverses this by clearing the target's fields and the click
 * listener, and it may run only once.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class NewFoodActivity_ViewBinding implements Unbinder {
  private NewFoodActivity target;

  /**
   * Kept separately from target.mButtonAddFood so that unbind can still remove the click listener
   * after the target is cleared.
   */
  private View addFoodView;

  @UiThread
  public NewFoodActivity_ViewBinding(NewFoodActivity target) {
    // Searches the whole window through the decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFoodActivity_ViewBinding(final NewFoodActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.button_addfood, "field 'mButtonAddFood' and method 'addFood'");
    target.mButtonAddFood = Utils.castView(view, R.id.button_addfood, "field 'mButtonAddFood'", AppCompatButton.class);
    addFoodView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls addFood once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFood();
      }
    });
    target.mEditTextAddFood = Utils.findRequiredViewAsType(source, R.id.edittext_addfood_name, "field 'mEditTextAddFood'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFoodActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButtonAddFood = null;
    target.mEditTextAddFood = null;

    addFoodView.setOnClickListener(null);
    addFoodView = null;
  }
}
