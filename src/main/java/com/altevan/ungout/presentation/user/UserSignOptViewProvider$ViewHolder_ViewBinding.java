/*
 * Binds the clickable container, the image and the text views of a
 * UserSignOptViewProvider.ViewHolder from the row layout by id. unbind nulls them, and it can do
 * so only once.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserSignOptViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserSignOptViewProvider.ViewHolder target;

  @UiThread
  public UserSignOptViewProvider$ViewHolder_ViewBinding(UserSignOptViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // contentView must be a LinearLayout. bindOption attaches its click listener to this view, so
    // a failed lookup stops the row before any click can be set.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_user_sign_opt, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_user_sign_opt, "field 'imageView'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.textview_user_sign_opt, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignOptViewProvider.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvRemark = null;
  }
}
