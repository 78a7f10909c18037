/*
 * Connects the view fields of a CommentViewHeaderProvider.ViewHolder to their views in the
 * inflated header row, and clears them on unbind. The holder constructor calls ButterKnife.bind,
 * which builds this binding with the row as source. The constructor must run on the UI thread.
 * Unbind may succeed once, after which the fields are null.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHeaderProvider$ViewHolder_ViewBinding implements Unbinder {
  private CommentViewHeaderProvider.ViewHolder target;

  @UiThread
  public CommentViewHeaderProvider$ViewHolder_ViewBinding(CommentViewHeaderProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, so the header
    // layout must keep all six ids with these types.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_feed_detail_comment, "field 'contentView'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.circleimageview_feed_detail_comment_header, "field 'imgHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imageview_feed_detail_comment_level, "field 'imgLevel'", ImageView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imageview_feed_detail_comment_medal, "field 'imgMedal'", ImageView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_floor, "field 'tvFloor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHeaderProvider.ViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imgHeader = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgMedal = null;
    target.tvFloor = null;
  }
}
