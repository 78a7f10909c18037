/*
 * ButterKnife binding for CommentChildViewProvider.ViewHolder. The constructor looks up five views
 * by id under the row view and stores them in the holder's fields; unbind() releases them again.
 * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
 * type there, makes binding throw. The quoted field name appears in the error message.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.example.library.AutoFlowLayout;

public class CommentChildViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private CommentChildViewProvider.ViewHolder target;

  @UiThread
  public CommentChildViewProvider$ViewHolder_ViewBinding(CommentChildViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_comment_child, "field 'contentView'", LinearLayout.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.textview_item_comment_child_replay, "field 'tvReplay'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.view_item_comment_child_bottom, "field 'bottomView'");
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.autoFlowLayout = Utils.findRequiredViewAsType(source, R.id.afl_image, "field 'autoFlowLayout'", AutoFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChildViewProvider.ViewHolder target = this.target;
    // unbind() may run only once. The first call clears target, so any later call hits this
    // IllegalStateException before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvReplay = null;
    target.bottomView = null;
    target.llImages = null;
    target.autoFlowLayout = null;
  }
}
