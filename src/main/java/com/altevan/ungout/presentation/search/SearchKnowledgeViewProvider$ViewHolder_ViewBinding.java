/*
 * Fills the four view fields of a search-knowledge row from its root view and clears them on
 * unbind. The constructor must run first. Unbind works once per binding: a second call throws
 * IllegalStateException.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class SearchKnowledgeViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SearchKnowledgeViewProvider.ViewHolder target;

  @UiThread
  public SearchKnowledgeViewProvider$ViewHolder_ViewBinding(SearchKnowledgeViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested class. The quoted field name goes into that error message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_search_knowledge, "field 'contentView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_search_knowledge, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_search_knowledge_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_item_search_knowledge_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKnowledgeViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that a later unbind sees null and throws.
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
