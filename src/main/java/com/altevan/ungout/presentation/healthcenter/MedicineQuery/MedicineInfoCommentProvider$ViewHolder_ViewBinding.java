/*
 * Wires the twelve views of one comment row into a MedicineInfoCommentProvider.ViewHolder and
 * later clears them. The constructor looks up each view by its id in the row's root and stores it
 * in the matching holder field. unbind releases them all. The binding keeps its own reference to
 * the holder, so a second unbind can be detected.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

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

public class MedicineInfoCommentProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get set. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private MedicineInfoCommentProvider.ViewHolder target;

  @UiThread
  public MedicineInfoCommentProvider$ViewHolder_ViewBinding(MedicineInfoCommentProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class. The quoted field text
    // names the holder field in the failure message, so a layout missing any of these ids fails
    // here, not later when a field is read.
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
    MedicineInfoCommentProvider.ViewHolder target = this.target;
    // A second call throws because the first call nulled the stored holder, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
