/*
 * Resolves the container, icon and name views of a UrineIndexItemViewBinder.ViewHolder by id,
 * casts each one to its field type, and nulls them in unbind. A view missing from the menu item
 * layout makes construction fail with an exception that names the field.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineIndexItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineIndexItemViewBinder.ViewHolder target;

  @UiThread
  public UrineIndexItemViewBinder$ViewHolder_ViewBinding(UrineIndexItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_urine_index, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_urine_index, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_index_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineIndexItemViewBinder.ViewHolder target = this.target;
    // The binding holds one target; once the first unbind clears it, further calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageView = null;
    target.tvName = null;
  }
}
