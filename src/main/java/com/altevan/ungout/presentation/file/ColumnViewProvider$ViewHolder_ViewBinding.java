/*
 * Fills the four view fields of a ColumnViewProvider row holder from its item view and sets them
 * to null on unbind. The holder's constructor creates this binding through ButterKnife.bind, so
 * every row has its own instance.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ColumnViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ColumnViewProvider.ViewHolder target;

  @UiThread
  public ColumnViewProvider$ViewHolder_ViewBinding(ColumnViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // contentView is the whole row and serves as the click target. tvValue, tvEname and tvDate
    // take the record's text. All four ids must exist under the source view.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_column, "field 'contentView'", RelativeLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_column_value, "field 'tvValue'", TextView.class);
    target.tvEname = Utils.findRequiredViewAsType(source, R.id.textview_item_column_ename, "field 'tvEname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_item_column_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnViewProvider.ViewHolder target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvValue = null;
    target.tvEname = null;
    target.tvDate = null;
  }
}
