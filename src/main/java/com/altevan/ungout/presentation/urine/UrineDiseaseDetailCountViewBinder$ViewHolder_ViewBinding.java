package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * Fills the icon and count text fields of one UrineDiseaseDetailCountViewBinder.ViewHolder from
 * its row view and clears both again on unbind.
 */
public class UrineDiseaseDetailCountViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineDiseaseDetailCountViewBinder.ViewHolder target;

  @UiThread
  public UrineDiseaseDetailCountViewBinder$ViewHolder_ViewBinding(UrineDiseaseDetailCountViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw, naming the field, if the id is absent under source or the view has
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_urine_disease_detail, "field 'imageView'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_detail_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseDetailCountViewBinder.ViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvCount = null;
  }
}
