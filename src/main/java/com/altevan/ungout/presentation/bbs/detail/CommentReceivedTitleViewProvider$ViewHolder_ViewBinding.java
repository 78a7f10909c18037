/*
 * Binds the title TextView of one title-row holder from its item view and clears it on unbind; a
 * missing or mistyped tv_feed_title view fails during construction.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class CommentReceivedTitleViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private CommentReceivedTitleViewProvider.ViewHolder target;

  @UiThread
  public CommentReceivedTitleViewProvider$ViewHolder_ViewBinding(CommentReceivedTitleViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_feed_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReceivedTitleViewProvider.ViewHolder target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
