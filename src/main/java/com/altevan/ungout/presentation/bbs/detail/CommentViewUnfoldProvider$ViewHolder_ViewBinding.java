/*
 * Connects the fold/unfold row's layout to CommentViewUnfoldProvider.ViewHolder: the constructor
 * looks up and type-checks the container, label and icon and stores them, and unbind clears them.
 * A missing id or wrong view type throws at bind time.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class CommentViewUnfoldProvider$ViewHolder_ViewBinding implements Unbinder {
  private CommentViewUnfoldProvider.ViewHolder target;

  @UiThread
  public CommentViewUnfoldProvider$ViewHolder_ViewBinding(CommentViewUnfoldProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.ll_feed_detai_unfold, "field 'contentView'", LinearLayout.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, R.id.tv_unfold, "field 'tvUnfold'", TextView.class);
    target.ivUnfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'ivUnfold'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewUnfoldProvider.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvUnfold = null;
    target.ivUnfold = null;
  }
}
