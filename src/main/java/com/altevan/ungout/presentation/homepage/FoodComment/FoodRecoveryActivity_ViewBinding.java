/*
 * Connects FoodRecoveryActivity to its layout. The constructor looks up the toolbar, commit
 * button, edit text and recycler view in source by id, stores them in the activity's fields and
 * routes commit clicks to onClick through a debouncing listener. unbind reverses this once by
 * nulling the fields and removing the click listener; a second call throws. The one-argument
 * constructor uses the window's decor view as source, so the layout must already be attached to
 * the window.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FoodRecoveryActivity_ViewBinding implements Unbinder {
  private FoodRecoveryActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the commit view.
   */
  private View view2131689850;

  @UiThread
  public FoodRecoveryActivity_ViewBinding(FoodRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodRecoveryActivity_ViewBinding(final FoodRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in its message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_food_recovery, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_recovery_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.toolbar_recovery_commit, "field 'mCommit'", TextView.class);
    view2131689850 = view;
    // The debouncing listener ignores further clicks that arrive before the first has been fully
    // handled, so a burst of taps does not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.et_recovery_content, "field 'edContent'", AppCompatEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_food_recovery, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodRecoveryActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCommit = null;
    target.edContent = null;
    target.mRecyclerView = null;

    view2131689850.setOnClickListener(null);
    view2131689850 = null;
  }
}
