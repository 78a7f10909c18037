/*
 * Connects a PurineFactorsViewProviders.ViewHolder to its item view. It finds seven TextViews by
 * id and stores them on the holder: fat (tvAxunge), the purine title and value, heat,
 * carbohydrate, protein and dietary fibre. unbind nulls all seven and drops the holder reference.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineFactorsViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineFactorsViewProviders.ViewHolder target;

  @UiThread
  public PurineFactorsViewProviders$ViewHolder_ViewBinding(PurineFactorsViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming its field if that id is missing from
    // item_purine_factors or the view is not a TextView, so the layout must contain all seven.
    target.tvAxunge = Utils.findRequiredViewAsType(source, R.id.tv_purine_zhifang, "field 'tvAxunge'", TextView.class);
    target.tvPruineTitle = Utils.findRequiredViewAsType(source, R.id.tv_purine_title, "field 'tvPruineTitle'", TextView.class);
    target.tvPruineValue = Utils.findRequiredViewAsType(source, R.id.tv_purine_value, "field 'tvPruineValue'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_purine_reliang, "field 'tvHeat'", TextView.class);
    target.tvCarbohydrate = Utils.findRequiredViewAsType(source, R.id.tv_purine_tanshui, "field 'tvCarbohydrate'", TextView.class);
    target.tvProteins = Utils.findRequiredViewAsType(source, R.id.tv_purine_danbaizhi, "field 'tvProteins'", TextView.class);
    target.tvDietaryfiber = Utils.findRequiredViewAsType(source, R.id.tv_purine_shanshi, "field 'tvDietaryfiber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFactorsViewProviders.ViewHolder target = this.target;
    // Rejects a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the holder stop holding on to the view tree after unbinding.
    target.tvAxunge = null;
    target.tvPruineTitle = null;
    target.tvPruineValue = null;
    target.tvHeat = null;
    target.tvCarbohydrate = null;
    target.tvProteins = null;
    target.tvDietaryfiber = null;
  }
}
