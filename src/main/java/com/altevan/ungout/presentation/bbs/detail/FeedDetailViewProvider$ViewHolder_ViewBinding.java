/*
 * Binds and releases the views of one FeedDetailViewProvider.ViewHolder. The constructor finds
 * each of the twelve views in the item layout by id and assigns it, cast to the expected type, to
 * the matching holder field. unbind() sets those same fields back to null and forgets the holder,
 * and it works once per binding.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.WebViewMod;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

public class FeedDetailViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private FeedDetailViewProvider.ViewHolder holder;

  @UiThread
  public FeedDetailViewProvider$ViewHolder_ViewBinding(FeedDetailViewProvider.ViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType throws, naming the field in the quoted description, if the id is
    // missing from the layout or the view has another type.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.circleimageview_item_feed_detail_header, "field 'imgHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_feed_detail_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imageview_item_feed_detail_level, "field 'imgLevel'", ImageView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imageview_item_feed_detail_medal, "field 'imgMedal'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.textview_item_feed_detail_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_feed_detail_title, "field 'tvTitle'", TextView.class);
    target.feedTagsLayout = Utils.findRequiredViewAsType(source, R.id.feedtagslayout_item_feed_detail, "field 'feedTagsLayout'", TagGroup.class);
    // webView is bound here like the others; the holder's constructor enables JavaScript on it
    // only after this binding returns.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_item_feed_detail_content, "field 'webView'", WebViewMod.class);
    target.tvHug = Utils.findRequiredViewAsType(source, R.id.textview_item_feed_detail_hug, "field 'tvHug'", TextView.class);
    target.tvCai = Utils.findRequiredViewAsType(source, R.id.textview_item_feed_detail_cai, "field 'tvCai'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.textview_item_feed_detail_zan, "field 'tvZan'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imageview_item_feed_detail_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailViewProvider.ViewHolder target = this.holder;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Dropping these references lets the views be collected while the holder object lives on; any
    // later read of these fields in the holder sees null.
    target.imgHeader = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgMedal = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.feedTagsLayout = null;
    target.webView = null;
    target.tvHug = null;
    target.tvCai = null;
    target.tvZan = null;
    target.imgMore = null;
  }
}
