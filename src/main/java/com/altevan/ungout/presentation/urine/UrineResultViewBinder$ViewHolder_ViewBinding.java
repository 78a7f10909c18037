/*
 * Connects the result-row holder to its views: the constructor looks up each view by id under the
 * given root and stores it in the matching holder field, and unbind later clears every one of
 * them. unbind works once per instance, because a second call finds the target already cleared and
 * throws.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineResultViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private UrineResultViewBinder.ViewHolder target;

  @UiThread
  public UrineResultViewBinder$ViewHolder_ViewBinding(UrineResultViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the
    // requested class; the quoted field name appears in that error message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_urine_result, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_urine_result, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_result_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_result_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_result_date, "field 'tvData'", TextView.class);
    target.tvTutorial = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_result_tutorial, "field 'tvTutorial'", TextView.class);
    target.llTiaozhuan = Utils.findRequiredViewAsType(source, R.id.ll_look_analyze, "field 'llTiaozhuan'", LinearLayout.class);
    target.tvLookAna = Utils.findRequiredViewAsType(source, R.id.tv_analyze_look, "field 'tvLookAna'", TextView.class);
    target.llFenxi = Utils.findRequiredViewAsType(source, R.id.ll_fenxizhong, "field 'llFenxi'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.analyze_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineResultViewBinder.ViewHolder target = this.target;
    // Checking before clearing keeps a second unbind from silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder with no reference to the row's views after unbinding.
    target.contentView = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvData = null;
    target.tvTutorial = null;
    target.llTiaozhuan = null;
    target.tvLookAna = null;
    target.llFenxi = null;
    target.progressBar = null;
  }
}
