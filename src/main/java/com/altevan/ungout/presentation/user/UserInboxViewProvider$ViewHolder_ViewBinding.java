/*
 * Wires the four views of a UserInboxViewProvider.ViewHolder from the row's layout and clears them
 * again. The constructor finds each view by id in source and assigns it to the holder's fields.
 * unbind nulls those fields and can run only once per binding.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserInboxViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserInboxViewProvider.ViewHolder target;

  @UiThread
  public UserInboxViewProvider$ViewHolder_ViewBinding(UserInboxViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_user_inbox, "field 'contentView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_user_inbox_title, "field 'tvTitle'", TextView.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.textview_user_inbox_unread, "field 'tvUnRead'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInboxViewProvider.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvTitle = null;
    target.tvUnRead = null;
    target.viewLine = null;
  }
}
