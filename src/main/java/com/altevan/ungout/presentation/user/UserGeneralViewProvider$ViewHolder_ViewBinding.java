/*
 * Binding helper that fills the five view fields of UserGeneralViewProvider.ViewHolder from an
 * inflated row view and later clears them. The constructor looks each view up by id under source
 * and casts it to the expected class. unbind may run only once.
 */
package com.altevan.ungout.presentation.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UserGeneralViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserGeneralViewProvider.ViewHolder target;

  @UiThread
  public UserGeneralViewProvider$ViewHolder_ViewBinding(UserGeneralViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids or holds a view of another
    // class fails here rather than leaving a null field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_user_general, "field 'contentView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_user_general_title, "field 'tvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_user_general, "field 'imageView'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.textview_user_general_sub_title, "field 'tvSubTitle'", TextView.class);
    // The tvSocre field is filled from the my_score id, the one id that does not follow the
    // user_general naming of the others.
    target.tvSocre = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'tvSocre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGeneralViewProvider.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind finds null and throws instead of
    // silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvTitle = null;
    target.imageView = null;
    target.tvSubTitle = null;
    target.tvSocre = null;
  }
}
