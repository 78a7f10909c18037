/*
 * Connects the list activity's annotated fields to the views in its layout and makes the
 * network-error view call onRetry when tapped. The error view is looked up once and then used
 * twice: cast for the llNetError field and stored so unbind can remove its click listener. All
 * lookups are required, so a missing or wrongly typed view fails as soon as binding runs.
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

public class MedicineDiscountsListActivity_ViewBinding implements Unbinder {
  private MedicineDiscountsListActivity target;

  /**
   * Kept only so unbind can remove the click listener it set, because the activity's own field is
   * cleared separately.
   */
  private View netErrorClickView;

  @UiThread
  public MedicineDiscountsListActivity_ViewBinding(MedicineDiscountsListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineDiscountsListActivity_ViewBinding(final MedicineDiscountsListActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_medicine_discounts, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine_discounts, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // the exception.
    View view = Utils.findRequiredView(source, R.id.view_net_error, "field 'llNetError' and method 'onRetry'");
    target.llNetError = Utils.castView(view, R.id.view_net_error, "field 'llNetError'", LinearLayout.class);
    netErrorClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps on the error view
    // starts only one onRetry.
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
    MedicineDiscountsListActivity target = this.target;
    // A second unbind finds target already null and throws, so the listener can never be removed
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llNetError = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured as target.
    netErrorClickView.setOnClickListener(null);
    netErrorClickView = null;
  }
}
