/*
 * Connects each view field of a CommentViewBottomProvider.ViewHolder to its view in the inflated
 * comment row, and later clears those fields again. The constructor must run on the UI thread with
 * a view tree that holds every listed id. After that, unbind may succeed only once.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class CommentViewBottomProvider$ViewHolder_ViewBinding implements Unbinder {
  private CommentViewBottomProvider.ViewHolder target;

  @UiThread
  public CommentViewBottomProvider$ViewHolder_ViewBinding(CommentViewBottomProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing or the view has another class, so
    // the layout must keep all six ids with these types.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_feed_detail_comment, "field 'contentView'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvComment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_date, "field 'tvDate'", TextView.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_replay, "field 'tvReplay'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_zan, "field 'tvZan'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewBottomProvider.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvComment = null;
    target.tvDate = null;
    target.tvReplay = null;
    target.tvZan = null;
    target.llImages = null;
  }
}
