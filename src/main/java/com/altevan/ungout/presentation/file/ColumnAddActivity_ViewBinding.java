/*
 * Binds the toolbar, recycler view and llTv fields of the add screen to their views and nulls them
 * on unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root view.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ColumnAddActivity_ViewBinding  implements Unbinder {
    private ColumnAddActivity target;

    @UiThread
    public ColumnAddActivity_ViewBinding(ColumnAddActivity target) {
        // Delegates to the two-argument constructor with the decor view as the root that the
        // lookups search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColumnAddActivity_ViewBinding(ColumnAddActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_column_add, "field 'mRecyclerView'", RecyclerView.class);
        target.llTv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'llTv'", TextView.class);
    }

    @Override @CallSuper
    public void unbind() {
        ColumnAddActivity target = this.target;
        // A second call throws because the first call drops target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.llTv = null;
    }
}
