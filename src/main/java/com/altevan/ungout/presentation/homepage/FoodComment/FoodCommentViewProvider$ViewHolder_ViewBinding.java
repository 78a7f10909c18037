/*
 * Binds the twelve view fields of a comment row holder to views found by ID under a source view,
 * and clears them again later. The constructor must run first: it stores the holder and fills each
 * field through Utils.findRequiredViewAsType, which fails if a required view is absent or has
 * another type. unbind nulls the same fields and can succeed only once per binding.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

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

public class FoodCommentViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private FoodCommentViewProvider.ViewHolder target;

  @UiThread
  public FoodCommentViewProvider$ViewHolder_ViewBinding(FoodCommentViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is by view ID under source; the quoted field name only labels the error raised
    // when that ID is missing or the view's class does not match.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_feed_detail_comment, "field 'contentView'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.circleimageview_feed_detail_comment_header, "field 'imgHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imageview_feed_detail_comment_level, "field 'imgLevel'", ImageView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imageview_feed_detail_comment_medal, "field 'imgMedal'", ImageView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_floor, "field 'tvFloor'", TextView.class);
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_parent, "field 'tvParent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_content, "field 'tvContent'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.linearlayout_feed_detail_comment_images, "field 'llImages'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_date, "field 'tvDate'", TextView.class);
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_replay, "field 'tvReplay'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.textview_feed_detail_comment_zan, "field 'tvZan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local so the fields can still be cleared after this.target is nulled; a second
    // call then sees null and throws rather than passing silently.
    FoodCommentViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the holder's references to the row's views.
    target.contentView = null;
    target.imgHeader = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgMedal = null;
    target.tvFloor = null;
    target.tvParent = null;
    target.tvContent = null;
    target.llImages = null;
    target.tvDate = null;
    target.tvReplay = null;
    target.tvZan = null;
  }
}
