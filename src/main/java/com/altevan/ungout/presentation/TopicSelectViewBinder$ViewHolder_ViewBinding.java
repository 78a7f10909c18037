/*
 * ButterKnife binding for the topic-select holder: the constructor looks up the row layout and the
 * name text by id and assigns them to the holder's package-private fields, and unbind clears them.
 */
package com.altevan.ungout.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class TopicSelectViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TopicSelectViewBinder.ViewHolder target;

  @UiThread
  public TopicSelectViewBinder$ViewHolder_ViewBinding(TopicSelectViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and uses
    // the quoted field name in the message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_topic_select, "field 'contentView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_topic_select_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSelectViewBinder.ViewHolder target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvName = null;
  }
}
