/*
 * Fills the fragment's four view fields from the inflated layout and routes taps on the error
 * panel to Retry; unbind clears all of them and the listener, and may run only once. Every lookup
 * uses a required-view helper, so each id must exist in the source view with the expected type,
 * and the message text names the field when a view is missing or of another type.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FoodListFragment_ViewBinding implements Unbinder {
    private FoodListFragment target;

    /**
     * Keeps the error panel so that unbind can remove its click listener after the fragment's
     * fields are cleared.
     */
    private View view2131690238;

    @UiThread
    public FoodListFragment_ViewBinding(FoodListFragment target, View source) {
        this.target = target;

        View view;
        target.llClickRefresh = Utils.findRequiredViewAsType(source, R.id.ll_click_refresh, "field 'llClickRefresh'", RelativeLayout.class);
        // One lookup serves both the llClickError field and the Retry click source.
        view = Utils.findRequiredView(source, R.id.ll_click_error, "field 'llClickError' and method 'Retry'");
        target.llClickError = Utils.castView(view, R.id.ll_click_error, "field 'llClickError'", RelativeLayout.class);
        view2131690238 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous tap has been
        // handled, so a quick double tap calls Retry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Retry();
            }
        });
        target.rvListFoodList = Utils.findRequiredViewAsType(source, R.id.rv_list_foodlist, "field 'rvListFoodList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_foodlist, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llClickRefresh = null;
        target.llClickError = null;
        target.rvListFoodList = null;
        target.swipeRefreshLayout = null;

        view2131690238.setOnClickListener(null);
        view2131690238 = null;
    }
}
