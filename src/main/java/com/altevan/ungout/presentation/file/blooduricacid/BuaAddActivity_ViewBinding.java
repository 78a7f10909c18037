/*
 * Connects BuaAddActivity's layout to its fields and click handlers. The constructor assigns seven
 * views to the activity by id. It gives the date row a debounced listener that calls chooseTime.
 * The decrement, increment and save views get listeners that all call changeBua with the clicked
 * view. The four clickable views are kept so unbind can remove their listeners, and unbind works
 * once, nulling the bound fields and held views; a second call throws.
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

public class BuaAddActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binder's life until unbind; null marks it as already unbound.
   */
  private BuaAddActivity target;

  private View viewChooseTime;

  private View viewBuaDel;

  private View viewBuaAdd;

  private View viewSave;

  @UiThread
  public BuaAddActivity_ViewBinding(BuaAddActivity target) {
    // The whole window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuaAddActivity_ViewBinding(final BuaAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class fails here, and the error carries the quoted field
    // name. Layout ids and these classes must therefore stay in step with the activity's fields.
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'numberLayout'", NumberLayout.class);
    target.booheeRuler = Utils.findRequiredViewAsType(source, R.id.bh_ruler, "field 'booheeRuler'", BooheeRuler.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_bua_add, "field 'mToolBar'", Toolbar.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvBuaSuggest = Utils.findRequiredViewAsType(source, R.id.tv_bua_suggest, "field 'tvBuaSuggest'", TextView.class);
    target.ivBua = Utils.findRequiredViewAsType(source, R.id.iv_bua, "field 'ivBua'", ImageView.class);
    // The date row's click opens the picker through chooseTime, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.rl_choose_time, "method 'chooseTime'");
    viewChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTime();
      }
    });
    // Delete, add and save share changeBua, which switches on v.getId(), so these three ids must
    // match its cases.
    view = Utils.findRequiredView(source, R.id.img_bua_del, "method 'changeBua'");
    viewBuaDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBua(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bua_add, "method 'changeBua'");
    viewBuaAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBua(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'changeBua'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBua(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuaAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.numberLayout = null;
    target.booheeRuler = null;
    target.mToolBar = null;
    target.tvTestTime = null;
    target.tvLine = null;
    target.tvBuaSuggest = null;
    target.ivBua = null;

    // Detaching the listeners drops the references to the activity that these views hold through
    // them.
    viewChooseTime.setOnClickListener(null);
    viewChooseTime = null;
    viewBuaDel.setOnClickListener(null);
    viewBuaDel = null;
    viewBuaAdd.setOnClickListener(null);
    viewBuaAdd = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
