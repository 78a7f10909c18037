/*
 * Binds the fragment's list and error-panel views from the inflated layout and routes taps on the
 * error panel to onRetry through a debouncing click listener. unbind nulls those fields and
 * detaches the listener; a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FoodCommentFragment_ViewBinding implements Unbinder {
  private FoodCommentFragment target;

  private View retryView;

  @UiThread
  public FoodCommentFragment_ViewBinding(final FoodCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_food_comment, "field 'mRecyclerView'", RecyclerView.class);
    // One view backs both the linearLayout field and the click handler; retryView keeps it so
    // unbind can remove the listener after the fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.ll_food_commend_error, "field 'linearLayout' and method 'onRetry'");
    target.linearLayout = Utils.castView(view, R.id.ll_food_commend_error, "field 'linearLayout'", LinearLayout.class);
    retryView = view;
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
    FoodCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.linearLayout = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
