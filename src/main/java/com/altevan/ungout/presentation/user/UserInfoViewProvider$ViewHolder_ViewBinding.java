/*
 * Looks up the eight views of a UserInfoViewProvider.ViewHolder in the row layout and assigns them
 * to the holder's fields, then clears them on unbind. The target reference is kept only so that
 * unbind can reach the same holder. After unbind it is null, and a second call fails.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoViewProvider.ViewHolder target;

  @UiThread
  public UserInfoViewProvider$ViewHolder_ViewBinding(UserInfoViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from source or the
    // view has a different class. imgHeader must be a CircleImageView.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_user_login_info, "field 'contentView'", RelativeLayout.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.relativelayout_user_info, "field 'userInfo'", RelativeLayout.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.textview_user_login_info, "field 'tvUnLogin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_user_info_name, "field 'tvName'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.linearlayout_user_info_score, "field 'scoreView'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.textview_user_info_score, "field 'tvScore'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imageview_user_info_level, "field 'imgLevel'", ImageView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.circleimageview_user_header, "field 'imgHeader'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoViewProvider.ViewHolder target = this.target;
    // This null check makes unbind single-use, because the next line clears this.target before the
    // view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the holder's references to the row's views.
    target.contentView = null;
    target.userInfo = null;
    target.tvUnLogin = null;
    target.tvName = null;
    target.scoreView = null;
    target.tvScore = null;
    target.imgLevel = null;
    target.imgHeader = null;
  }
}
