/*
 * Connects the header row's view holder to its layout. The constructor looks up five required
 * views in the row by id and assigns them to the holder's fields, and unbind sets those fields
 * back to null. Construction must come first, and unbind may run only once: a second call finds
 * the target already cleared and throws.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicineInfoHeaderProvider$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; a null value here marks the binding as cleared.
	 */
	private MedicineInfoHeaderProvider.ViewHolder target;

	@UiThread
	public MedicineInfoHeaderProvider$ViewHolder_ViewBinding(MedicineInfoHeaderProvider.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is absent or the view is not
		// of the given class, so a layout change shows up as soon as a row is bound.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_name, "field 'tvName'", TextView.class);
		target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_form, "field 'tvForm'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_medicine_info_company, "field 'tvCompany'", TextView.class);
		target.tvMedicineSpection = Utils.findRequiredViewAsType(source, R.id.tv_look_medicine_specification, "field 'tvMedicineSpection'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine_info_header, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MedicineInfoHeaderProvider.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvForm = null;
		target.tvCompany = null;
		target.tvMedicineSpection = null;
		target.mRecyclerView = null;
	}
}
