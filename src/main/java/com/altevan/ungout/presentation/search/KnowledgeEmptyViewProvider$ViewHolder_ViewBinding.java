/*
 * Connects the holder's tvHelp field to the required TextView in the inflated item view, and
 * clears that field on unbind.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class KnowledgeEmptyViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private KnowledgeEmptyViewProvider.ViewHolder target;

  @UiThread
  public KnowledgeEmptyViewProvider$ViewHolder_ViewBinding(KnowledgeEmptyViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.textview_search_knowledge_empty, "field 'tvHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeEmptyViewProvider.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelp = null;
  }
}
