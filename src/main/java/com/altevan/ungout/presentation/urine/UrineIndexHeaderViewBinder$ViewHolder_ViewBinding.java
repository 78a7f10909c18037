/*
 * Attaches the text, image and take-photo container views of a
 * UrineIndexHeaderViewBinder.ViewHolder by id from the header layout, and detaches them in unbind.
 * Each lookup throws with the field name when the id is absent or the view has another type.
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

public class UrineIndexHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineIndexHeaderViewBinder.ViewHolder target;

  @UiThread
  public UrineIndexHeaderViewBinder$ViewHolder_ViewBinding(UrineIndexHeaderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_index_header, "field 'tvPhoto'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview_urine_index_photo, "field 'mImageView'", ImageView.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'takePhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineIndexHeaderViewBinder.ViewHolder target = this.target;
    // Clearing target just below makes any repeat call land here and throw, rather than nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoto = null;
    target.mImageView = null;
    target.takePhoto = null;
  }
}
