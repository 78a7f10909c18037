/*
 * Fills the activity's @BindView fields by view id and routes clicks on the network-error view to
 * onRetry through a debouncing listener. unbind clears those fields and the listener, and it can
 * run only once.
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
import com.altevan.ungout.common.view.CommentView;

public class MedicineInfoActivity_ViewBinding implements Unbinder {
    private MedicineInfoActivity target;

    private View viewNetError;

    @UiThread
    public MedicineInfoActivity_ViewBinding(MedicineInfoActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineInfoActivity_ViewBinding(final MedicineInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_medicine_info, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine_info, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The error view is kept in a field so unbind can remove its click listener later.
        view = Utils.findRequiredView(source, R.id.view_net_error, "field 'llNetError' and method 'onRetry'");
        target.llNetError = Utils.castView(view, R.id.view_net_error, "field 'llNetError'", LinearLayout.class);
        viewNetError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetry();
            }
        });
        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'mCommentView'", CommentView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineInfoActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.llNetError = null;
        target.mCommentView = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        viewNetError.setOnClickListener(null);
        viewNetError = null;
    }
}
