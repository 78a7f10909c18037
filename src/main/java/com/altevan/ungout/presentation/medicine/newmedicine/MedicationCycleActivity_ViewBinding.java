/*
 * Looks up six views in the activity's window and assigns them to the activity's fields, then
 * attaches click listeners to four more views, and each listener forwards to the activity's single
 * onClick. Those four clickable views are kept in fields only so that unbind can detach their
 * listeners later. The binding owns the link to the activity until unbind runs. A second unbind
 * call throws IllegalStateException because the first call has already cleared target.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicationCycleActivity_ViewBinding implements Unbinder {
  private MedicationCycleActivity target;

  private View intervalView;

  private View everydayView;

  private View cancelView;

  private View completeView;

  @UiThread
  public MedicationCycleActivity_ViewBinding(MedicationCycleActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set before this
    // constructor runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationCycleActivity_ViewBinding(final MedicationCycleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.cbWeek = Utils.findRequiredViewAsType(source, R.id.cb_week, "field 'cbWeek'", CheckBox.class);
    target.cbInterval = Utils.findRequiredViewAsType(source, R.id.cb_interval, "field 'cbInterval'", CheckBox.class);
    target.ivEveryDay = Utils.findRequiredViewAsType(source, R.id.iv_everday, "field 'ivEveryDay'", ImageView.class);
    target.ivInterval = Utils.findRequiredViewAsType(source, R.id.iv_interval, "field 'ivInterval'", ImageView.class);
    target.llTimeChoose = Utils.findRequiredViewAsType(source, R.id.ll_time_choose, "field 'llTimeChoose'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_medicine_cycle, "field 'frameLayout'", FrameLayout.class);
    // The same local is reused for each clickable view, and each is copied into its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_everyday, "method 'onClick'");
    everydayView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interval, "method 'onClick'");
    intervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes any later call fail fast at the null check instead of
    // touching views that are already released.
    MedicationCycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWeek = null;
    target.cbInterval = null;
    target.ivEveryDay = null;
    target.ivInterval = null;
    target.llTimeChoose = null;
    target.frameLayout = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from views that
    // may outlive it.
    everydayView.setOnClickListener(null);
    everydayView = null;
    intervalView.setOnClickListener(null);
    intervalView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
