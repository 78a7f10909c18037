/*
 * Connects the comment header row's views to its ViewHolder. The constructor looks up the radio
 * group and its three buttons in the inflated row and assigns them to the holder, and unbind
 * clears them again; unbind may be called only once per binding.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class CommentHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private CommentHeaderViewProvider.ViewHolder target;

  @UiThread
  public CommentHeaderViewProvider$ViewHolder_ViewBinding(CommentHeaderViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // layout must contain all four views.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_food_comment, "field 'mRadioGroup'", RadioGroup.class);
    target.rbComment1 = Utils.findRequiredViewAsType(source, R.id.rb_food_comment1, "field 'rbComment1'", RadioButton.class);
    target.rbComment2 = Utils.findRequiredViewAsType(source, R.id.rb_food_comment2, "field 'rbComment2'", RadioButton.class);
    target.rbComment3 = Utils.findRequiredViewAsType(source, R.id.rb_food_comment3, "field 'rbComment3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHeaderViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.rbComment1 = null;
    target.rbComment2 = null;
    target.rbComment3 = null;
  }
}
