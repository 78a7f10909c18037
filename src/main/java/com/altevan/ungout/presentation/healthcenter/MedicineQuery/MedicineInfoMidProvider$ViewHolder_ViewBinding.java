/*
 * Connects the price row's view holder to its layout. The constructor finds the image view and
 * four text views by id and assigns them, throwing if any id is missing or of the wrong view
 * class. unbind sets the same fields back to null and throws if the target was already cleared.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicineInfoMidProvider$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and the first unbind.
	 */
	private MedicineInfoMidProvider.ViewHolder target;

	@UiThread
	public MedicineInfoMidProvider$ViewHolder_ViewBinding(MedicineInfoMidProvider.ViewHolder target, View source) {
		this.target = target;

		target.ivMedicine = Utils.findRequiredViewAsType(source, R.id.iv_medicine_info, "field 'ivMedicine'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_title, "field 'tvTitle'", TextView.class);
		target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_discounts, "field 'tvDiscounts'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_price, "field 'tvPrice'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_time, "field 'tvTime'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MedicineInfoMidProvider.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivMedicine = null;
		target.tvTitle = null;
		target.tvDiscounts = null;
		target.tvPrice = null;
		target.tvTime = null;
	}
}
