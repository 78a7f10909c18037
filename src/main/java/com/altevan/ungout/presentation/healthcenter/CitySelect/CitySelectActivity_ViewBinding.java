/*
 * Butter Knife binding for CitySelectActivity. The constructor looks up each of the seven bound
 * views by id in the given source view and assigns it to the matching activity field, and unbind
 * clears those fields again. findRequiredViewAsType throws an exception naming the field when a
 * view is missing or has another type, so the layout must contain all seven ids.
 */
package com.altevan.ungout.presentation.healthcenter.CitySelect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.EditTextWithClear;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarView;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Uses the window's decor view as the source, which holds these views only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRecyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib_view, "field 'indexBar'", IndexBarView.class);
    target.tvSlideBar = Utils.findRequiredViewAsType(source, R.id.tv_slide_bar_hint, "field 'tvSlideBar'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_city_search, "field 'mEditText'", EditTextWithClear.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    // After the first unbind target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mRecyclerView = null;
    target.indexBar = null;
    target.tvSlideBar = null;
    target.mEditText = null;
    target.rvSearch = null;
    target.frameLayout = null;
  }
}
