/*
 * Connects MobileUpdateActivity's view fields to views in its layout and routes clicks on the Next
 * button to next(); unbind() reverses both. Each view is required, so a missing id fails at
 * construction with an exception naming the field. unbind() may be called only once.
 */
package com.altevan.ungout.presentation.authority;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.EditTextWithClear;

public class MobileUpdateActivity_ViewBinding implements Unbinder {
  private MobileUpdateActivity target;

  /**
   * Kept so unbind() can remove the click listener from the Next button after the activity's field
   * has been cleared.
   */
  private View view2131689996;

  @UiThread
  public MobileUpdateActivity_ViewBinding(MobileUpdateActivity target) {
    // Searches from the window's decor view, which covers all content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileUpdateActivity_ViewBinding(final MobileUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile_update_phone, "field 'mEditTextMobile'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.button_mobile_update_next, "field 'mButtonNext' and method 'next'");
    target.mButtonNext = Utils.castView(view, R.id.button_mobile_update_next, "field 'mButtonNext'", AppCompatButton.class);
    view2131689996 = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap calls next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditTextMobile = null;
    target.mButtonNext = null;

    view2131689996.setOnClickListener(null);
    view2131689996 = null;
  }
}
