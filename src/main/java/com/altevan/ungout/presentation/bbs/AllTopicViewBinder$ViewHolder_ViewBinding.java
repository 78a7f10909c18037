/*
 * Fills the three view fields of an AllTopicViewBinder.ViewHolder from its row view and clears
 * them on unbind. Each lookup throws if the id is missing from the source view or the view has
 * another type. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class AllTopicViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AllTopicViewBinder.ViewHolder target;

  @UiThread
  public AllTopicViewBinder$ViewHolder_ViewBinding(AllTopicViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_bbs_topic_all, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_bbs_topic_all, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_topic_all_name, "field 'nameView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllTopicViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.nameView = null;
  }
}
