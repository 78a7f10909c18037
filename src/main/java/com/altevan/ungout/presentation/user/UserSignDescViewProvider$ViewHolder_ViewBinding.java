/*
 * Finds the image, title and subtitle views of a UserSignDescViewProvider.ViewHolder by id in
 * source and stores them in the holder's fields. unbind sets them back to null.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserSignDescViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserSignDescViewProvider.ViewHolder target;

  @UiThread
  public UserSignDescViewProvider$ViewHolder_ViewBinding(UserSignDescViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the field name in the
    // message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_user_sign_desc, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_user_sign_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.textview_user_sign_subtitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignDescViewProvider.ViewHolder target = this.target;
    // Only the first unbind succeeds. target is cleared before the fields, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
