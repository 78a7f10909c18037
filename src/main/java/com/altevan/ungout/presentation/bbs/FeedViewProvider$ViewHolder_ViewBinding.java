/*
 * Fills the view fields of a FeedViewProvider.ViewHolder from an inflated feed item layout, and
 * later clears them. ButterKnife.bind, called from the holder's constructor, finds this class by
 * the holder's class name and runs the constructor below. That constructor looks up each id under
 * source and assigns the view to the matching holder field. unbind drops the held target and nulls
 * every field it set, so the holder no longer references the views. The fields listed in both
 * methods must stay in step with the @BindView fields of the holder.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

public class FeedViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until the first unbind, and it also
   * serves as the flag that detects a second unbind.
   */
  private FeedViewProvider.ViewHolder target;

  /**
   * Must run on the main thread because it touches views. Each lookup throws, naming the quoted
   * field, if the id is missing from source or the view is not of the given class. So a layout
   * lacking any of these twenty-three ids cannot produce a holder.
   */
  @UiThread
  public FeedViewProvider$ViewHolder_ViewBinding(FeedViewProvider.ViewHolder target, View source) {
    this.target = target;

    // The quoted string only feeds the error message. The class argument decides the cast, so a
    // view of another type in the layout fails here rather than at first use.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_bbs_feed, "field 'contentView'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.circleimageview_item_bbs_feed_header, "field 'imgHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_level, "field 'imgLevel'", ImageView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_medal, "field 'imgMedal'", ImageView.class);
    target.imgIndex = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_index, "field 'imgIndex'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_desc, "field 'tvDesc'", TextView.class);
    target.linearLayoutImages = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_bbs_feed_img, "field 'linearLayoutImages'", LinearLayout.class);
    target.imgFirst = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_first, "field 'imgFirst'", ImageView.class);
    target.imgSecond = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_second, "field 'imgSecond'", ImageView.class);
    target.imgThird = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_third, "field 'imgThird'", ImageView.class);
    target.feedTagsLayout = Utils.findRequiredViewAsType(source, R.id.feedtagslayout_item_bbs_feed, "field 'feedTagsLayout'", TagGroup.class);
    target.tvCommont = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_comment, "field 'tvCommont'", TextView.class);
    target.tvHug = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_hug, "field 'tvHug'", TextView.class);
    target.tvCai = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_cai, "field 'tvCai'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_feed_zan, "field 'tvZan'", TextView.class);
    target.hugView = Utils.findRequiredViewAsType(source, R.id.framelayout_item_bbs_feed_hug, "field 'hugView'", FrameLayout.class);
    target.caiView = Utils.findRequiredViewAsType(source, R.id.framelayout_item_bbs_feed_cai, "field 'caiView'", FrameLayout.class);
    target.zanView = Utils.findRequiredViewAsType(source, R.id.framelayout_item_bbs_feed_zan, "field 'zanView'", FrameLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_feed_delete, "field 'imgDelete'", ImageView.class);
  }

  /**
   * Overrides must call through to this method. It throws if already unbound, so it can succeed at
   * most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above instead of touching the
    // holder again.
    this.target = null;

    // After this, every view field of the holder is null, and bindFeed would fail on the first
    // field it dereferences.
    target.contentView = null;
    target.imgHeader = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgMedal = null;
    target.imgIndex = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.linearLayoutImages = null;
    target.imgFirst = null;
    target.imgSecond = null;
    target.imgThird = null;
    target.feedTagsLayout = null;
    target.tvCommont = null;
    target.tvHug = null;
    target.tvCai = null;
    target.tvZan = null;
    target.hugView = null;
    target.caiView = null;
    target.zanView = null;
    target.imgDelete = null;
  }
}
