/*
 * Connects BuaDelActivity's annotated fields to views found under a root view and routes clicks on
 * four buttons to changeBua; unbind later reverses both. The one-argument constructor uses the
 * activity's decor view as that root. Each clickable view is kept in a field so unbind can clear
 * its listener, and a null target marks the binding as already released.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.Ruler.BooheeRuler;
import com.altevan.ungout.common.view.Ruler.NumberLayout;

public class BuaDelActivity_ViewBinding implements Unbinder {
  private BuaDelActivity target;

  private View view2131689719;

  private View view2131689720;

  private View view2131689729;

  private View view2131689728;

  @UiThread
  public BuaDelActivity_ViewBinding(BuaDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuaDelActivity_ViewBinding(final BuaDelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up each id under source and casts it; a missing view or a wrong
    // type raises an exception that names the field.
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'numberLayout'", NumberLayout.class);
    target.booheeRuler = Utils.findRequiredViewAsType(source, R.id.bh_ruler, "field 'booheeRuler'", BooheeRuler.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_bua_add, "field 'mToolBar'", Toolbar.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvBuaSuggest = Utils.findRequiredViewAsType(source, R.id.tv_bua_suggest, "field 'tvBuaSuggest'", TextView.class);
    target.ivBua = Utils.findRequiredViewAsType(source, R.id.iv_bua, "field 'ivBua'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_bua_del, "method 'changeBua'");
    view2131689719 = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a fast double tap
    // reaches changeBua once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBua(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bua_add, "method 'changeBua'");
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBua(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'changeBua'");
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBua(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'changeBua'");
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBua(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuaDelActivity target = this.target;
    // A second unbind throws instead of clearing again, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberLayout = null;
    target.booheeRuler = null;
    target.mToolBar = null;
    target.tvTestTime = null;
    target.tvLine = null;
    target.tvBuaSuggest = null;
    target.ivBua = null;

    // Listeners are removed so these views no longer reach the activity through changeBua.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
  }
}
