/*
 * ButterKnife binding for the general settings row holder: the constructor finds the row layout,
 * title and subtitle by id and assigns them to the holder, and unbind nulls all three. Each lookup
 * throws if the id is absent or the view has a different type.
 */
package com.altevan.ungout.presentation.authority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class AuthGeneralViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private AuthGeneralViewProvider.ViewHolder target;

  @UiThread
  public AuthGeneralViewProvider$ViewHolder_ViewBinding(AuthGeneralViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_user_general, "field 'contentView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_user_general_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.textview_user_general_sub_title, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthGeneralViewProvider.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
