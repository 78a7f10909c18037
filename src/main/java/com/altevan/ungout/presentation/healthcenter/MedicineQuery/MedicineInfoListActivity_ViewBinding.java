/*
 * Wires the drug list screen's views and its retry tap. The constructor finds the swipe layout,
 * list, toolbar and error view by id, assigns them to the activity, and makes taps on the error
 * view call onRetry. The one-argument constructor searches the window's decor view. unbind
 * reverses all of this and may run only once.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicineInfoListActivity_ViewBinding implements Unbinder {
	private MedicineInfoListActivity target;

	/**
	 * Kept separately so that unbind can remove the click listener after the activity's field has
	 * been cleared.
	 */
	private View viewNetError;

	@UiThread
	public MedicineInfoListActivity_ViewBinding(MedicineInfoListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MedicineInfoListActivity_ViewBinding(final MedicineInfoListActivity target, View source) {
		this.target = target;

		View view;
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_medicine_info, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine_info, "field 'mRecyclerView'", RecyclerView.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		// One lookup serves both the field and the click handler, so the missing-view message
		// names both.
		view = Utils.findRequiredView(source, R.id.view_net_error, "field 'llNetError' and method 'onRetry'");
		target.llNetError = Utils.castView(view, R.id.view_net_error, "field 'llNetError'", LinearLayout.class);
		viewNetError = view;
		// DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
		// on the error view starts only one retry.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRetry();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MedicineInfoListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSwipeRefreshLayout = null;
		target.mRecyclerView = null;
		target.mToolbar = null;
		target.llNetError = null;

		// Removing the listener drops its reference to the activity.
		viewNetError.setOnClickListener(null);
		viewNetError = null;
	}
}
