/*
 * Fills the contentView of a FeedAllTopicViewBinder.ViewHolder from its item layout by id, and
 * unbind clears it. unbind throws if called twice, because the first call nulls the target
 * reference.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FeedAllTopicViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FeedAllTopicViewBinder.ViewHolder target;

  @UiThread
  public FeedAllTopicViewBinder$ViewHolder_ViewBinding(FeedAllTopicViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the layout lacks this id or the view there is not a LinearLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_bbs_all_topic, "field 'contentView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedAllTopicViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
