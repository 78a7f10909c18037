/*
 * Binds the toolbar and recycler view of BmiAddActivity to their layout views and clears them
 * again on unbind. The single-argument constructor uses the activity's decor view as the search
 * root, and each lookup fails with an error naming the field if its view is absent.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class BmiAddActivity_ViewBinding implements Unbinder {
    private BmiAddActivity target;

    @UiThread
    public BmiAddActivity_ViewBinding(BmiAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmiAddActivity_ViewBinding(BmiAddActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_bmi_add, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmiAddActivity target = this.target;
        // A second unbind throws instead of silently clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
