/*
 * Looks up the nine views of a user comment row by id and stores them in the holder's fields, then
 * nulls each field on unbind. The holder covers the reply text, the quoted parent text, the delete
 * icon, the date, and the embedded feed card with its image, title and body. Every lookup is
 * required and typed, so a missing id or a view of another class fails while the holder is built,
 * not later during bindComment.
 */
package com.altevan.ungout.presentation.bbs;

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

public class UserCommentViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UserCommentViewProvider.ViewHolder target;

  @UiThread
  public UserCommentViewProvider$ViewHolder_ViewBinding(UserCommentViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Row container; the row binder sets its background color and its click handler.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_user_comment, "field 'contentView'", LinearLayout.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.textview_item_user_comment_replay, "field 'tvReplay'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imageview_item_user_comment_delete, "field 'imgDelete'", ImageView.class);
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.textview_item_user_comment_parent, "field 'tvParent'", TextView.class);
    // Feed card container; the row binder gives it its own click handler and background, apart
    // from the row.
    target.feedView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_user_comment_feed, "field 'feedView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_user_comment_feed, "field 'imageView'", ImageView.class);
    target.tvFeedTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_user_comment_feed_title, "field 'tvFeedTitle'", TextView.class);
    target.tvFeedContent = Utils.findRequiredViewAsType(source, R.id.textview_item_user_comment_feed_content, "field 'tvFeedContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_item_user_comment_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind call on this object throws
    // at the check above.
    this.target = null;

    // Nulls every field bound in the constructor, leaving no stale view reference in a holder that
    // outlives its layout.
    target.contentView = null;
    target.tvReplay = null;
    target.imgDelete = null;
    target.tvParent = null;
    target.feedView = null;
    target.imageView = null;
    target.tvFeedTitle = null;
    target.tvFeedContent = null;
    target.tvDate = null;
  }
}
