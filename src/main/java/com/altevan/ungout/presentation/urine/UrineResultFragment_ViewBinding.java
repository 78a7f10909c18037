/*
 * Binds the result fragment's swipe-refresh layout and RecyclerView into UrineResultFragment and
 * clears them in unbind.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineResultFragment_ViewBinding implements Unbinder {

    private UrineResultFragment target;

    @UiThread
    public UrineResultFragment_ViewBinding(UrineResultFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_urine_result, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_urine_result, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UrineResultFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields lets the old view tree be released when the fragment's view goes
        // while the fragment itself lives on.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
