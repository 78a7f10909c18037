/*
 * Connects InspectionResultActivity to its layout. The constructors find its eight views by id
 * with a type check and fill its fields. They then attach debounced click listeners to the confirm
 * and restart buttons, and both listeners call onClick. unbind reverses this by clearing the
 * fields and detaching both listeners.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class InspectionResultActivity_ViewBinding implements Unbinder {
  private InspectionResultActivity target;

  /**
   * The binding keeps these two views only so unbind can remove their listeners, since the
   * activity has no fields for the buttons.
   */
  private View btnSureView;

  private View restartView;

  @UiThread
  public InspectionResultActivity_ViewBinding(InspectionResultActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionResultActivity_ViewBinding(final InspectionResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_inspection_result, "field 'mImageView'", ImageView.class);
    target.tvProbabilty = Utils.findRequiredViewAsType(source, R.id.tv_inspection_result_probability, "field 'tvProbabilty'", TextView.class);
    target.tvSuggetst = Utils.findRequiredViewAsType(source, R.id.tv_inspection_result_suggest, "field 'tvSuggetst'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_health_good, "field 'linearLayout'", LinearLayout.class);
    target.tvProbabilityTitle = Utils.findRequiredViewAsType(source, R.id.tv_inspection_probability_title, "field 'tvProbabilityTitle'", TextView.class);
    target.tvNeedTodo = Utils.findRequiredViewAsType(source, R.id.tv_inspection_result_need_todo, "field 'tvNeedTodo'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_inspection_result_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view on, and onClick tells them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspection_restart, "method 'onClick'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionResultActivity target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvProbabilty = null;
    target.tvSuggetst = null;
    target.mToolbar = null;
    target.linearLayout = null;
    target.tvProbabilityTitle = null;
    target.tvNeedTodo = null;
    target.tvExplain = null;

    // Removing the listeners drops their references to target, and nulling the view fields lets
    // the binding let go of the buttons.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    restartView.setOnClickListener(null);
    restartView = null;
  }
}
