/*
 * Connects a comment row's layout to the fields of CommentViewProvider.ViewHolder. The constructor
 * looks up each view by id, checks its type and stores it in the holder. unbind later clears those
 * same fields and can run only once per binding.
 */
package com.altevan.ungout.presentation.bbs.detail;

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
import com.example.library.AutoFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null afterwards, which is how a second unbind
   * is detected.
   */
  private CommentViewProvider.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the quoted field if the id is absent from source or
   * the view has another type, so the layout and holder fields must stay in step.
   */
  @UiThread
  public CommentViewProvider$ViewHolder_ViewBinding(CommentViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_feed_detail_comment, "field 'contentView'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.circleimageview_feed_detail_comment_header, "field 'imgHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imageview_feed_detail_comment_level, "field 'imgLevel'", ImageView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imageview_feed_detail_comment_medal, "field 'imgMedal'", ImageView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_floor, "field 'tvFloor'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_feed_detail_comment_parent, "field 'llParent'", LinearLayout.class);
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_parent, "field 'tvParent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_content, "field 'tvContent'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.linearlayout_feed_detail_comment_images, "field 'llImages'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_date, "field 'tvDate'", TextView.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_replay, "field 'tvReplay'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_zan, "field 'tvZan'", TextView.class);
    // The flow layout for the quoted comment's images is looked up like the rest, so the row
    // layout must contain afl_image.
    target.autoFlowLayout = Utils.findRequiredViewAsType(source, R.id.afl_image, "field 'autoFlowLayout'", AutoFlowLayout.class);
  }

  /**
   * Clears this.target before the fields, so a second call finds null and throws instead of
   * silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views reachable after unbinding.
    target.contentView = null;
    target.imgHeader = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgMedal = null;
    target.tvFloor = null;
    target.llParent = null;
    target.tvParent = null;
    target.tvContent = null;
    target.llImages = null;
    target.tvDate = null;
    target.tvReplay = null;
    target.tvZan = null;
    target.autoFlowLayout = null;
  }
}
