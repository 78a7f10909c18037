/*
 * Binding helper that fills the one contentView field of UserHealthViewProvider.ViewHolder and
 * clears it on unbind. A second unbind throws IllegalStateException because target is nulled on
 * the first call.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserHealthViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserHealthViewProvider.ViewHolder target;

  @UiThread
  public UserHealthViewProvider$ViewHolder_ViewBinding(UserHealthViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The view is required, so a layout without this id or with a view of another class fails
    // here.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_user_health, "field 'contentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHealthViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
