/*
 * Wires BuaActivity's layout into its fields and click handling. The constructor looks up eleven
 * views by id and assigns them to the activity: two LineCharts, a RadioGroup, five TextViews, a
 * Toolbar and two ImageViews. It then attaches debounced listeners to three clickable views, and
 * all three forward to tabClick. Those three views are kept so that unbind can detach their
 * listeners later. unbind may be called once; it nulls the activity's view fields and the held
 * views.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.github.mikephil.charting.charts.LineChart;

public class BuaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private BuaActivity target;

  /**
   * Held only so unbind can remove the listener set on it; the same holds for the two fields
   * below.
   */
  private View viewLeft;

  private View viewRight;

  private View viewAddBua;

  @UiThread
  public BuaActivity_ViewBinding(BuaActivity target) {
    // Binds against the activity's whole decor view, so every id must be present somewhere in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuaActivity_ViewBinding(final BuaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that quotes the description string if the id is missing or
    // the view has another class. A layout change that drops one of these ids therefore breaks
    // construction rather than leaving a null field.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.bua_line_chart, "field 'mLineChart'", LineChart.class);
    target.mLineChartYear = Utils.findRequiredViewAsType(source, R.id.bua_line_chart_year, "field 'mLineChartYear'", LineChart.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_date, "field 'radioGroup'", RadioGroup.class);
    target.tvBuaTimeYear = Utils.findRequiredViewAsType(source, R.id.tv_bua_time_year, "field 'tvBuaTimeYear'", TextView.class);
    target.tvBuaTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_bua_time_month, "field 'tvBuaTimeMonth'", TextView.class);
    target.tvBuaTimeMonthUnit = Utils.findRequiredViewAsType(source, R.id.tv_bua_time_month_unit, "field 'tvBuaTimeMonthUnit'", TextView.class);
    target.tvBuaValue = Utils.findRequiredViewAsType(source, R.id.tv_bua_value, "field 'tvBuaValue'", TextView.class);
    target.tvBuaCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_bua_check_time, "field 'tvBuaCheckTime'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_bua, "field 'mToolBar'", Toolbar.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_bua_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_bua_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'tabClick'");
    viewLeft = view;
    // All three clickable views forward to the same tabClick, which must tell them apart by the
    // view passed in. The debouncing listener drops a click that follows too quickly on an earlier
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'tabClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bua, "method 'tabClick'");
    viewAddBua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuaActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binder as spent before the fields are nulled.
    this.target = null;

    target.mLineChart = null;
    target.mLineChartYear = null;
    target.radioGroup = null;
    target.tvBuaTimeYear = null;
    target.tvBuaTimeMonth = null;
    target.tvBuaTimeMonthUnit = null;
    target.tvBuaValue = null;
    target.tvBuaCheckTime = null;
    target.mToolBar = null;
    target.imgLeft = null;
    target.imgRight = null;

    // Removing the listeners drops the references to the activity that the views hold through the
    // anonymous listeners.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewAddBua.setOnClickListener(null);
    viewAddBua = null;
  }
}
