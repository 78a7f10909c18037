/*
 * Fills a topic row holder's container and banner image fields from its item view, and nulls them
 * on unbind. Both views are required, so a row layout missing either id fails when the holder is
 * built.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class TopicViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TopicViewProvider.ViewHolder target;

  @UiThread
  public TopicViewProvider$ViewHolder_ViewBinding(TopicViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_bbs_topic, "field 'contentView'", RelativeLayout.class);
    target.imagView = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_topic, "field 'imagView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicViewProvider.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind call on this object hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imagView = null;
  }
}
